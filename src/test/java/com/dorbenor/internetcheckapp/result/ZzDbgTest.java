package com.dorbenor.internetcheckapp.result;
import org.junit.*; import org.junit.runner.RunWith; import org.robolectric.*;
import com.lanleno.simba.android.framework.module.database.*; import com.lanleno.simba.android.framework.module.database.command.*; import com.lanleno.simba.android.framework.module.database.data.*;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailFragment;
@RunWith(RobolectricTestRunner.class) @FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
public class ZzDbgTest {
  @Test public void c1() throws Exception { DetailScreens.start(); com.dorbenor.internetcheckapp.integration.SubActivity a = DetailScreens.open(com.dorbenor.internetcheckapp.result.common.SubMenuConsts.COUNTRIES_DETAIL, new android.content.Intent().putExtra("noc_code", "BRA"));
    android.widget.TextView name = a.findViewById(R.id.countries_detail_flag_name); DetailScreens.await(() -> name.getText().length() > 0); }
  @Test public void c2() throws Exception { DetailScreens.start(); DBRequestData r=new DBRequestData(); r.disciplineCode="SW";
    System.out.println("DBG rows="+new DisciplineCmd().selectCompetitionDiscipline(r).size()+" ctx="+com.dorbenor.internetcheckapp.integration.RioBaseApplication.getContext()+" app="+RuntimeEnvironment.getApplication());
    com.dorbenor.internetcheckapp.integration.SubActivity a = DetailScreens.open(com.dorbenor.internetcheckapp.result.common.SubMenuConsts.SPORTS_DETAIL, new android.content.Intent().putExtra("discipline_code", "SW"));
    SportsDetailFragment f=(SportsDetailFragment)a.getSupportFragmentManager().getFragments().get(0);
    System.out.println("DBG sd="+SportsDetailFragment.getSportsData(f)+" rows2="+new DisciplineCmd().selectCompetitionDiscipline(r).size()+" ctx="+com.dorbenor.internetcheckapp.integration.RioBaseApplication.getContext()); }
}

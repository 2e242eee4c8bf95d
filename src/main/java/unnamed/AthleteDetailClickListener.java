/*
 * Opens the athlete detail screen for one list row by starting a new sub-activity, passing the
 * detail fragment name and the row's athlete code as extras. Clicks are dropped when
 * ViewUtils.isCanClick returns false.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class AthleteDetailClickListener
  implements View.OnClickListener
{
  final AthleteListItem athlete;
  final AthleteListAdapter adapter;

  AthleteDetailClickListener(AthleteListAdapter adapter, AthleteListItem item)
  {
    this.adapter = adapter;
    this.athlete = item;
  }

  public void onClick(View view)
  {
    if (ViewUtils.isCanClick())
    {
      // The intent is built from the fragment's activity but started through the adapter's
      // context.
      Intent intent = new Intent(this.adapter.fragment.getActivity(), SubActivity.class);
      intent.putExtra("fragmentName", SubMenuConsts.ATHLETES_DETAIL);
      intent.putExtra("athletecode", this.athlete.athlete_code);
      this.adapter.context.startActivity(intent);
    }
  }
}

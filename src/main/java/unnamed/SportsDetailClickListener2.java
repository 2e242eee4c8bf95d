package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class SportsDetailClickListener2 implements View.OnClickListener
{
  final SportsDetailFragment fragment;

  public SportsDetailClickListener2(SportsDetailFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    // The click reaches shareSportsOf only when ViewUtils.isCanClick allows it; otherwise it is
    // dropped.
    if (ViewUtils.isCanClick())
      SportsDetailFragment.shareSportsOf(this.fragment);
  }
}

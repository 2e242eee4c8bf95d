/*
 * Click handler that cancels language selection: it reports RESULT_CANCELED to the fragment's
 * activity and closes it, but only when ViewUtils.isCanClick() returns true.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.translate.samsung.LanguagesSelectFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class LanguageSelectCancelListener implements View.OnClickListener {
  public LanguageSelectCancelListener(LanguagesSelectFragment fragment) {
    this.fragment = fragment;
  }
  
  final LanguagesSelectFragment fragment;
  @Override
  public void onClick(View v) {
    if (ViewUtils.isCanClick()) {
      // The result is set before finish() so that the caller receives it.
      fragment.getActivity().setResult(Activity.RESULT_CANCELED);
      fragment.getActivity().finish();
    }
  }
}

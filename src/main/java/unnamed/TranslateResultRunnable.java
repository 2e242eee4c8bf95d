/*
 * Runs after the check animation to return the chosen language. It builds an intent holding the
 * fragment's request type and the selected TranslateItem, sets it as the OK result and finishes
 * the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.dorbenor.internetcheckapp.integration.translate.samsung.LanguagesSelectFragment;
import com.dorbenor.internetcheckapp.integration.translate.samsung.TranslateItem;

class TranslateResultRunnable implements Runnable {
  final TranslateItemClickListener parent;
  final TranslateItem item;
  TranslateResultRunnable(TranslateItemClickListener parent, TranslateItem item) {
    this.parent = parent;
    this.item = item;
  }
  @Override
  public void run() {
    Intent intent = new Intent();
    intent.putExtra("request_type", LanguagesSelectFragment.getRequestType(parent.adapter.fragment));
    // The item goes into the intent as an extra, so TranslateItem must be Serializable or
    // Parcelable.
    intent.putExtra("language_code", item);
    LanguagesSelectFragment.getOwnerActivity(parent.adapter.fragment).setResult(Activity.RESULT_OK, intent);
    LanguagesSelectFragment.getBaseActivity(parent.adapter.fragment).finish();
  }
}

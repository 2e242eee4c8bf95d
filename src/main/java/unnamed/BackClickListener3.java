/*
 * Handles a back-icon click by closing the given activity when one was supplied, and otherwise
 * forwarding the click to the back listener; with neither set, the click does nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.listener.OnBackListener;

public final class BackClickListener3 implements View.OnClickListener {
   final Activity activity;
   final OnBackListener backListener;

   public BackClickListener3(Activity activity, OnBackListener backListener) {
      this.activity = activity;
      this.backListener = backListener;
   }

   public void onClick(View view) {
      // The activity takes priority: if both are non-null, only finish() runs and the listener is
      // never called.
      if(this.activity != null) {
         this.activity.finish();
      } else if(this.backListener != null) {
         this.backListener.onIconBackClicked();
      }

   }
}

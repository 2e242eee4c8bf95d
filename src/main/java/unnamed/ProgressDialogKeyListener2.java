/*
 * Lets the back key cancel a progress dialog. It purges pending network requests, hides the dialog
 * at once and then routes the back action to the activity. Outside tablet landscape, when the
 * content frame holds a SpectatorsInfoView, back is delivered through onKeyDown; in every other
 * case onBackPressed is called.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.dorbenor.internetcheckapp.integration.dialog.ProgressDialog;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.view.SpectatorsInfoView;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;
import com.lanleno.simba.android.framework.module.network.RequestHelper;

public final class ProgressDialogKeyListener2 implements DialogInterface.OnKeyListener {

   final FragmentActivity activity;
   final ProgressDialog progressDialog;

   public ProgressDialogKeyListener2(ProgressDialog progressDialog, FragmentActivity activity) {
      this.progressDialog = progressDialog;
      this.activity = activity;
   }

   public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      // The key action is not checked, so both the down and up events of a back press reach this
      // block.
      if(keyCode == KeyEvent.KEYCODE_BACK) {
         RequestHelper.getInstance().purge();
         this.progressDialog.hideImmediate();
         // Looks up whichever fragment currently occupies the content frame to choose the back
         // route.
         Fragment fragment = this.activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
         if(!DeviceUtil.getInstance(this.activity).isTabletLandscape() && fragment instanceof SpectatorsInfoView) {
            this.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
         } else {
            this.activity.onBackPressed();
         }
      }

      // Returns false even after handling back, so the dialog's default key processing still runs,
      // and other keys pass through untouched.
      return false;
   }
}

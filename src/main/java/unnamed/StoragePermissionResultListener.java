/*
 * Handles the storage permission result for a pending share. It keeps the share's title, subject,
 * text, link and image. When every result is a grant, it shares them through
 * BaseFragment.shareWithFragment. Otherwise it shows a dialog built from the storage permission
 * strings, and dismissing that dialog shares the same content without the image, through
 * PermissionDialogDismissListener.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.dialog.DialogUtil;
import com.dorbenor.internetcheckapp.integration.utils.listener.RequestPermissionListener;

import java.util.ArrayList;

public class StoragePermissionResultListener implements RequestPermissionListener {

    final BaseFragment fragment;

    final String title;

    final String subject;

    final String text;

    final String link;

    final Bitmap image;

    public StoragePermissionResultListener(BaseFragment fragment, String title, String subject,
            String text, String link, Bitmap image) {
        this.fragment = fragment;
        this.title = title;
        this.subject = subject;
        this.text = text;
        this.link = link;
        this.image = image;
    }

    @Override
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Permissions and results are paired by index, so grantResults of GRANTED then DENIED puts
        // only permissions[1] in the list.
        ArrayList<String> deniedList = new ArrayList<>();

        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                deniedList.add(permissions[i]);
            }
        }

        int size = deniedList.size();

        // One denial is enough for this path; an empty grantResults (a cancelled request) is no
        // grant either.
        if (size > 0 || grantResults.length == 0) {

            // The strings come from the application context's resources rather than the
            // activity's.
            Resources res = RioBaseApplication.getContext().getResources();

            // show popup
            if (fragment.mActivity != null && !fragment.mActivity.isFinishing()) {

                String header_text = res.getString(R.string
                        .permission_storage_title);
                String message_text = res.getString(R.string
                        .permission_storage_message);
                String button_ok = res.getString(R.string.custom_popup_btn_ok);

                DialogUtil.alertDismiss(fragment.mActivity, header_text,
                        message_text, button_ok, new PermissionDialogDismissListener(this));

            }
        } else {
            // The image is shared only when at least one result exists and none of them is a
            // denial.
            BaseFragment.shareWithFragment(fragment, title, subject, text, link, image);
        }
    }

}

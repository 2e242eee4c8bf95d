/*
 * Reacts to a permission result for the translate screen, ignoring the request code. On a full
 * grant it starts SubActivity hosting TranslateSTTFragment for a result, passing the stored
 * request type and a pair of language codes. An empty result array or any denial starts nothing.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.translate.TranslateConst;
import com.dorbenor.internetcheckapp.integration.translate.samsung.TranslateSTTFragment;
import com.dorbenor.internetcheckapp.integration.translate.samsung.TranslateSubFragment;
import com.dorbenor.internetcheckapp.integration.utils.listener.RequestPermissionListener;

import java.util.ArrayList;

public class TranslateSubPermissionListener implements RequestPermissionListener {
    final TranslateSubFragment fragment;
    final TranslateConst.RequestType requestType;

    public TranslateSubPermissionListener(TranslateSubFragment fragment, TranslateConst.RequestType requestType) {
        this.fragment = fragment;
        this.requestType = requestType;
    }

    @Override // com.dorbenor.internetcheckapp.integration.utils.listener.RequestPermissionListener
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                arrayList.add(permissions[i]);
            }
        }
        // Empty result arrays (a cancelled request) are not a grant.
        if (grantResults.length > 0 && arrayList.size() <= 0) {
            Intent intent = new Intent(TranslateSubFragment.getParentActivity(this.fragment), SubActivity.class);
            intent.putExtra("fragmentName", TranslateSTTFragment.class.getCanonicalName());
            // The enum goes in as a Serializable extra, so the started screen receives the side
            // that began the request.
            intent.putExtra("request_type", this.requestType);
            // For SOURCE, the source item's code is sent as language_code and the target item's
            // code as target_language_code; any other type swaps the two.
            if (TranslateConst.RequestType.SOURCE.equals(this.requestType)) {
                intent.putExtra("language_code", TranslateSubFragment.getSourceItem(this.fragment).langCode);
                intent.putExtra("target_language_code", TranslateSubFragment.getTargetItem(this.fragment).langCode);
            } else {
                intent.putExtra("language_code", TranslateSubFragment.getTargetItem(this.fragment).langCode);
                intent.putExtra("target_language_code", TranslateSubFragment.getSourceItem(this.fragment).langCode);
            }
            // Request code 900 tags the result that comes back from this speech-to-text screen.
            TranslateSubFragment.getFragmentActivity(this.fragment).startActivityForResult(intent, 900);
            return;
        }
        // When RECORD_AUDIO is not among the denials, the denied names are joined into one string,
        // for example "A, B" for two; a RECORD_AUDIO denial leads to nothing.
        if (!arrayList.contains(Manifest.permission.RECORD_AUDIO)) {
            StringBuilder sb = new StringBuilder();
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                sb.append((String) arrayList.get(i2));
                // The separator is left off after the last name, so a single denial gives just
                // that name.
                if (i2 < arrayList.size() - 1) {
                    sb.append(", ");
                }
            }
        }
    }
}

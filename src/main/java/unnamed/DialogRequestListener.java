/*
 * Resends a stored network request when a dialog button is clicked. It takes the CMS GET path when
 * the request's uuid matches one of the CMS API identifiers, and the POST path otherwise,
 * including when uuid is empty.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi.CMSApiIndex;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;

public final class DialogRequestListener implements DialogInterface.OnClickListener {
    final RequestDataBase request;

    public DialogRequestListener(RequestDataBase request) {
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // CMS 컨텐츠 관련 API면
        boolean isCMSApi = false;
        final String uuid = this.request.uuid;
        if (!TextUtils.isEmpty(uuid)) {
            // The ordinal of totalCount serves as the number of CMS API entries, so indices 0
            // through totalCount minus 1 are compared; the loop does not stop at a match.
            final int totalSize = CMSApiIndex.totalCount.ordinal();
            for (int i = 0; i < totalSize; i++) {
                if (uuid.equals(CMSApi.getInstance().getCMSApi(i))) {
                    isCMSApi = true;
                }
            }
        }

        if (isCMSApi) {
            RequestHelper.getInstance().requestGetDataFromCMS(request);
        } else {
            RequestHelper.getInstance().requestPostData(request);
        }
    }
}

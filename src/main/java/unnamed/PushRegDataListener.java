/*
 * Network callback that marks push registration as completed in PreferenceHelper once a matching
 * request succeeds. onDataFailed is empty, so a failure leaves the stored status as it was.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.ResServerProtocolBase;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public final class PushRegDataListener implements OnDataListener {
    @Override
    public void onDataCompleted(RequestDataBase requestDataBase, ProtocolBase protocolBase) {
        SBDebugLog.d("sms", "API_PUSH_REG");
        // All three checks must pass: the uuid is /intro/pushReg, the reserve tag is push_reserve,
        // and the result code string is 200000. Any other request or code changes nothing. The
        // cast to ResServerProtocolBase runs only after the first two checks pass.
        if (requestDataBase.uuid.equals("/intro/pushReg") && requestDataBase.reserve.equals("push_reserve") && ((ResServerProtocolBase) protocolBase).header.result_code.equals("200000")) {
            PreferenceHelper.getInstance().setPushSendStatus(SettingsConstants.PUSH_REG_STATUS_COMPLETED);
        }
    }

    @Override
    public void onDataFailed(RequestDataBase requestDataBase, ProtocolBase protocolBase) {
    }
}

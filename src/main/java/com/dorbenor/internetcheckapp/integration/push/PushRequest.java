/*
 * Gets a push token and registers it with the server. With an empty token, requestPushToken only
 * starts token acquisition, through Baidu push on the CH build type or GCM otherwise, and returns.
 * With a token, it posts the token to "/intro/pushReg" unless the stored push send status already
 * reads completed. The response goes to PushRegDataListener.
 */
package com.dorbenor.internetcheckapp.integration.push;

import android.app.Activity;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.push.baidu.BaiduPushManager;
import com.dorbenor.internetcheckapp.integration.push.gcm.GCMManager;
import com.google.gson.Gson;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.model.PostRequestData;
import com.lanleno.simba.android.framework.module.network.protocol.ReqBaseBody;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import unnamed.PushRegDataListener;

public class PushRequest {
    
    public static void requestPushToken(final Activity activity, final String push_key) {
        
        // A null activity does nothing, since both token acquisition and the request need it.
        if (activity == null) {
            return;
        }
        
        if (TextUtils.isEmpty(push_key)) {
            
            if ( BuildConst.APP_BUILD_TYPE.equals(BuildConst.APP_TYPE_CH) ) {

                // Run Baidu
                BaiduPushManager.getInstance(activity).initWithApiKey();

                
            } else {
                GCMManager.getInstance(activity).getInstanceIdToken();
            }
            
            return;
        }
        
        int pushsendstatus = PreferenceHelper.getInstance().getPushSendStatus();
        
        SBDebugLog.d("sms", "requestPushToken() : " + push_key + ", status: " + pushsendstatus);
        // Once the status is completed, later tokens are not sent again.
        if (pushsendstatus == SettingsConstants.PUSH_REG_STATUS_COMPLETED) {
            return;
        }
        
        // The token travels as JSON, serialized by Gson from a ReqBaseBody whose body holds
        // push_key.
        ReqBaseBody reqBaseBody = new ReqBaseBody();
        reqBaseBody.body.push_key = push_key;
        
        String data = new Gson().toJson(reqBaseBody, ReqBaseBody.class);
        PostRequestData requestData = new PostRequestData();
        requestData.uuid = "/intro/pushReg";
        requestData.body = data;
        requestData.isMultiListener = true;
        requestData.isHideTryAgain = true;
        requestData.isHideDisconnectPop = true;
        requestData.activity = activity;
        // The reserve tag lets the shared request machinery tell this registration apart from
        // other posts.
        requestData.reserve = PushConst.PUSH_REQUEST_RESERVE;
        
        requestData.onDataListener = new PushRegDataListener();
        
        RequestHelper.getInstance().requestPostData(requestData);
        
    }

    /**
     * Logs the token only; nothing is stored or sent.
     */
    public static void printToken(String push_key) {
        
        SBDebugLog.d("sms", "printToken: " + push_key);

    }
}

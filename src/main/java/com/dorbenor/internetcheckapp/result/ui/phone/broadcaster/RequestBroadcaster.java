/*
 * Builds and sends the broadcaster list request to the CMS. requestBroadcaster first makes sure
 * RioBaseApplication.localeInterCode is set, deriving it from the device time zone through a JSON
 * asset when it is empty. It then turns that code into a country NOC code for the query string and
 * hands the request to RequestHelper, with the caller as listener. BroadcasterFragment matches the
 * uuid set here in its callbacks.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.broadcaster;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.TimeZone;

import org.json.JSONObject;

public class RequestBroadcaster {

    /**
     * Returns "" rather than null when the locale code is empty or has no country row, so the
     * query can call toUpperCase on it.
     */
    private static String getLocaleNocCode() {
        String nocCode = null;
        if (!TextUtils.isEmpty(RioBaseApplication.localeInterCode)) {
            NOCTable nocTable = new NOCCmd().getNOCDataFromInterCode(RioBaseApplication.localeInterCode);
            if (nocTable != null) {
                nocCode = nocTable.nocCode;
            }
        }
        if (TextUtils.isEmpty(nocCode)) nocCode = "";
        return nocCode;
    }

    public static void requestBroadcaster(Activity mActivity, OnDataListener targetFragment) {
        if (mActivity != null) {
            if (TextUtils.isEmpty(RioBaseApplication.localeInterCode)) {
                // The lookup result is stored app-wide, so later calls skip it; it can be null
                // when no time zone matches.
                RioBaseApplication.localeInterCode = getCountryCodeForTimezone(mActivity);
            }
            GetRequestData request = new GetRequestData();
            request.uuid = CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.Broadcaster.ordinal());
            request.reserve = RequestBroadcaster.class.getSimpleName();
            // Example: a NOC code of abc gives ?country=ABC& followed by the image size
            // parameters; an unknown country gives ?country=& and the same parameters.
            request.param = "?country=" + getLocaleNocCode().toUpperCase() + "&" + ViewUtils.getImageSizeParams();
            request.activity = mActivity;
            request.isHideDisconnectPop = true;
            request.isHideTryAgain = true;
            if (targetFragment != null) request.onDataListener = targetFragment;
            RequestHelper.getInstance().requestGetDataFromCMS(request);
        }
    }

    /**
     * Reads timezone_to_country_map.json from the assets and returns the value stored under the
     * default time zone ID, such as Asia/Seoul. If the asset cannot be read, the buffer stays
     * empty, the JSON parse throws and is caught, and null is returned. Null is also returned when
     * no key matches.
     */
    private static String getCountryCodeForTimezone(Context context) {

        if (context == null) {
            return "";
        } else {
            String country = null;

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            InputStream is;
            try {
                is = context.getAssets().open("timezone_to_country_map.json");
                // Copies the stream one byte at a time until read returns -1.
                int i = is.read();
                while (i != -1) {
                    outputStream.write(i);
                    i = is.read();
                }
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                // ByteArrayOutputStream.toString decodes the bytes with the platform default
                // charset.
                JSONObject jsonObj = new JSONObject(outputStream.toString());
                String timezone = TimeZone.getDefault().getID();
                for (int i = 0; i < jsonObj.names().length(); i++) {
                    String key = jsonObj.names().getString(i);
                    if (key.equals(timezone)) {
                        country = jsonObj.getString(key);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return country;
        }
    }
}

/*
 * Callback for alarm results: success gives checked state, position and view, failure a message.
 */
package com.dorbenor.internetcheckapp.integration.alarm.listeners;

import android.view.View;

public interface OnAlarmResponseListener {
    void onSuccess(boolean bChecked, int currentPosition, View v);
    void onFail(String message);
}

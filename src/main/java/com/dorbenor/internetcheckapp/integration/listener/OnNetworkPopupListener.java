/*
 * Callback contract for a network popup dialog's positive button, negative button and key events;
 * each callback gets a requestCode that DISCONNECTED_DIALOG or RETRY_DIALOG identifies.
 */
package com.dorbenor.internetcheckapp.integration.listener;

import android.content.DialogInterface;
import android.view.KeyEvent;

public interface OnNetworkPopupListener {
    public static final int DISCONNECTED_DIALOG = 0;
    public static final int RETRY_DIALOG = 1;

    public void onPositiveButton(DialogInterface dialog, int which, int requestCode);

    public void onNegativeButton(DialogInterface dialog, int which, int requestCode);

    public void onKey(DialogInterface dialog, int keyCode, KeyEvent event, int requestCode);
}

/*
 * Builds and shows themed AlertDialogs for notices, confirm/cancel prompts, network retry prompts
 * and info messages. Each builder first checks an Activity context and, if it is finishing or
 * destroyed, returns without showing anything (null, or nothing for the void one). It then
 * replaces blank title and button text with string resources, applies CustomDialogTheme and shows
 * the dialog. Shorter overloads of alert, alertDismiss and confirm fill the missing arguments with
 * null and delegate to the fullest overload, so the defaults are chosen in one place. Returned
 * dialogs are already showing, so callers can keep them to dismiss later.
 */
package com.dorbenor.internetcheckapp.integration.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;

import com.dorbenor.internetcheckapp.integration.R;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;

import unnamed.DialogBackDismissListener;
import unnamed.DialogCancelListener;
import unnamed.DialogKeyListener;
import unnamed.DialogRequestListener;
import unnamed.InfoConfirmListener;

public class DialogUtil {

    public static final int POSITIVE_BTN = R.id.positive_bt;
    public static final int NEGATIVE_BTN = R.id.cancel_bt;

    /**
     * 알림 다이얼로그 보여줌
     *
     * @param title    팝업 타이틀
     * @param msg      팝업 메시지
     * @param confirm  Confirm 버튼 텍스트
     * @param listener Confirm 리스너
     */
    @SuppressLint("NewApi")
    public static AlertDialog alert(Context context, String title, String msg, String confirm,
                                    DialogInterface.OnClickListener listener) {
        // Showing a window on an Activity that is going away can throw a BadTokenException, so the
        // call returns null instead. A non-Activity context, such as an application context, skips
        // this check entirely.
        if(context instanceof Activity) {
            final Activity activity = (Activity) context;
            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), which is why the NewApi lint
            // warning is suppressed. Older devices can test isFinishing alone.
            if(Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT) {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return null;
                }
            } else {
                if (activity.isFinishing()) {
                    return null;
                }
            }
        }

        // A null, empty or whitespace-only title, e.g. "  ", becomes the notice title string.
        if (title == null || title.trim().isEmpty()) {
            title = context.getString(R.string.custom_popup_title_notice);
        }

        if (confirm == null || confirm.trim().isEmpty()) {
            confirm = context.getString(R.string.custom_popup_btn_confirm);
        }

        // The dialog is not cancelable, so the back key and outside touches leave it open. Only
        // the positive button closes it: AlertDialog dismisses after running the listener, which
        // may be null.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogTheme);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(confirm, listener);
        return builder.show();
    }

    /**
     * Same as the full alert with no click listener, so the button just closes the dialog.
     */
    public static AlertDialog alert(Context context, String title, String msg,
                                    String confirm) {
        return alert(context, title, msg, confirm, null);
    }

    /**
     * 알림 다이얼로그 보여줌
     */
    public static AlertDialog alert(Context context, String title, String msg) {
        return alert(context, title, msg, null);
    }

    /**
     * 알림 다이얼로그 보여줌
     */
    public static AlertDialog alert(Context context, String msg) {
        return alert(context, null, msg);
    }

    /**
     * Reports closing through an OnDismissListener rather than a click listener. The dialog is not
     * returned, so the caller cannot dismiss it directly.
     */
    public static void alertDismiss(Context context, String title, String msg, DialogInterface.OnDismissListener listener) {
        alertDismiss(context, title, msg, null, listener);
    }

    @SuppressLint("NewApi")
    public static void alertDismiss(Context context, String title, String msg,
                                    String confirm, DialogInterface.OnDismissListener listener) {
        if(context instanceof Activity) {
            final Activity activity = (Activity) context;
            if(Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT) {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            } else {
                if (activity.isFinishing()) {
                    return;
                }
            }
        }

        if (title == null || title.trim().isEmpty()) {
            title = context.getString(R.string.custom_popup_title_notice);
        }

        // Unlike alert, only null falls back to the default here. An empty or blank confirm string
        // is kept as the button label.
        if (confirm == null) {
            confirm = context.getString(R.string.custom_popup_btn_confirm);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogTheme);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setOnDismissListener(listener);
        // The button needs no click listener: AlertDialog dismisses after the click, and that
        // fires the dismiss listener set above.
        builder.setPositiveButton(confirm, null);
        builder.show();
    }

    /**
     * These overloads pass null for a missing cancel label and cancel listener. The full confirm
     * then picks the default cancel text, and the negative button only closes the dialog.
     */
    public static AlertDialog confirm(Context context, String title, String msg, String confirm,
                                      String cancel, DialogInterface.OnClickListener listener) {
        return confirm(context, title, msg, confirm, cancel, listener, null);
    }

    public static AlertDialog confirm(Context context, String title, String msg, String confirm,
                                      DialogInterface.OnClickListener listener) {
        return confirm(context, title, msg, confirm, null, listener, null);
    }

    public static AlertDialog confirm(Context context, String msg, String confirm,
                                      DialogInterface.OnClickListener listener) {
        return confirm(context, null, msg, confirm, null, listener, null);
    }

    @SuppressLint("NewApi")
    public static AlertDialog confirm(Context context, String title, String msg, String confirm,
                                      String cancel, DialogInterface.OnClickListener confirmLis,
                                      DialogInterface.OnClickListener cancelLis) {
        if(context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT) {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return null;
                }
            } else {
                if (activity.isFinishing()) {
                    return null;
                }
            }
        }

        if (title == null || title.trim().isEmpty()) {
            title = context.getString(R.string.custom_popup_title_notice);
        }

        if (confirm == null || confirm.trim().isEmpty()) {
            confirm = context.getString(R.string.custom_popup_btn_confirm);
        }

        // Blank cancel text falls back to the cancel string resource, so the negative button
        // always has a label.
        if (cancel == null || cancel.trim().isEmpty()) {
            cancel = context.getString(R.string.custom_popup_btn_cancel);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogTheme);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(confirm, confirmLis);
        builder.setNegativeButton(cancel, cancelLis);
        // The same cancelLis object goes to the negative button and to both wrappers. It may be
        // null, as the short overloads pass it.
        builder.setOnKeyListener(new DialogKeyListener(cancelLis));
        builder.setOnCancelListener(new DialogCancelListener(cancelLis));

        return builder.show();
    }

    /**
     * The title argument is shown as the message body. The dialog title is always the notice
     * string, and the single button uses the try-again text.
     */
    @SuppressLint("NewApi")
    public static Dialog netWorkAlertDismiss(Context context, String title, RequestDataBase request, DialogInterface.OnClickListener listener) {

        if(context instanceof Activity) {
            final Activity activity = (Activity) context;
            if(Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT) {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return null;
                }
            } else {
                if (activity.isFinishing()) {
                    return null;
                }
            }
        }
        if (title == null || title.trim().isEmpty()) {
            title = context.getString(R.string.custom_popup_title_notice);
        }
        final String confirm = context.getString(R.string.network_try_again_msg);

        final String notice = context.getString(R.string.custom_popup_title_notice);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogTheme);
        builder.setTitle(notice);
        builder.setMessage(title);
        builder.setCancelable(false);
        DialogInterface.OnClickListener lis = listener;
        // With no caller listener, the button gets a DialogRequestListener built from request.
        // This is the only path that uses request.
        if (listener == null) {
            lis = new DialogRequestListener(request);
        }
        builder.setPositiveButton(confirm, lis);
        // Key events are routed to DialogBackDismissListener, while the dialog itself stays not
        // cancelable.
        builder.setOnKeyListener(new DialogBackDismissListener());

        return builder.show();
    }

    /**
     * 알림 다이얼로그 보여줌
     *
     * @param title     팝업 타이틀
     * @param msg       팝업 메시지
     * @param confirm   Confirm 버튼 텍스트
     */
    @SuppressLint("NewApi")
    public static AlertDialog info(Context context, CharSequence title, CharSequence msg, CharSequence confirm) {

        if(context instanceof Activity) {
            final Activity activity = (Activity) context;
            if(Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT) {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return null;
                }
            } else {
                if (activity.isFinishing()) {
                    return null;
                }
            }
        }

        // Only null or zero length falls back here, so a CharSequence of spaces is kept, unlike
        // the String checks above. confirm gets no default either.
        if (title == null || title.length() == 0) {
            title = context.getString(R.string.custom_popup_title_notice);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogTheme);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(confirm, new InfoConfirmListener());
        // This later call overrides the setCancelable(false) above, so the back key can cancel the
        // info dialog.
        builder.setCancelable(true);
        return builder.show();
    }
}

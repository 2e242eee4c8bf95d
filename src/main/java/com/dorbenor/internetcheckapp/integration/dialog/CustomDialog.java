/*
 * Inflates custom_dialog once in the constructor and keeps its title, message, list and two button
 * views in final fields. The setters then fill those views and switch each to GONE or VISIBLE. The
 * two button setters share setButton, which wraps the caller's listener in a DialogButtonListener
 * bound to this dialog. setSelectList swaps the message body for the list.
 */
package com.dorbenor.internetcheckapp.integration.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;

import java.util.ArrayList;

import unnamed.DialogButtonListener;
import unnamed.DialogItemClickListener;

/**
 * The app's dialog: a title, a message or a single-choice list, and up to two buttons
 * (DialogUtil.POSITIVE_BTN, DialogUtil.NEGATIVE_BTN). A button with a listener passes its id as
 * "which" and leaves the dismiss to the listener; one without dismisses the dialog.
 */
public class CustomDialog extends Dialog {

    private final CustomTextView titleView;
    private final CustomTextView messageView;
    private final ListView listView;
    private final TextView positiveButton;
    private final TextView negativeButton;

    public CustomDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        titleView = (CustomTextView) findViewById(R.id.custom_dialog_title);
        messageView = (CustomTextView) findViewById(R.id.custom_dialog_message);
        listView = (ListView) findViewById(R.id.custom_dialog_list);
        // The buttons are found by DialogUtil's constants, so custom_dialog's buttons must carry
        // the ids those constants hold.
        positiveButton = (TextView) findViewById(DialogUtil.POSITIVE_BTN);
        negativeButton = (TextView) findViewById(DialogUtil.NEGATIVE_BTN);
    }

    /**
     * Replaces Dialog.setTitle. A null or empty title hides the view instead of leaving a blank
     * row.
     */
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(positiveButton, text, listener);
    }

    public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(negativeButton, text, listener);
    }

    /**
     * A later call replaces the earlier text and listener. The button is made visible even when
     * the text is empty.
     */
    private void setButton(TextView button, CharSequence text, DialogInterface.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new DialogButtonListener(this, listener));
    }

    /** Shows the items as a single-choice list; a tap tells the listener and may dismiss. */
    public void setSelectList(ArrayList<?> items, int selectedPosition, CustomListDialogListener listener, boolean dismissOnClick) {
        // Message and list share the body: showing the list hides the message, but a later
        // setMessage with text makes the message visible next to the list.
        messageView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // A new adapter is built on each call, so the checked row stays at selectedPosition until
        // setSelectList runs again.
        listView.setAdapter(new CustomSelectListDialogAdapter(getContext(), items, selectedPosition));
        listView.setOnItemClickListener(new DialogItemClickListener(this, listener, items, dismissOnClick));
    }
}

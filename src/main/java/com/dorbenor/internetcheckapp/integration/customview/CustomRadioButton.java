package com.dorbenor.internetcheckapp.integration.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.dorbenor.internetcheckapp.integration.R;

import unnamed.RadioButtonMessageCallback;

/**
 * One of a group of image buttons (sort by gender, by gold or total medals) of which the caller
 * keeps one selected. Selecting it with setSelectedAnimation flashes the pressed background
 * before the selector background shows the selected state.
 */
public class CustomRadioButton extends AppCompatImageView {

    private static final int MSG_BACKGROUND = 1001;
    private static final long FLASH_MILLIS = 120;

    private final Handler handler = new Handler(Looper.getMainLooper(), new RadioButtonMessageCallback(this));

    public CustomRadioButton(Context context) {
        super(context);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSelectedAnimation(boolean selected) {
        setSelected(selected);
        handler.removeMessages(MSG_BACKGROUND);
        if (selected) {
            handler.sendMessage(Message.obtain(handler, MSG_BACKGROUND, R.drawable.custom_radio_button_flash, 0));
            handler.sendMessageDelayed(Message.obtain(handler, MSG_BACKGROUND, R.drawable.custom_radio_button_bg, 0), FLASH_MILLIS);
        } else {
            handler.sendMessage(Message.obtain(handler, MSG_BACKGROUND, R.drawable.custom_radio_button_bg, 0));
        }
    }
}

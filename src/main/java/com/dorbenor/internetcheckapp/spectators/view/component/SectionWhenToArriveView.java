/*
 * A when-to-arrive section with a minute count, a label taken from a string resource, and an
 * optional HTML note. The minute setter always writes both texts. The HTML setter ignores null or
 * empty input and makes the note visible only when it sets text.
 */
package com.dorbenor.internetcheckapp.spectators.view.component;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.spectators.R;

public class SectionWhenToArriveView extends LinearLayout {

    private TextView minuteView;
    private TextView minuteTextView;
    private TextView htmlView;


    public SectionWhenToArriveView(Context context) {
        super(context);
        inflate(getContext(), R.layout.fragment_visitors_info_section_when_arrive, this);
        // Inflating with this view as root attaches the layout before these lookups. The other
        // constructors repeat this.
        minuteView = (TextView) findViewById(R.id.txv_arrive_minute);
        minuteTextView = (TextView) findViewById(R.id.txv_arrive_minute_text);
        htmlView = (TextView) findViewById(R.id.txv_arrive_html);

    }

    public SectionWhenToArriveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.fragment_visitors_info_section_when_arrive, this);
        minuteView = (TextView) findViewById(R.id.txv_arrive_minute);
        minuteTextView = (TextView) findViewById(R.id.txv_arrive_minute_text);
        htmlView = (TextView) findViewById(R.id.txv_arrive_html);
    }

    public SectionWhenToArriveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.fragment_visitors_info_section_when_arrive, this);
        minuteView = (TextView) findViewById(R.id.txv_arrive_minute);
        minuteTextView = (TextView) findViewById(R.id.txv_arrive_minute_text);
        htmlView = (TextView) findViewById(R.id.txv_arrive_html);
    }

    /**
     * The count is shown exactly as the given string. The label is read by resource id, and
     * getString throws if no such resource exists.
     */
    public void setWhenToArriveMinuteText(@StringRes int labelResId, String minuteCount) {
        minuteView.setText(minuteCount);
        minuteTextView.setText(getContext().getString(labelResId));
    }

    /**
     * Null or empty input returns early, leaving the note's text and visibility as they were.
     */
    public void setWhenToArriveExceptionHtml(String htmlDescription) {
        if (htmlDescription == null || TextUtils.isEmpty(htmlDescription)) {
            return;
        }

        htmlView.setText(Html.fromHtml(htmlDescription));
        htmlView.setVisibility(VISIBLE);
    }

    /**
     * Sets the section to GONE, so isVisible returns false after this call.
     */
    public void show() {
        setVisibility(GONE);
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both give false.
     */
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

}

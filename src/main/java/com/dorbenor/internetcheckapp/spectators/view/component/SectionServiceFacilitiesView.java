/*
 * A services-and-facilities section with an HTML description, a separate plain amount text and a
 * separator. The setters ignore null or empty input and leave the view as it was, so the hide
 * methods are the only way to take a field away. hideDescription also hides the separator, and
 * showSeparator brings it back.
 */
package com.dorbenor.internetcheckapp.spectators.view.component;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.spectators.R;

public class SectionServiceFacilitiesView extends LinearLayout {
    private TextView descriptionView;
    private TextView amountView;
    private ImageView separator;

    public SectionServiceFacilitiesView(Context context) {
        super(context);
        inflate(getContext(), R.layout.fragment_visitors_info_section_services_and_facilities, this);
        // Inflating with this view as root attaches the layout's views to this LinearLayout before
        // they are looked up. The other constructors do the same.
        descriptionView = (TextView) findViewById(R.id.venue_detail_visitors_info_services_content);
        amountView = (TextView) findViewById(R.id.venue_detail_visitors_info_services_amount_content);
        separator = (ImageView) findViewById(R.id.visitors_info_services_separator);
    }

    public SectionServiceFacilitiesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.fragment_visitors_info_section_services_and_facilities, this);
        descriptionView = (TextView) findViewById(R.id.venue_detail_visitors_info_services_content);
        amountView = (TextView) findViewById(R.id.venue_detail_visitors_info_services_amount_content);
        separator = (ImageView) findViewById(R.id.visitors_info_services_separator);
    }

    public SectionServiceFacilitiesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.fragment_visitors_info_section_services_and_facilities, this);
        descriptionView = (TextView) findViewById(R.id.venue_detail_visitors_info_services_content);
        amountView = (TextView) findViewById(R.id.venue_detail_visitors_info_services_amount_content);
        separator = (ImageView) findViewById(R.id.visitors_info_services_separator);
    }

    public void hideDescription() {
        descriptionView.setVisibility(GONE);
        separator.setVisibility(GONE);
    }

    public void setDescription(String description) {
        // Null or empty input returns before the text or visibility changes, keeping whatever was
        // shown before.
        if (description == null || TextUtils.isEmpty(description)) {
            return;
        }

        // Html.fromHtml turns markup such as <b> into styled text. The view is then made visible,
        // which undoes an earlier hideDescription.
        descriptionView.setText(Html.fromHtml(description));
        descriptionView.setVisibility(VISIBLE);
    }

    public void setAmountContent(String amountContent) {
        if (amountContent == null || TextUtils.isEmpty(amountContent)) {
            return;
        }

        // Shown as plain text, unlike the description. Visibility is set so an earlier
        // hideAmountContent is undone.
        amountView.setText(amountContent);
        amountView.setVisibility(VISIBLE);
    }

    public void hideAmountContent() {
        amountView.setVisibility(GONE);
    }

    /**
     * Hides only this section. The separator keeps its own visibility.
     */
    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Shows only the separator. Unlike the guide and transport sections, this leaves the section's
     * own visibility unchanged.
     */
    public void showSeparator() {
        separator.setVisibility(VISIBLE);
    }
}

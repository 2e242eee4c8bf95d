/*
 * Builds a transport section as a list of titled groups. addTransportTitle appends a group and
 * makes its detail container the current one, and addTransportInfo appends HTML lines to the group
 * added last. Calls must therefore come as a title followed by its lines; lines sent before any
 * title are dropped. Optional HTML header and footer labels are shown only for non-blank text, and
 * hide and showSeparator toggle the section together with its separator.
 */
package com.dorbenor.internetcheckapp.spectators.view.component;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.spectators.R;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.Locale;

public class SectionTransportView extends LinearLayout {

    private LinearLayout transportSection;
    /**
     * Detail container of the most recently added group. It is null until the first title is
     * added.
     */
    private LinearLayout transportDetailContainer;
    private ImageView separator;
    private RobotoRegularTextView headerLabel;
    private RobotoRegularTextView footerLabel;

    public SectionTransportView(Context context) {
        super(context);
        inflate(getContext(), R.layout.fragment_visitors_info_section_transports, this);
        transportSection = (LinearLayout) findViewById(R.id.ll_transportation_section);
        separator = (ImageView) findViewById(R.id.visitors_info_transports_separator);

        headerLabel = (RobotoRegularTextView) findViewById(R.id.venues_details_transport_header_label);
        footerLabel = (RobotoRegularTextView) findViewById(R.id.venues_details_transport_footer_label);
    }

    public SectionTransportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.fragment_visitors_info_section_transports, this);
        transportSection = (LinearLayout) findViewById(R.id.ll_transportation_section);
        separator = (ImageView) findViewById(R.id.visitors_info_transports_separator);

        headerLabel = (RobotoRegularTextView) findViewById(R.id.venues_details_transport_header_label);
        footerLabel = (RobotoRegularTextView) findViewById(R.id.venues_details_transport_footer_label);
    }

    public SectionTransportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.fragment_visitors_info_section_transports, this);
        transportSection = (LinearLayout) findViewById(R.id.ll_transportation_section);
        separator = (ImageView) findViewById(R.id.visitors_info_transports_separator);

        headerLabel = (RobotoRegularTextView) findViewById(R.id.venues_details_transport_header_label);
        footerLabel = (RobotoRegularTextView) findViewById(R.id.venues_details_transport_footer_label);
    }

    public void addTransportTitle(final String title) {
        // A null section or an empty title adds no group, so later lines still go to the previous
        // group.
        if (transportSection == null || TextUtils.isEmpty(title)) {
            return;
        }

        // Use a localized title string when one exists for this transport type
        Resources res = getResources();
        // Lowercases with the device locale. For example, the title "Bus" looks up the string
        // resource venue_details_visitors_info_transport_bus.
        String titleId = title.toLowerCase(Locale.getDefault());
        int titleResourceId = res.getIdentifier("venue_details_visitors_info_transport_" + titleId, "string",
                getContext().getPackageName());

        // getIdentifier returns 0 when no string has that name, so the raw title is shown instead.
        final String info = titleResourceId == 0 ? title : res.getString(titleResourceId);
        SBDebugLog.i("addTransportTitle", info);

        // Inflated without attaching and then added once by addView, so each call adds exactly one
        // group.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.venues_details_visitors_info_transport,
                transportSection, false);
        TextView infoView = (TextView) itemView.findViewById(R.id.venue_detail_transport_name);
        infoView.setText(info);
        // Moves the current container to this new group. Earlier groups receive no more lines.
        transportDetailContainer = (LinearLayout) itemView.findViewById(R.id.ll_venue_detail_transport);
        transportSection.addView(itemView);
    }

    /**
     * Does nothing before the first title. Otherwise it adds one row with the HTML-rendered text
     * to the current group.
     */
    public void addTransportInfo(final String transportInfo) {
        if (transportDetailContainer != null) {
            View itemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.venues_details_visitors_info_transport_detail, transportDetailContainer, false);
            RobotoRegularTextView infoView = (RobotoRegularTextView) itemView.findViewById(R.id.venue_detail_transport_description);
            infoView.setText(Html.fromHtml(transportInfo));
            transportDetailContainer.addView(itemView);
        }
    }

    /**
     * GONE on both the separator and the section, so neither takes layout space.
     */
    public void hide() {
        separator.setVisibility(GONE);
        setVisibility(GONE);
    }

    /**
     * Makes the separator and the section visible, undoing hide.
     */
    public void showSeparator() {
        separator.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Null, empty or whitespace-only text hides the header with GONE; anything else is rendered
     * from HTML and shown. For example, "  " hides it and "<b>Metro</b>" shows bold text.
     */
    public void addTransportHeaderInfo(String transportInfo) {
        if (transportInfo != null && !transportInfo.trim().isEmpty()) {
            headerLabel.setText(Html.fromHtml(transportInfo));
            headerLabel.setVisibility(VISIBLE);
        } else {
            headerLabel.setVisibility(GONE);
        }

    }

    /**
     * Follows the same rule as the header, applied to the footer label.
     */
    public void addTransportFooterInfo(String transportInfo) {
        if (transportInfo != null && !transportInfo.trim().isEmpty()) {
            footerLabel.setText(Html.fromHtml(transportInfo));
            footerLabel.setVisibility(VISIBLE);
        } else {
            footerLabel.setVisibility(GONE);
        }
    }

}

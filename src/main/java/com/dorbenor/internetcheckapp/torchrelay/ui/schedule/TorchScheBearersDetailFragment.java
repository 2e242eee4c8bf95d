/*
 * Shows one torch bearer's details in a popup-style fragment with the toolbar hidden. onCreate
 * reads the bearer from the arguments bundle under "extra.FRAGMENT_BUNDLE", and onCreateView binds
 * its values to four text views and wires the close button. Because onCreate overwrites the field,
 * a bearer passed through setData before then is replaced.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.schedule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchBearersElement;

import unnamed.BearersCloseClickListener;

public class TorchScheBearersDetailFragment extends BaseFragment {

    public final String TAG = getClass().getSimpleName();
    TorchBearersElement.BearersElem bearers;
    CustomTextView nameText;
    CustomTextView countryText;
    CustomTextView locationText;
    CustomTextView startText;
    ImageView closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarAlpha(0);
        Bundle bundle = getArguments();
        // Arguments must be set and must hold a BearersElem under this key. A null bundle throws
        // here, and a missing entry leaves bearers null, which then fails in onCreateView.
        bearers = (TorchBearersElement.BearersElem)bundle.getSerializable("extra.FRAGMENT_BUNDLE");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tc_bearers_detail_popup, container, false);

        if(getToolbar() != null) {
            getToolbar().setVisibility(View.GONE);
        }

        nameText = (CustomTextView) view.findViewById(R.id.bearers_name_text);
        countryText = (CustomTextView) view.findViewById(R.id.bearers_country_text);
        locationText = (CustomTextView) view.findViewById(R.id.bearers_location_text);
        startText = (CustomTextView) view.findViewById(R.id.bearers_start_text);

        closeButton = (ImageView) view.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new BearersCloseClickListener(this));

        nameText.setText(bearers.name);
        // countryText receives the start value, and locationText the finish value.
        countryText.setText(bearers.start);
        locationText.setText(bearers.finish);
        // datetime is formatted with the time-only pattern before display.
        startText.setText(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_TIME.format(), bearers.datetime));

        return view;
    }

    public void setData(TorchBearersElement.BearersElem bearers) {
        this.bearers = bearers;
    }
}

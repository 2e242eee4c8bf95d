/*
 * Shows the Relay page of the "ABOUT" tabs: initView inflates its layout, gives the relay image a
 * rounded-rect background and wires the relay_link row to a RelayLinkClickListener that holds this
 * fragment. The lifecycle overrides only call super.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.about;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.utils.RoundRectDrawableUtil;
import com.dorbenor.internetcheckapp.torchrelay.R;

import unnamed.RelayLinkClickListener;

/**
 * This Fragment is show the TCT Relay in "ABOUT". <br/>
 */
public class TorchRelayFragment extends BaseFragment {
    public static final String TAG = TorchRelayFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All view building is in initView, which subclasses may override because it is protected.
        return initView(inflater, container);
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();



    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    /**
     * The Method for initializing View element in Relay Fragment. <br/>
     */
    protected LinearLayout initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false; the fragment manager attaches the returned view and the container
        // only supplies layout parameters.
        LinearLayout relay = (LinearLayout) inflater.inflate(
                R.layout.tc_relay_layout, container,
                false);

        ImageView imageViewRelayImage = (ImageView) relay.findViewById(R.id.tc_about_relay_02);
        // Both size arguments use the same _9px dimension in pixels.
        imageViewRelayImage.setBackground(RoundRectDrawableUtil.makeRoundImageDrawableLine(imageViewRelayImage, R.drawable.rio_tr_about_relay_02, RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._9px), RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._9px)));

        RelativeLayout relayLink = (RelativeLayout) relay.findViewById(R.id.relay_link);
        // The listener is added only when the inflated layout has a relay_link view; otherwise the
        // page is still returned without it.
        if (relayLink != null) {
            relayLink.setOnClickListener(new RelayLinkClickListener(this));
        }
        return relay;
    }

}

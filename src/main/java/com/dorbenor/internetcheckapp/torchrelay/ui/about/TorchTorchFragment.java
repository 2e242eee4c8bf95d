/*
 * Shows the Torch page of the "ABOUT" tabs by inflating its layout and giving the torch image a
 * rounded-rect background. onCreateView delegates to the protected initView. The lifecycle
 * overrides only call super.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.about;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.utils.RoundRectDrawableUtil;
import com.dorbenor.internetcheckapp.torchrelay.R;

/**
 * This Fragment is show the Torch sub layout in "ABOUT". <br/>
 */
public class TorchTorchFragment extends BaseFragment {

    public static final String TAG = TorchTorchFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Building the view in initView lets a subclass override the inflation, since that method
        // is protected.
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
     * The Method for initializing View element in Torch Fragment. <br/>
     */
    protected LinearLayout initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        LinearLayout torch = (LinearLayout) inflater.inflate(
                R.layout.tc_torch_layout, container,
                false);

        ImageView imageViewtorchImage = (ImageView) torch.findViewById(R.id.tc_about_torch_01);
        // The same _9px dimension, resolved through the application context, is passed for both
        // size arguments.
        imageViewtorchImage.setBackground(RoundRectDrawableUtil.makeRoundImageDrawableLine(imageViewtorchImage, R.drawable.rio_tr_about_torch_01, RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._9px), RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._9px)));
        return torch;
    }

}

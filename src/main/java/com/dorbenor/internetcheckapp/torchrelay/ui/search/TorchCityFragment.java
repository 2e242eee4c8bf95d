/*
 * Shows the relay's cities as a scrolling column of rows fetched from the CMS. onCreateView builds
 * the empty container, and onBaseViewCreated shows progress and starts a GET with this fragment as
 * data listener. onDataCompleted and onDataFailed both hide progress; on success each city becomes
 * an inflated row tagged with its element. A row tap hands that element to the listener set
 * through setICityListListener.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.constants.TorchCMSApi;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.search.listener.ICityListListener;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchCityListElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * City filter of the torch searches: the relay's cities from the torch CMS, one row each; a tap
 * hands the city to the listener.
 */
public class TorchCityFragment extends BaseFragment implements OnDataListener, View.OnClickListener {
    private ICityListListener cityListListener;
    /**
     * Set in onCreateView and read in onDataCompleted; the null check there covers a reply
     * arriving while this is still unset.
     */
    private LinearLayout cityRows;

    public void setICityListListener(ICityListListener cityListListener) {
        this.cityListListener = cityListListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        cityRows = new LinearLayout(inflater.getContext());
        cityRows.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(cityRows);
        return scrollView;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);
        // Progress is shown before the request and hidden again in both reply callbacks.
        showProgress();
        GetRequestData request = new GetRequestData();
        request.uuid = TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.CityList);
        request.reserve = TorchCityFragment.class.getSimpleName();
        request.onDataListener = this;
        request.activity = getActivity();
        RequestHelper.getInstance().requestGetDataFromCMS(request);
    }

    @Override
    public void onDataCompleted(RequestDataBase requestData, ProtocolBase protocolData) {
        hideProgress();
        // A reply of another type, or one with no item list, is dropped after progress is hidden,
        // leaving the rows as they were.
        if (cityRows == null || !(protocolData instanceof TorchCityListElement) || ((TorchCityListElement) protocolData).items == null) {
            return;
        }
        // Clearing first means a second reply replaces the rows instead of adding a second copy of
        // each city.
        cityRows.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(cityRows.getContext());
        for (TorchCityListElement.CityElem city : ((TorchCityListElement) protocolData).items) {
            // attachToRoot false lets the row take layout params from cityRows while it is still
            // added explicitly below.
            View row = inflater.inflate(R.layout.tc_home_city_item, cityRows, false);
            ((CustomTextView) row.findViewById(R.id.city_name)).setText(city.cityName);
            // onClick reads this tag back, so a tap needs no index lookup.
            row.setTag(city);
            row.setOnClickListener(this);
            cityRows.addView(row);
        }
    }

    @Override
    public void onDataFailed(RequestDataBase requestData, ProtocolBase protocolData) {
        // Only progress is hidden; the rows stay as they were.
        hideProgress();
    }

    @Override
    public void onClick(View v) {
        // The tag check ignores views that carry no city, and isCanClick must pass as well before
        // the listener is called.
        if (ViewUtils.isCanClick() && cityListListener != null && v.getTag() instanceof TorchCityListElement.CityElem) {
            cityListListener.onClickCityData((TorchCityListElement.CityElem) v.getTag());
        }
    }
}

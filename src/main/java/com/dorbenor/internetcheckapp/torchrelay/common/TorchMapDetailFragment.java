package com.dorbenor.internetcheckapp.torchrelay.common;

import android.os.Bundle;

import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.customview.WebViewFragment;

/**
 * The route map of one relay day on the torch server's map page, drawn from the KML file named by
 * the "map_url" argument.
 */
public class TorchMapDetailFragment extends WebViewFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        String kmlFile = (bundle != null && bundle.getString("map_url") != null) ? bundle.getString("map_url") : "";
        setURL(ServerApiConst.getTorchUrl() + "/map/googlemap.htm?kmlFile=" + kmlFile + "&zoomSize=15");
    }
}

// Stand-in for the Google Maps Android API (not served by a registry for this support era): only the
// members the app and android-maps-utils 0.4.3 call. No map is drawn: the map keeps its camera, markers and
// shapes, and projects with Web Mercator onto a viewport of the fragment's size.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** A plain view with a hidden built-in my-location button (id 2); the map is handed out once the view exists. */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pending = new ArrayList<>();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        View myLocation = new View(inflater.getContext());
        myLocation.setId(2);
        myLocation.setOnClickListener(v -> map.clickMyLocationButton());
        root.addView(myLocation, new FrameLayout.LayoutParams(48, 48));
        root.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (r > l && b > t) {
                map.width = r - l;
                map.height = b - t;
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
        pending.clear();
        for (OnMapReadyCallback c : callbacks) {
            c.onMapReady(map);
        }
        view.post(map::notifyLoaded);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() != null) {
            callback.onMapReady(map);
            getView().post(map::notifyLoaded);
        } else {
            pending.add(callback);
        }
    }
}

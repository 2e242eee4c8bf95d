/*
 * Shows a grid of sports through a WizardSportsAdapter built on the rio2016 grid layouts. The
 * sports list is created once per fragment and shared by reference: each new adapter receives it,
 * and the static getSports returns the same ArrayList. Item clicks go to a
 * TeamsGridItemClickListener bound to this fragment, and each onCreateView builds a
 * BitmapSizeCache.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.adapter.WizardSportsAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.models.WizardSportsData;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayList;

import unnamed.BitmapSizeCache;
import unnamed.TeamsGridItemClickListener;

public class TeamsGridFragment extends Fragment {
    private String logTag = TeamsGridFragment.class.getSimpleName();
    private LruCache<String, Bitmap> imageCache;
    private WizardSportsAdapter sportsAdapter;
    /**
     * Held by the fragment rather than the view, so the same list object outlives view recreation
     * and is handed to each new adapter.
     */
    private ArrayList<WizardSportsData> sports = new ArrayList<>();

    public static ArrayList getSports(TeamsGridFragment fragment) {
        return fragment.sports;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.rio2016_sports_grid, container, false);

        GridView gridView = (GridView) rootView.findViewById(R.id.sports_gridView);
        sportsAdapter = new WizardSportsAdapter(getActivity(), R.layout.rio2016_sports_adapter, sports, false);
        gridView.setAdapter(sportsAdapter);
        gridView.setOnItemClickListener(new TeamsGridItemClickListener(this));

        // Image cache sized to an eighth of the available memory, in kilobytes
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Example: a 256 MB heap gives maxMemory 262144 KB and a cache of 32768 KB, the size
        // handed to BitmapSizeCache.
        int cacheSize = maxMemory / 8;
        imageCache = new BitmapSizeCache(this, cacheSize);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        SBDebugLog.d(logTag, "onDestroyView()");

        // Calls destroyImageView on the adapter when the view hierarchy goes away; sportsAdapter
        // is replaced on the next onCreateView.
        if (sportsAdapter != null) {
            sportsAdapter.destroyImageView();
        }
    }
}

/*
 * Builds a page holding a swipeable ViewPager of app slides from ImageSlideAdapter, opened at the
 * index passed in the fragment arguments, with a CircleIndicator attached to the pager.
 */
package com.dorbenor.internetcheckapp.result.download;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.customview.CircleIndicator;

public class DownloadFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
    Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.download, container, false);
        // The arguments Bundle must be set; if the "position" key is missing, the pager opens on
        // slide 0.
        int position = getArguments().getInt("position");

        ViewPager pager = (ViewPager) rootView.findViewById(R.id.download_flicker);
        CircleIndicator indicator = (CircleIndicator) rootView.findViewById(R.id
            .download_indicator_flicker);
        pager.setAdapter(new ImageSlideAdapter(getActivity()));
        pager.setCurrentItem(position);
        indicator.setViewPager(pager);

        return rootView;
    }
}

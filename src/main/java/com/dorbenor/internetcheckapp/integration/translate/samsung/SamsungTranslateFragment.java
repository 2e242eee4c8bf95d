/*
 * Shows the translator screen as a full-screen tabbed pager whose pages come from
 * TranslatePagerAdapter, under an orange, shadowless toolbar with an upper-case title. Activity
 * results that reach this fragment are passed to the adapter together with the index of the tab
 * now shown, so the visible page can handle them.
 */
package com.dorbenor.internetcheckapp.integration.translate.samsung;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;

import unnamed.TranslatePagerAdapter;

public class SamsungTranslateFragment extends BaseFragment {
    private SlideTabViewPager viewPager;
    private TranslatePagerAdapter pagerAdapter;

    public SamsungTranslateFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initToolbar calls initBaseToolbar() before it reads getToolbar(), and it skips all
        // styling when no toolbar is returned.
        initToolbar();
        viewPager = new SlideTabViewPager(mActivity);
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The child fragment manager is used so that the pager's pages are held under this
        // fragment rather than under the activity.
        pagerAdapter = new TranslatePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The orange tab style matches the toolbar background set in initToolbar, so the bar and
        // the tabs read as one strip.
        viewPager.setCustomTabStyle(R.color.color_f57923, R.color.color_ffffff,
                R.color.text_color_nor_80ffffff_sel_pre_ffffff_dim_4dffffff);
        return viewPager;
    }

    private void initToolbar() {
        initBaseToolbar();
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.hideShadow();
            toolbar.setTitle(RioBaseApplication.getContext().getResources().getString(R.string.samsung_translate_title).toUpperCase());
            toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_f57923));
        }
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // viewPager is only assigned in onCreateView, so a result that arrives before the view
        // exists is dropped; otherwise the result goes to the page at getCurrentPosition().
        if (viewPager != null) {
            pagerAdapter.dispatchActivityResult(viewPager.getCurrentPosition(), requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}

/*
 * Shows the "what is this" tab: an HTML description, an image carousel in a ViewPagerIndicator,
 * and a button to cultural events when the parent type is "cultural". setPlacesWhatIsThis fills
 * these in and needs the view to exist already. The carousel runs only while this page is the
 * visible one: visibility arrives through setUserVisibleHint, and onPause, onResume and onDestroy
 * act on it. A default image resource, chosen by competition code and app language, is passed to
 * the adapter along with the images.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.controller.AbstractController;
import com.dorbenor.internetcheckapp.spectators.controller.impl.PlacesWhatIsThisControllerImpl;
import com.dorbenor.internetcheckapp.spectators.util.Gradient;
import com.dorbenor.internetcheckapp.spectators.view.PlacesWhatIsThisView;
import com.dorbenor.internetcheckapp.spectators.view.adapter.DefaultSpectatorsAdapterImpl;
import com.dorbenor.internetcheckapp.spectators.view.component.RobotoRegularButton;
import com.dorbenor.internetcheckapp.spectators.view.component.ViewPagerIndicator;

import java.util.List;

import unnamed.SeeCulturalEventsClickListener;

public final class PlacesWhatIsThisFragment extends PlacesChildFragment implements PlacesWhatIsThisView {

    public static final int LINKS_TYPE_CUSTOM = 234;

    private DefaultSpectatorsAdapterImpl adapter;
    private ViewPagerIndicator indicator;
    /**
     * Whether this page is currently in view; onPause and onResume use it so that only that page
     * starts or stops its carousel.
     */
    private boolean selected;

    private RobotoRegularButton seeCulturalEventsButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        controller = new PlacesWhatIsThisControllerImpl();
        View view = inflater.inflate(R.layout.fragment_places_what_is_this, container, false);
        // Looked up here so setPlacesWhatIsThis can toggle it, which means that method must run
        // after onCreateView.
        seeCulturalEventsButton = (RobotoRegularButton) view.findViewById(R.id.btn_see_cultural_events);
        return view;
    }

    /**
     * parentTitle must be non-null, since equals is called on it.
     */
    @Override
    public void setPlacesWhatIsThis(String description, List<String> images, String parentTitle) {
        setDescription(description);
        setImages(images);

        // Check event for btn.
        if (parentTitle.equals("cultural")) {
            seeCulturalEventsButton.setVisibility(View.VISIBLE);
            seeCulturalEventsButton.setOnClickListener ( new SeeCulturalEventsClickListener(this));
        } else {
            seeCulturalEventsButton.setVisibility(View.GONE);
        }
    }

    private void setDescription(String description) {
        View view = getView();
        // The text is parsed as HTML; nothing changes when the view or the description is null.
        if (view != null && description != null) {
            TextView textView = (TextView) view.findViewById(R.id.txv_have_fun_event_about_description);
            textView.setText(Html.fromHtml(description));
        }
    }

    private void setImages(List<String> images) {
        View parentView = getView();
        if (parentView != null && images != null) {
            indicator = (ViewPagerIndicator) parentView.findViewById(R.id.have_fun_event_about_viewpager);
            // Each call builds a new adapter that replaces any earlier one.
            adapter = new DefaultSpectatorsAdapterImpl ( getContext().getApplicationContext (), true, Gradient.VERTICAL);

            // Exactly one image disables the carousel; any other count, including zero, enables
            // and starts it.
            if  (images.size  ()  ==  1) {
                adapter.disableCarousel ();
            } else {
                enableCarousel();
                startCarousel();
            }

            int imageDefaultId = -1;

            PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
            String competitionCode = preferenceHelper.getCurCompCode();
            // The competition code must be non-null. "OG2016" uses one fixed default image, and
            // any other code uses the language-specific placeholder.
            if (competitionCode.equals("OG2016")) {
                imageDefaultId = R.drawable.rio_photo_big_default;
            } else {
                imageDefaultId = getLocalizedPlaceholderId();
            }

            adapter.setDynamicImages(images, imageDefaultId, R.color.color_e9e9e9);

            indicator.setAdapter(adapter);
        }
    }

    /**
     * Falls back to the English placeholder when the language code is null, empty, or not
     * Portuguese, French or Spanish.
     */
    private int getLocalizedPlaceholderId() {
        int placeholderId = R.drawable.rio_photo_big_default_p_eng;
        String langCode = null;
        if (RioBaseApplication.appLangCode != null) {
            langCode = RioBaseApplication.appLangCode.getCode();
        }
        if (!TextUtils.isEmpty(langCode)) {
            if (LangCode.POR.getCode().equals(langCode)) {
                placeholderId = R.drawable.rio_photo_big_default_p_por;
            } else if (LangCode.FRA.getCode().equals(langCode)) {
                placeholderId = R.drawable.rio_photo_big_default_p_fra;
            } else if (LangCode.ESP.getCode().equals(langCode)) {
                placeholderId = R.drawable.rio_photo_big_default_p_spa;
            }
        }
        return placeholderId;
    }

    public void onPageSelected(boolean isSelected) {
        selected = isSelected;
        // indicator stays null until images have been set, so before then only the flag changes.
        if (indicator != null) {
            if (isSelected) {
                startCarousel();
            } else {
                stopCarousel();
            }
        }
    }

    private void stopCarousel() {
        if (indicator != null) {
            indicator.disabledScroll();
            indicator.stopAnimation();
        }
    }

    private void startCarousel() {
        if (indicator != null) {
            indicator.enabledScroll();
            indicator.startAnimation();
        }
    }

    private void enableCarousel() {

        adapter.enableCarousel();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Stops the carousel before teardown so its animation does not outlive the fragment.
        stopCarousel();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Only the selected page has its carousel running, so only that page pauses it here and
        // restarts it in onResume.
        if (selected) {
            stopCarousel();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (selected) {
            startCarousel();
        }
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Routes this page's visibility changes to onPageSelected so the carousel follows the
        // visible tab.
        onPageSelected(isVisibleToUser);
    }

    @Override
    public void scrollViewToTop() {
        // Casts the content view to ScrollView and scrolls the description back to the top.
        if (null != this.placesChildDataContent) {

            ((ScrollView) this.placesChildDataContent).fullScroll(ScrollView.FOCUS_UP);
        }
    }

    @Override
    protected AbstractController getController() {

            // Returns the controller created in onCreateView, which is null before then.
            return this.controller;


    }
}

/*
 * Shows one of two parks, chosen with setPark, as an image plus an HTML description whose link is
 * handled by a LinkClickMovement. The description resource depends on the park and on whether the
 * stored competition code equals a fixed literal, which gives four possible texts. The anchor's
 * text is cut out of the raw string before rendering and passed to the movement method.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.controller.AbstractController;
import com.dorbenor.internetcheckapp.spectators.controller.impl.OlympicParkControllerImpl;

import unnamed.LinkClickMovement;

public final class OlympicParkFragment extends PlacesChildFragment {

    /**
     * Defaults to BARRA and is read only in onCreateView, so setPark must be called before the
     * view is created to change what is shown.
     */
    private OlympicParkFragment.OlympicPark park = OlympicParkFragment.OlympicPark.BARRA;

    public void setPark(OlympicParkFragment.OlympicPark park_) {
        this.park = park_;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Assigns the inherited controller field, which getController returns.
        controller = new OlympicParkControllerImpl();

        // Both parks use this one layout; only the image and the text differ.
        View view = inflater.inflate(R.layout.fragment_places_olympic_park_barra, container, false);

        ImageView image = (ImageView) view.findViewById(R.id.img_have_fun_park);
        image.setImageResource((park == OlympicParkFragment.OlympicPark.BARRA) ?
                R.drawable.olympic_park_barra : R.drawable.olympic_park_deodoro);

        TextView description = (TextView) view.findViewById(R.id.txv_have_fun_park_description);
        String descriptionText;
        boolean isOlympicCompetition = PreferenceHelper.getInstance().getCurCompCode().equals("OG2016");
        if (park == OlympicParkFragment.OlympicPark.BARRA){
            descriptionText = getResources().getString((isOlympicCompetition) ? R.string.have_fun_event_olympic_park_barra : R.string.have_fun_event_paralympic_park_barra);
        } else {
            descriptionText = getResources().getString((isOlympicCompetition) ? R.string.have_fun_event_olympic_park_deodoro : R.string.have_fun_event_paralympic_park_deodoro);
        }
        // Extract the link text between the anchor's opening tag and "</a>"
        int urlLocationStart = descriptionText.indexOf("<a href=\"");
        // Finds the quote that closes the href value and adds 2 to skip that quote and the
        // following '>'. For <a href="x">site</a>, beginUrlLocation lands on 's' and
        // endUrlLocation on the '<' of </a>, so url is "site". Each description resource must
        // contain such an anchor.
        int beginUrlLocation = descriptionText.indexOf('"', urlLocationStart + "<a href=\"".length()) + 2;
        int endUrlLocation = descriptionText.indexOf("</a>",beginUrlLocation);

        String url = descriptionText.substring(beginUrlLocation, endUrlLocation);
        description.setText(Html.fromHtml(descriptionText));

        LinkClickMovement linkClickMovemen = new LinkClickMovement(this, url);
        description
                .setMovementMethod(linkClickMovemen);
        return view;
    }

    @Override
    public void scrollViewToTop() {
        // The content view is null until bindViews runs; the cast requires the layout's content
        // view to be a ScrollView.
        if (placesChildDataContent != null) {
            ((ScrollView) placesChildDataContent).fullScroll(ScrollView.FOCUS_UP);
        }
    }

    @Override
    protected AbstractController getController() {
        return controller;
    }

    public enum OlympicPark {
        BARRA, DEODORO
    }
}

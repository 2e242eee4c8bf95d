/*
 * A collapsing toolbar that copies its scrim state onto an optional collapsed-title view. Each
 * setScrimsShown call stores the state and then updates the title. The title is shown and selected
 * while scrims are shown, and hidden and deselected when they go away. Until setCollapsedTitle is
 * called, these updates are skipped.
 */
package com.dorbenor.internetcheckapp.spectators.view.component;

import android.content.Context;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class SpectatorsCollapsingToolbarLayout extends CollapsingToolbarLayout {
    /**
     * The last value passed to setScrimsShown. areScrimsShown reads it.
     */
    private boolean scrimsShown;
    /**
     * Records whether the title was made visible, so the hide branch runs once after each show
     * rather than on every call without scrims.
     */
    private boolean collapsedTitleShown;
    private TextView collapsedTitle;

    public SpectatorsCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public SpectatorsCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpectatorsCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        // The superclass runs first; then the state is recorded and the title updated.
        super.setScrimsShown(shown, animate);

        SBDebugLog.d(SpectatorsCollapsingToolbarLayout.class.getSimpleName(), "setScrimsShown: " + shown);
        scrimsShown = shown;
        updateCollapsedTitle();
    }
    
    private void updateCollapsedTitle() {
        if (collapsedTitle == null) {
            return;
        }

        if (areScrimsShown()) {
            collapsedTitleShown = true;
            collapsedTitle.setVisibility(VISIBLE);
            // Selecting the view is what starts a marquee on a TextView that uses marquee
            // ellipsizing.
            collapsedTitle.setSelected(true);
        } else if (collapsedTitleShown) {
            collapsedTitleShown = false;
            collapsedTitle.setSelected(false);
            collapsedTitle.setVisibility(INVISIBLE);
        }
    }

    public boolean areScrimsShown() {
        return scrimsShown;
    }

    public void setCollapsedTitle(TextView view) {
        collapsedTitle = view;
    }
}

/*
 * A horizontal strip that shows a venue's sports as up to five seal pictograms, falling back to a
 * comma-separated text label when no pictogram drawable can be found. Construction reads the mini
 * and orientation attributes, inflates one of three layouts, binds the five image slots, the
 * sections and any sport-name views, and starts with names and labels hidden. A caller sets the
 * venue, optionally marks the view as a header, then calls start(). start() hides old pictograms,
 * dismisses any tooltip and fills the strip from the sorted sport list. Drawable names depend on
 * the olympicMode flag, which is read once when the view is built.
 */
package com.dorbenor.internetcheckapp.spectators.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.model.Sport;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.SportPictogramTouchListener;
import unnamed.PictogramClickListener;
import unnamed.PictogramToolTip;

public class SportPictogramView extends LinearLayout {

    /**
     * Filled once in bindViews; index i holds the name view for the i-th non-null sorted sport.
     */
    private ArrayList<View> nameViews = new ArrayList<>();

    public static final float OPACITY_70 = 0.3f;
    public static final float NO_OPACITY = 1f;

    /**
     * Five image slots; sports past the fifth get no pictogram and add nothing to the text label.
     */
    private int[] pictogramIds = new int[]{
            R.id.sport_pictogram1, R.id.sport_pictogram2, R.id.sport_pictogram3,
            R.id.sport_pictogram4, R.id.sport_pictogram5
    };
    private List<ImageView> pictogramViews = new ArrayList<>();
    private boolean olympicMode;
    private LinearLayout pictogramSection;
    private LinearLayout labelsSection;
    private RobotoRegularTextView labelField;
    private boolean inHeader;
    private DeviceUtil deviceUtil;
    private Venue venue;

    /**
     * Static accessors give code outside this class read access to private state.
     */
    public static boolean isInHeader(SportPictogramView view) {
        return view.inHeader;
    }

    public static boolean isFirstPictogramOf(SportPictogramView view, View pictogram) {
        return view.isFirstPictogram(pictogram);
    }

    public SportPictogramView(Context context) {
        super(context);
        init(context, null);
    }

    public SportPictogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SportPictogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        boolean mini = false;
        boolean enableChangeOrientation = true;
        // Read only here, so a later change of the stored competition code does not affect an
        // existing view.
        olympicMode = isOlympicModeOn();
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SportPictogramView);
            // Both attributes keep their defaults (orientation change on, mini off) when the view
            // is built from code with no attributes.
            enableChangeOrientation = a.getBoolean(R.styleable.SportPictogramView_enableChangeOrientation, true);
            mini = a.getBoolean(R.styleable.SportPictogramView_mini, false);
            a.recycle();
        }
        deviceUtil = DeviceUtil.getInstance(context);
        // The landscape layout is used only on a tablet in landscape and only when the attribute
        // allows it.
        boolean isLandscape = enableChangeOrientation && deviceUtil.isTabletLandscape();
        inflateLayout(context, isLandscape, mini);
        bindViews();
    }

    private void inflateLayout(Context context, boolean isLandscape, boolean mini) {
        int layoutReference = R.layout.component_sport_pictogram;
        // Mini takes precedence, so a mini view on a landscape tablet still gets the mini layout.
        if (mini) {
            layoutReference = R.layout.component_sport_pictogram_mini;
        } else if (isLandscape) {
            layoutReference = R.layout.component_sport_pictogram_land;
        }
        LayoutInflater
                .from(context)
                .inflate(layoutReference, this);
    }

    public boolean isOlympicModeOn() {
        String code = PreferenceHelper.getInstance().getCurCompCode();
        // Returns true both when no code is stored and when it equals the fixed code; either case
        // selects the "rio_o" names, any other code the "rio_p" names.
        return (code == null || code.equals("OG2016"));
    }

    private void bindViews() {
        // Add sport pictograms to list
        for (int id : pictogramIds) {
            ImageView imageView = (ImageView) findViewById(id);
            pictogramViews.add(imageView);
        }

        // The section helpers check these fields for null, so a layout without these ids leaves
        // them untouched.
        labelsSection = (LinearLayout) findViewById(R.id.labels_section);
        pictogramSection = (LinearLayout) findViewById(R.id.pictogram_section);
        labelField = (RobotoRegularTextView) findViewById(R.id.label_field);

        // FIND_VIEWS_WITH_TEXT collects every descendant whose text contains "sport_name", so the
        // sport-name views are found by their layout text, not by id.
        findViewsWithText(nameViews, "sport_name", View.FIND_VIEWS_WITH_TEXT);

        // Both stay hidden until populateSports decides between pictograms and the text label.
        hideNameViews();
        hideLabelsSection();
    }

    /**
     * Must run before start(), because populateSports reads the venue's sports without a null
     * check.
     */
    public SportPictogramView setVenueInstance(Venue venue) {
        this.venue = venue;
        return this;
    }

    /**
     * In a header on a phone the white seal is loaded; everywhere else the blue one is loaded.
     */
    public SportPictogramView setInHeader() {
        inHeader = Boolean.TRUE;
        return this;
    }

    public void start() {
        // Hiding all five slots first clears pictograms left over from an earlier call.
        resetHints();
        populateSports();
    }

    /**
     * Get the "seal blue" version of a sport pictogram
     */
    public String getSealBluePictogram(Sport sport) {
        if (olympicMode) {
            return formatPictogramName(sport, "rio_o_seal_%s_blue");
        } else {
            return formatPictogramName(sport, "rio_p_seal_%s_blue");
        }
    }

    /**
     * Same selection as the blue variant, with the white asset names.
     */
    public String getSealWhitePictogram(Sport sport) {
        if (olympicMode) {
            return formatPictogramName(sport, "rio_o_seal_%s_white");
        } else {
            return formatPictogramName(sport, "rio_p_seal_%s_white");
        }
    }

    /**
     * Get the logic image name for a given sport with a given format.
     *
     * @param sport  Sport
     * @param format Format to apply to print the name
     * @return A string representing the name of the asset; null if the sport has no code
     */
    private String formatPictogramName(Sport sport, String format) {
        final String sportCode = sport.getCode();
        // Example: sport code "ATH" in Olympic mode with the blue format gives
        // "rio_o_seal_ath_blue"; Locale.ROOT keeps the lowercasing the same on every device
        // locale.
        return (sportCode == null ? null :
                String.format(format, sportCode.toLowerCase(Locale.ROOT)));
    }

    private void hidePictogramSection() {
        setPictogramSectionVisibility(View.GONE);
    }

    private void showPictogramSection() {
        setPictogramSectionVisibility(View.VISIBLE);
    }

    private void setPictogramSectionVisibility(int visibility) {
        if (pictogramSection != null) {
            pictogramSection.setVisibility(visibility);
        }
    }

    private void hideLabelsSection() {
        setLabelsSectionVisibility(View.GONE);
    }

    private void showLabelsSection() {
        setLabelsSectionVisibility(View.VISIBLE);
    }

    private void clearLabelField() {
        setValueToLabelField("");
    }

    private void appendLabel(String text, boolean isLastSport) {
        // Builds the label by appending; for sports A then B it holds "A, " after the first call
        // and "A, B" after the second, because only the last sport gets no separator.
        if (labelField != null) {
            String sOrigin = (String) labelField.getText();
            String newText = text;
            if (!isLastSport) {
                newText += ", ";
            }
            setValueToLabelField(sOrigin + newText);
        }
    }

    private void setValueToLabelField(String value) {
        if (labelField != null) {
            labelField.setText(value);
        }
    }

    private void setLabelsSectionVisibility(int visibility) {
        if (labelsSection != null) {
            labelsSection.setVisibility(visibility);
        }
    }

    private void hideNameViews() {
        for (View sportName : nameViews) {
            sportName.setVisibility(View.GONE);
        }
    }

    private void resetHints() {
        hidePictogramViews();
        cancelLastHint();
    }

    private void hidePictogramViews() {
        for (View sportPictogram : pictogramViews) {
            sportPictogram.setVisibility(View.GONE);
        }
    }

    public static void cancelLastHint() {
        PictogramToolTip.dismiss();
    }

    /**
     * Starts in text mode (label shown, pictograms hidden); loadPictogram switches to pictogram
     * mode as soon as any drawable resolves.
     */
    private void populateSports() {
        Venue venue = this.venue;
        List<Sport> sports = venue.getSports();
        if (null != sports) {
            // Sorts the returned list in place using Sport's natural ordering, so both slots and
            // names follow that order.
            Collections.sort(sports);
            showLabelsSection();
            hidePictogramSection();
            clearLabelField();
            int iconCount = 0;
            for (final Sport sport : sports) {
                if (null == sport) {
                    continue;
                }

                // The balanced name goes to the tooltip and name views; the text label uses the
                // raw name.
                String sportName = PictogramToolTip.balanceLines(sport.getName());
                if (iconCount < pictogramViews.size()) {
                    ImageView imageView = pictogramViews.get(iconCount);
                    // A sport counts as last when iconCount + 1 equals the full list size.
                    appendLabel(sport.getName(), (iconCount + 1) == sports.size());
                    // Hidden until loadPictogram finds a drawable for it.
                    imageView.setVisibility(View.GONE);
                    if (inHeader) {
                        if (deviceUtil.isSmartPhone()) {
                            loadPictogram(imageView, getSealWhitePictogram(sport));
                        } else {
                            loadPictogram(imageView, getSealBluePictogram(sport));
                        }
                    } else {
                        loadPictogram(imageView, getSealBluePictogram(sport));
                    }
                    setupSportHint(imageView, sportName);
                }

                // The name view is picked by the same counter as the image slot, so names stay
                // aligned with pictograms.
                if (nameViews != null && !nameViews.isEmpty()) {
                    final TextView nameView = (TextView) nameViews.get(iconCount);
                    nameView.setText(sportName);
                    nameView.setVisibility(View.VISIBLE);
                }
                // Counts only non-null sports, since null entries skip this increment.
                iconCount++;
            }
        }
    }

    private void loadPictogram(ImageView imageView, String imageName) {
        // The drawable is found by name at run time (plain name, type drawable) in the app package.
        // Without a name or a drawable of that name, the image stays hidden and the label stays.
        int resId = imageName == null ? 0 : getResources()
                .getIdentifier(
                        imageName,
                        "drawable",
                        getContext().getPackageName()
                );
        // Zero means no name or no drawable with that name, so the slot stays hidden.
        if (resId == 0) {
            return;
        }
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
        imageView.setVisibility(View.VISIBLE);

        // Once one image loads, the strip stays in pictogram mode even if later sports have no
        // drawable.
        hideLabelsSection();
        showPictogramSection();
    }

    private void setupSportHint(ImageView imageView, final String sportName) {
        // Listeners are attached only if tooltips are enabled when the strip is filled; enabling
        // tooltips later does not add them to existing slots.
        if (isEnabledSportHint()) {
            imageView.setOnTouchListener(new SportPictogramTouchListener(this));
            imageView.setOnClickListener(new PictogramClickListener(this, sportName));
        }
    }

    public void disableSportHint() {
        PictogramToolTip.disableTooltips();
    }

    public boolean isEnabledSportHint() {
        return PictogramToolTip.isEnabled();
    }

    private boolean isFirstPictogram(View currentPictogram) {
        // True only for the slot at index 0 of the pictogram list; a null view gives false.
        return (pictogramViews != null && currentPictogram != null)
                && pictogramViews.indexOf((ImageView) currentPictogram) == 0;
    }

    /**
     * Like cancelLastHint and disableSportHint, this calls a static PictogramToolTip method and is
     * not tied to this instance.
     */
    public static void enableSportHint() {
        PictogramToolTip.enableTooltips();
    }
}

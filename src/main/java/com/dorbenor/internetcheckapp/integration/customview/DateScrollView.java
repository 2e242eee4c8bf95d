/*
 * Shows a horizontal strip of day cells built from a date range, where one cell can be selected
 * and centred and other cells can be enabled or disabled against a list of available dates.
 * initViews inflates a phone or tablet layout plus a shadow view. setDateRange rebuilds the cells,
 * tagging each with its own Calendar and ordinal position. setAvailableDate, selectDate and
 * scrollToSelected then update selectedView, the enabled flags and the scroll position using
 * getScrollOffset. layoutType is read when cells are created, so call setLayoutStyleType before
 * setDateRange, and the shared lock serialises range and availability updates. The nested
 * CustomRadioSelectView draws each cell's filled circle and animates its diameter when the cell's
 * selected state changes.
 */
package com.dorbenor.internetcheckapp.integration.customview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.DateItemClickListener;
import unnamed.DateLongClickListener;
import unnamed.DateScrollRunnable;
import unnamed.DateScrollStyle;
import unnamed.RadioSelectRunnable;

/**
 * Horizontal scroll-able date view that allows user to browse the dates
 */
public class DateScrollView extends LinearLayout {

    /**
     * Layout style of the date items
     */
    public enum Type {
        /**
         * Large and Small select the cell widths, number sizes, text colours, month label styling
         * and whether dot dividers sit between cells.
         */
        Large, Small
    }

    /**
     * Returns the Calendar object stored on the selected cell by setDateRange, not a copy. Before
     * any cell has been selected it returns the current time in TimeUtility.WOW_TIME_ZONE.
     */
    public Calendar getSelectedDate() {
        final Calendar cal;
        if (selectedView != null) {
            cal = (Calendar) selectedView.getTag(R.id.id_data_tag);
        } else {
            cal = Calendar.getInstance(TimeUtility.WOW_TIME_ZONE);
        }
        return cal;
    }

    /**
     * Implemented by callers, stored by setDateClickListener and exposed to helper classes through
     * accessDateClickListener.
     */
    public interface DateClickListener {
        public boolean onDateClick(Calendar selectedDate);
    }

    /**
     * Held by setDateRange, setAvailableDate and clearAvailableDate so that rebuilding the cells
     * and changing their enabled flags never interleave.
     */
    private final Object lock = new Object();

    private DateClickListener dateClickListener;

    /**
     * Month divider. Use only for small size
     */
    private View firstDivider;

    /**
     * Second month divider. Use only for large size
     */
    private View secondDivider;

    /**
     * Scroll view object
     */
    private HorizontalScrollView scrollView;

    /**
     * Month and date container object
     */
    private LinearLayout monthContainer, dateContainer;

    /**
     * Shows startDate's abbreviated month in upper case; initListeners gives it a long-click
     * listener, so it must be found in every inflated layout.
     */
    private CustomTextView monthText;

    /* Start, end and total date range(D-Day) of object */
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Day count from TimeUtility.getDDay between the two range strings; setDateRange builds
     * dayRange + 1 cells from it.
     */
    private long dayRange;
    private String[] dateRange;
    /**
     * The list reference last passed to setAvailableDate. setDateRange consults it while building
     * cells, and a null or empty list leaves new cells enabled.
     */
    private ArrayList<Calendar> availableDates;

    /**
     * Small item margin
     */
    private final int phoneGap = R.dimen._4px;

    /**
     * Phone item width
     */
    private final int itemWidth = R.dimen._168px;

    /**
     * Small size margin
     */
    private final int tabletGap = R.dimen._1px;

    /**
     * Small size item width
     */
    private final int tabletSmallItemWidth = R.dimen._74px;

    /**
     * Larger size item width
     */
    private final int tabletLargeItemWidth = R.dimen._120px;

    /**
     * Defaults to Large. createDateItem and getScrollOffset read it, so existing cells keep their
     * old size until setDateRange runs again.
     */
    private Type layoutType = Type.Large;

    /**
     * The cell currently shown as selected. It stays null until selectDate or setAvailableDate
     * picks a cell.
     */
    private View selectedView;

    /**
     * First child of this view; it receives all background calls so the colour does not spread
     * over shadowView.
     */
    private View rootView;

    /**
     * Second child, stacked below rootView by the vertical orientation; showShadow and hideShadow
     * toggle it.
     */
    private View shadowView;

    /* Accessors used by the listeners and runnables of this view */

    public static DateClickListener accessDateClickListener(DateScrollView view) {
        return view.dateClickListener;
    }

    public static void accessSelectDate(DateScrollView view, View target, boolean lazy) {
        // Routes to selectDate; lazy true requests a smooth scroll and false an instant jump.
        view.selectDate(target, lazy);
    }

    public static void accessScrollToSelected(DateScrollView view, boolean lazy) {
        view.scrollToSelected(lazy);
    }

    public static void accessReset(DateScrollView view) {
        view.reset();
    }

    /**
     * Every constructor chains to the three-argument one, so initViews always runs exactly once.
     */
    public DateScrollView(Context context) {
        this(context, null, 0);
    }

    public DateScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Both views are inflated with attachToRoot false and then added explicitly, which guarantees
     * rootView is child 0 and shadowView is child 1.
     */
    private void initViews() {
        if (BuildConst.IS_TABLET) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.tablet_date_scroll_layout, this, false);
        } else {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.date_scroll_layout, this, false);
        }

        if (BuildConst.IS_TABLET) {
            shadowView = LayoutInflater.from(getContext()).inflate(R.layout.tablet_toolbar_shadow_layout, this, false);
        } else {
            shadowView = LayoutInflater.from(getContext()).inflate(R.layout.toolbar_shadow_layout, this, false);
        }

        setOrientation(VERTICAL);
        monthText = (CustomTextView) rootView.findViewById(R.id.date_scroll_month);
        firstDivider = rootView.findViewById(R.id.date_scroll_month_divider);
        secondDivider = rootView.findViewById(R.id.date_scroll_month_divider_2);
        scrollView = (HorizontalScrollView) rootView.findViewById(R.id.date_scroll);
        dateContainer = (LinearLayout) rootView.findViewById(R.id.date_scroll_container);
        monthContainer = (LinearLayout) rootView.findViewById(R.id.date_scroll_month_container);
        // Turning off motion-event splitting here and on the scroll view and this view sends a
        // multi-touch gesture to one child only, so two cells cannot be pressed at the same time.
        dateContainer.setMotionEventSplittingEnabled(false);
        scrollView.setMotionEventSplittingEnabled(false);
        this.setMotionEventSplittingEnabled(false);
        addView(rootView);
        addView(shadowView);
        // Must run after monthText has been looked up, because the listener is attached to it.
        initListeners();
    }

    public void showShadow() {
        if (shadowView != null) {
            shadowView.setVisibility(VISIBLE);
        }
    }

    public void hideShadow() {
        if (shadowView != null) {
            shadowView.setVisibility(GONE);
        }
    }

    /**
     * Any background call that arrives before initViews has assigned rootView, such as during the
     * superclass constructor, falls back to this view itself.
     */
    @Override
    public void setBackground(Drawable background) {
        if (rootView != null) {
            rootView.setBackground(background);
        } else {
            super.setBackground(background);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        if (rootView != null) {
            rootView.setBackgroundColor(color);
        } else {
            super.setBackgroundColor(color);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        if (rootView != null) {
            rootView.setBackgroundResource(resid);
        } else {
            super.setBackgroundResource(resid);
        }
    }

    @Override
    public Drawable getBackground() {
        if (rootView != null) {
            return rootView.getBackground();
        } else {
            return super.getBackground();
        }
    }

    /**
     * Create date item instance with display string
     *
     * @return date item instance
     */
    private RelativeLayout createDateItem(String displayString) {
        // Builds one cell: a RelativeLayout holding a CustomRadioSelectView circle, added first so
        // it draws underneath, and a centred single-line number. Cell size is chosen by device and
        // layoutType: tablet Large uses _120px by _46px, tablet Small uses _74px by _46px, and
        // phone uses _168px by _144px. These values must stay in step with the widths used by
        // getScrollOffset.
        final RelativeLayout.LayoutParams viewParam;
        final Resources res = getResources();

        // set up item size and dot size
        LinearLayout.LayoutParams rootParam = null;
        if (BuildConst.IS_TABLET) {
            if (layoutType.equals(Type.Large)) {
                rootParam = new LinearLayout.LayoutParams(toPixelSize(tabletLargeItemWidth), toPixelSize(R.dimen._46px));
            } else {
                rootParam = new LinearLayout.LayoutParams(toPixelSize(tabletSmallItemWidth), toPixelSize(R.dimen._46px));
            }
        } else {
            rootParam = new LinearLayout.LayoutParams(toPixelSize(itemWidth), toPixelSize(R.dimen._144px));
        }

        final RelativeLayout.LayoutParams textParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        final RelativeLayout rootLayout = new RelativeLayout(getContext());
        rootLayout.setLayoutParams(rootParam);

        final CustomTextView textView = new CustomTextView(getContext());
        final CustomRadioSelectView selectView = new CustomRadioSelectView(getContext());

        // Numeric size and color definition
        final int numericSize;
        final ColorStateList textColor;

        // Tablets use one number size and circle size for both styles, and only the colour list
        // changes; phones vary all three with the style.
        if (BuildConst.IS_TABLET) {
            numericSize = R.dimen._16px;
            viewParam = new RelativeLayout.LayoutParams(toPixelSize(R.dimen._30px), toPixelSize(R.dimen._30px));
            if (layoutType.equals(Type.Large)) {
                textColor = res.getColorStateList(R.color.text_color_nor_sel_ffffff_dim_80ffffff);
            } else {
                textColor = res.getColorStateList(R.color.text_color_nor_9a9a9a_sel_ffffff_dim_809a9a9a);
            }

        } else {
            if (layoutType.equals(Type.Large)) {
                numericSize = R.dimen._48px;
                textColor = res.getColorStateList(R.color.text_color_nor_sel_ffffff_dim_80ffffff);
                viewParam = new RelativeLayout.LayoutParams(toPixelSize(R.dimen._93px), toPixelSize(R.dimen._93px));
            } else {
                numericSize = R.dimen._42px;
                textColor = res.getColorStateList(R.color.text_color_nor_9a9a9a_sel_ffffff_dim_809a9a9a);
                viewParam = new RelativeLayout.LayoutParams(toPixelSize(R.dimen._75px), toPixelSize(R.dimen._75px));
            }
        }

        viewParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        // Both children copy the cell's drawable state, so the cell's selected and enabled flags
        // drive the text ColorStateList.
        selectView.setDuplicateParentStateEnabled(true);
        selectView.setLayoutParams(viewParam);
        // The size has already been converted to pixels by toPixelSize, so it is applied in PX
        // units to avoid scaling it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, toPixelSize(numericSize));
        textView.setTextColor(textColor);
        textParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        textView.setDuplicateParentStateEnabled(true);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(textParam);
        textView.setSingleLine(true);
        textView.setText(displayString);
        // ViewGroup.setSelected dispatches to its children, so selecting the cell also calls
        // CustomRadioSelectView.setSelected and starts its animation.
        rootLayout.addView(selectView);
        rootLayout.addView(textView);
        return rootLayout;
    }

    /**
     * Converts a dimen resource id to a whole pixel count through getDimensionPixelSize. The gap
     * and width fields hold resource ids, not pixel values.
     */
    private int toPixelSize(int dimenResId) {
        return getResources().getDimensionPixelSize(dimenResId);
    }

    /**
     * To create divider for small style
     */
    private View createDivider() {
        // Square dot divider placed between cells in the Small style only, centred vertically in
        // the horizontal container. Its side matches phoneGap or tabletGap, which getScrollOffset
        // adds as the gap.
        final LinearLayout.LayoutParams divParam;
        if (BuildConst.IS_TABLET) {
            divParam = new LinearLayout.LayoutParams(toPixelSize(R.dimen._1px), toPixelSize(R.dimen._1px));
        } else {
            divParam = new LinearLayout.LayoutParams(toPixelSize(R.dimen._4px), toPixelSize(R.dimen._4px));
        }
        divParam.gravity = Gravity.CENTER;

        final View divider = new View(getContext());
        divider.setBackgroundColor(getResources().getColor(R.color.color_66000000));
        divider.setLayoutParams(divParam);
        return divider;
    }

    /**
     * Scroll-offset calculation using given view
     *
     * @param currentSelectedView date item to center
     * @return offset value
     */
    private int getScrollOffset(View currentSelectedView) {
        // Computes the scroll x that centres a cell. It sums the widths of the preceding cells,
        // plus index − 1 gaps in the Small style, then subtracts half of the space left around one
        // cell. Finally it adds the width difference between this view and the scroll view.
        // Example with size 100, gap 4, index 3, view width 500 and scroll width 400: 300 + 8 =
        // 308, then 308 − 200 = 108, then 108 + 100 = 208.
        int offset = 0;
        if (currentSelectedView != null) {
            // id_position counts cells only, not dividers, so the index is the ordinal of the day
            // and not the child index.
            final int index = (Integer) currentSelectedView.getTag(R.id.id_position);
            int size = 0;
            int divider = 0;
            if (BuildConst.IS_TABLET) {
                if (layoutType.equals(Type.Large)) {
                    size = toPixelSize(tabletLargeItemWidth);
                    divider = 0;
                } else {
                    size = toPixelSize(tabletSmallItemWidth);
                    divider = toPixelSize(tabletGap);
                }
            } else {
                size = toPixelSize(itemWidth);
                divider = toPixelSize(phoneGap);
            }

            // Every device and style branch adds the same cell width. Only the Small style adds
            // gaps, and it skips the gap after the last preceding cell.
            for (int i = 0; i < index; i++) {
                if (BuildConst.IS_TABLET) {
                    if (layoutType.equals(Type.Large)) {
                        offset = offset + size;
                    } else {
                        offset = offset + size;
                    }
                } else {
                    offset = offset + size;
                }

                if (layoutType.equals(Type.Small)) {
                    if (i != index - 1) {
                        offset = offset + divider;
                    }
                }
            }
            // For early cells the result goes negative; HorizontalScrollView clamps the scroll
            // position at zero.
            offset = offset - (getWidth() - size) / 2;
            offset = offset + (getWidth() - scrollView.getWidth());
        }
        return offset;
    }

    /**
     * Set new date range
     *
     * @param range start and end date strings
     */
    public void setDateRange(String[] range) {
        // Requires at least two entries and ignores any extra ones; otherwise nothing changes,
        // including the stored dateRange.
        if (range != null && range.length > 1) {
            this.dateRange = range;
            setDateRange(range[0],range[1]);
        }
    }

    /**
     * Set up new date range and distribute date items.
     *
     * @param from lower date range boundary
     * @param to   upper date range boundary
     */
    public void setDateRange(String from, String to) {
        // All existing cells and dividers are removed first, so repeated calls replace the strip
        // instead of appending to it.
        synchronized (lock) {
            // Clear the date container view
            dateContainer.removeAllViews();

            // Set date boundaries
            startDate = TimeUtility.getCalender(from);
            endDate = TimeUtility.getCalender(to);
            dayRange = TimeUtility.getDDay(from, to);

            // Set month text
            final String monthString = TimeUtility.formatDate("MMM", startDate);
            // The label shows only the start month, even when the range runs into the following
            // month.
            monthText.setText(monthString.toUpperCase());
            final int start = startDate.get(Calendar.DATE);
            View datePlaceHolder = null;
            // The loop runs i from 0 to dayRange, which gives dayRange + 1 cells. Example: start
            // on the 28th of a 31-day month with dayRange 4 gives targetDate 32, and cells are set
            // to days 28 through 32. The lenient Calendar rolls days 32 and beyond into the next
            // month, so the last cell shows 1.
            final int targetDate = startDate.get(Calendar.DATE) + (int) dayRange;
            for (int i = 0, pos = 0; i <= targetDate - start; i++, pos++) {
                // Each cell gets its own Calendar copied from startDate's time, so the tags never
                // share a mutable instance.
                final Calendar copy = Calendar.getInstance(TimeUtility.WOW_TIME_ZONE);
                copy.setTime(startDate.getTime());
                copy.set(Calendar.DATE, start + i);
                datePlaceHolder = createDateItem(String.valueOf(copy.get(Calendar.DATE)));

                datePlaceHolder.setTag(R.id.id_data_tag, copy);
                // Dividers receive no tags. This lets the lookup loops skip them through the null
                // data check, and setAvailableDate disables them.
                datePlaceHolder.setTag(R.id.id_position, pos);
                datePlaceHolder.setOnClickListener(new DateItemClickListener(this));
                dateContainer.addView(datePlaceHolder);

                // In the Small style a divider follows every cell except the last one.
                if (layoutType.equals(Type.Small) && i != targetDate - start) {
                    dateContainer.addView(createDivider());
                }

                // Prepare disabled view
                if (availableDates != null && availableDates.size() > 0) {
                    // As in setAvailableDate, the cell is enabled only when some entry has the
                    // same year, month and day.
                    datePlaceHolder.setEnabled(false);
                    for (Calendar e : availableDates) {
                        if (TimeUtility.isSameDay(e, copy)) {
                            datePlaceHolder.setEnabled(true);
                            break;
                        }
                    }
                }
            }
        }

    }

    /**
     * Move selected view indicator into given date
     */
    public void moveTargetDate(int targetDate) {
        // Matches only the day of month, so in a range that spans two months the earlier cell with
        // that day wins. If no cell matches, the selection is left unchanged. Uses a smooth
        // scroll.
        if (dateContainer != null) {
            View target = null;
            for (int i = 0; i < dateContainer.getChildCount(); i++) {
                target = dateContainer.getChildAt(i);
                final Object data = target.getTag(R.id.id_data_tag);
                if (data != null) {
                    final Calendar targetCal = (Calendar) data;
                    if (targetCal.get(Calendar.DATE) == targetDate) {
                        selectDate(target, true);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Set given date as the current selected date
     *
     * @param targetDate is the day of the month in the target date
     */
    public void setTargetDate(int targetDate) {
        // Same day-of-month lookup as moveTargetDate, but it selects with an instant jump instead
        // of a smooth scroll.
        if (dateContainer != null) {
            View target = null;
            for (int i = 0; i < dateContainer.getChildCount(); i++) {
                target = dateContainer.getChildAt(i);
                final Object data = target.getTag(R.id.id_data_tag);
                if (data != null) {
                    final Calendar targetCal = (Calendar) data;
                    if (targetCal.get(Calendar.DATE) == targetDate) {
                        selectDate(target, false);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Clear previous and set the new set of enabled date cells
     *
     * @param enabledDates enabled dates
     * @param lazy         update the cells even when the list is null
     */
    public void setAvailableDate(ArrayList<Calendar> enabledDates, boolean lazy) {
        setAvailableDate(enabledDates, lazy, null);
    }

    /**
     * Clear previous and set the new set of enabled date cells
     *
     * @param enableDateList enabled dates
     * @param lazy           update the cells even when the list is null
     * @param fallbackDate   date to select; when null the first enabled date is selected
     */
    public void setAvailableDate(ArrayList<Calendar> enableDateList, boolean lazy, Calendar fallbackDate) {
        // Stores the caller's list object itself, so a later clearAvailableDate empties that same
        // list. A null list with lazy false is only stored. A null list with lazy true, or an
        // empty list, disables every cell.
        synchronized (lock) {
            this.availableDates = enableDateList;
            if (dateContainer != null) {
                if (enableDateList != null || lazy) {
                    View target = null;
                    for (int i = 0; i < dateContainer.getChildCount(); i++) {
                        final View cell = dateContainer.getChildAt(i);
                        // Every child is deselected first, so when no target is found the strip
                        // shows no selection while selectedView keeps its old reference.
                        cell.setSelected(false);
                        final Object data = cell.getTag(R.id.id_data_tag);
                        if (data != null) {
                            final Calendar cellData = (Calendar) data;
                            if (enableDateList != null && enableDateList.size() > 0) {
                                // A non-matching entry disables the cell and a matching one
                                // re-enables it and stops the loop. The final state is therefore
                                // enabled exactly when some entry has the same year, month and
                                // day; for example, entries [3rd, 5th] against the 5th end
                                // enabled.
                                for (int w = 0; w < enableDateList.size(); w++) {
                                    final Calendar item = enableDateList.get(w);
                                    if (cellData.get(Calendar.YEAR) == item.get(Calendar.YEAR) && cellData.get(Calendar.MONTH) == item.get(Calendar.MONTH)
                                            && cellData.get(Calendar.DAY_OF_MONTH) == item.get(Calendar.DAY_OF_MONTH)) {
                                        cell.setEnabled(true);
                                        // Only the first qualifying cell in strip order is taken.
                                        // When fallbackDate is null this is the first enabled
                                        // cell; otherwise it is the enabled cell on fallbackDate's
                                        // day. If that day is not enabled, target stays null.
                                        if (target == null) {
                                            if (fallbackDate == null) {
                                                target = cell;
                                            } else if (cellData.get(Calendar.YEAR) == fallbackDate.get(Calendar.YEAR) && cellData.get(Calendar.MONTH) == fallbackDate.get(Calendar.MONTH)
                                                    && cellData.get(Calendar.DAY_OF_MONTH) == fallbackDate.get(Calendar.DAY_OF_MONTH)) {
                                                target = cell;
                                            }
                                        }
                                        break;
                                    } else {
                                        cell.setEnabled(false);
                                    }
                                }

                            } else {
                                cell.setEnabled(false);
                            }
                        } else {
                            cell.setEnabled(false);
                        }
                    }

                    if (target != null) {
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        selectedView = target;
                        scrollToSelected(false);
                        // Jumps instantly to the target, then after 200 ms posts a
                        // DateScrollRunnable built with this view.
                        postDelayed(new DateScrollRunnable(this), 200);
                    }
                }
            }
        }
    }

    /**
     * Clear the available date list
     */
    public void clearAvailableDate() {
        // Re-enables every child, dividers included, and empties the stored list in place.
        synchronized (lock) {
            if (availableDates != null) {
                availableDates.clear();
            }
            if (dateContainer != null) {
                for (int i = 0; i < dateContainer.getChildCount(); i++) {
                    dateContainer.getChildAt(i).setEnabled(true);
                }
            }
        }
    }

    /**
     * Scroll view to the selected date item
     *
     * @param lazy for smooth animation
     */
    private void scrollToSelected(boolean lazy) {
        // Requires a non-null selectedView, which it dereferences. It tags the view with "" for a
        // smooth scroll or "N" for an instant one, then marks it selected.
        if (lazy) {
            selectedView.setTag(R.id.id_string_tag, "");
            scrollView.smoothScrollTo(getScrollOffset(selectedView), 0);
        } else {
            selectedView.setTag(R.id.id_string_tag, "N");
            scrollView.scrollTo(getScrollOffset(selectedView), 0);
        }
        selectedView.setSelected(true);
    }

    /**
     * Select the clicked view
     *
     * @param view  that user has just touched
     * @param lazy, set true for smooth scrolling
     */
    private void selectDate(View view, boolean lazy) {
        // The previous cell is deselected only when a different cell is chosen; selecting the same
        // cell again just scrolls to it once more.
        if (selectedView != null) {
            if (!view.equals(selectedView)) {
                selectedView.setSelected(false);
            }
        }
        selectedView = view;
        if (lazy) {
            selectedView.setTag(R.id.id_string_tag, "");
            scrollView.smoothScrollTo(getScrollOffset(view), 0);
        } else {
            selectedView.setTag(R.id.id_string_tag, "N");
            scrollView.scrollTo(getScrollOffset(view), 0);
        }
        view.setSelected(true);
    }

    /**
     * Set external click listener
     *
     * @param listener click listener
     */
    public void setDateClickListener(DateClickListener listener) {
        // Replaces any earlier listener; null is stored as given.
        this.dateClickListener = listener;
    }

    /**
     * Get external click listener
     *
     * @return click listener
     */
    public DateClickListener getDataClickListener() {
        return dateClickListener;
    }

    /**
     * Set layout style type using extended type
     *
     * @param type layout style type
     */
    public void setLayoutStyleType(Type type) {
        // Restyles only the month label and the two dividers, so existing cells keep their old
        // style until setDateRange rebuilds them. firstDivider and monthText must exist in the
        // layout, while secondDivider and monthContainer may be missing.
        this.layoutType = type;
        if (layoutType.equals(Type.Large)) {
            firstDivider.setVisibility(GONE);
            if (secondDivider != null) {
                secondDivider.setVisibility(VISIBLE);
            }
            monthText.setTextColor(getResources().getColor(R.color.color_80ffffff));
            if (BuildConst.IS_TABLET) {
                if (monthContainer != null) {
                    ((LinearLayout.LayoutParams) monthContainer.getLayoutParams()).setMargins(0, 0, 0, 0);
                }
            } else {
                monthText.setPadding(0, 0, 0, 0);
            }
        } else {
            firstDivider.setVisibility(VISIBLE);
            if (secondDivider != null) {
                secondDivider.setVisibility(GONE);
            }
            monthText.setTextColor(getResources().getColor(R.color.color_9a9a9a));
            if (BuildConst.IS_TABLET) {
                if (monthContainer != null) {
                    ((LinearLayout.LayoutParams) monthContainer.getLayoutParams()).setMargins(getResources().getDimensionPixelSize(R.dimen._16px), 0, 0, 0);
                }
            } else {
                monthText.setPadding(getResources().getDimensionPixelSize(R.dimen._15px), 0, 0, 0);
            }
        }
    }

    /**
     * Called on a long click on the month label; does nothing.
     */
    private void reset() {
    }

    /**
     * The long-click listener is constructed with this view, which lets it reach private members
     * through the static accessors.
     */
    private void initListeners() {
        monthText.setOnLongClickListener(new DateLongClickListener(this));
    }


    /**
     * Custom radio select view that draws circle wave around the center
     */
    public static class CustomRadioSelectView extends View implements ValueAnimator.AnimatorUpdateListener {
        /**
         * Centre of the circle, set in onLayout; it stays at 0 until a layout pass changes the
         * bounds.
         */
        private int centerX = 0;
        private int centerY = 0;
        /**
         * Animated object: ObjectAnimator drives its "size" property through the setSize and
         * getSize methods, and onDraw reads the size as the circle's diameter.
         */
        private DateScrollStyle sizeModel;
        private Paint paint;
        private final int slowDuration = 300;
        private final int fastDuration = 100;
        /**
         * Resting diameter as a fraction of the smaller side; for a 100 px side the circle settles
         * at 96.8 px.
         */
        private final float shrinkRatio = 0.968f;
        /**
         * primarySet holds the grow animations (pulse and settle) and secondarySet the shrink ones
         * (hide and reset). Every new animation first cancels both.
         */
        private AnimatorSet primarySet;
        private AnimatorSet secondarySet;

        /* Accessors used by the pre-draw listener of this view */

        public static AnimatorSet accessAnimateSettle(CustomRadioSelectView view) {
            return view.animateSettle();
        }

        public static AnimatorSet accessAnimateReset(CustomRadioSelectView view) {
            return view.animateReset();
        }

        public static AnimatorSet accessAnimatePulse(CustomRadioSelectView view) {
            return view.animatePulse();
        }

        public static AnimatorSet accessAnimateHide(CustomRadioSelectView view) {
            return view.animateHide();
        }

        /**
         * Only programmatic construction is offered; it chains with null attributes and no default
         * style.
         */
        public CustomRadioSelectView(Context context) {
            this(context, null, 0);
        }


        public CustomRadioSelectView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            initState();
        }

        /**
         * The centre is recomputed only when the bounds change, using half the measured width and
         * height.
         */
        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (changed) {
                centerX = this.getMeasuredWidth() / 2;
                centerY = this.getMeasuredHeight() / 2;
            }
        }

        /**
         * Initiate state data
         */
        private void initState() {
            // Colour comes from color_5fbb46, and ratio and offset both start at 0; the size is
            // not set here.
            paint = new Paint();
            sizeModel = new DateScrollStyle();
            sizeModel.setColor(getResources().getColor(R.color.color_5fbb46));
            sizeModel.setRatio(0.0f);
            sizeModel.setOffset(0.0f);
        }

        /**
         * Create a animator object that pulse the current date cell
         *
         * @return animator set
         */
        private AnimatorSet animatePulse() {
            // Grows from the current size to the smaller side in 100 ms, then eases down to the
            // resting size in another 100 ms; for example 0 to 90 to 87.12. The set is returned
            // without being started.
            cancelAnimations();
            final float min = Math.min(getMeasuredWidth(), getMeasuredHeight());
            final float from = sizeModel.getSize();
            final ObjectAnimator pulseStart = ObjectAnimator.ofFloat(sizeModel, "size", from, min);
            final ObjectAnimator pulseEnd = ObjectAnimator.ofFloat(sizeModel, "size", min, min * shrinkRatio);
            pulseStart.setDuration(fastDuration);
            pulseStart.setInterpolator(new AccelerateDecelerateInterpolator());
            pulseStart.addUpdateListener(this);

            pulseEnd.setDuration(fastDuration);
            pulseEnd.setInterpolator(new AccelerateDecelerateInterpolator());
            pulseEnd.addUpdateListener(this);
            primarySet = new AnimatorSet();
            primarySet.playSequentially(pulseStart, pulseEnd);
            return primarySet;
        }

        /**
         * Shrink radio cell at the non-selected position
         *
         * @return animator
         */
        private AnimatorSet animateHide() {
            // Shrinks from the current size to 0 over 300 ms with an accelerating curve; it is
            // returned unstarted.
            cancelAnimations();
            final float from = sizeModel.getSize();
            final ObjectAnimator hideRadio = ObjectAnimator.ofFloat(sizeModel, "size", from, 0).setDuration(slowDuration);
            hideRadio.setInterpolator(new AccelerateInterpolator());
            hideRadio.addUpdateListener(this);
            secondarySet = new AnimatorSet();
            secondarySet.playSequentially(hideRadio);

            return secondarySet;
        }

        /**
         * Set current selected date(with animation) to it normal size
         *
         * @return animator
         */
        private AnimatorSet animateSettle() {
            // Holds the size at the resting diameter for 300 ms, so the circle snaps to full size
            // with no visible growth; each frame still redraws.
            cancelAnimations();
            final float min = Math.min(getMeasuredWidth(), getMeasuredHeight()) * shrinkRatio;
            final ObjectAnimator settleAnimator = ObjectAnimator.ofFloat(sizeModel, "size", min, min).setDuration(slowDuration);
            settleAnimator.addUpdateListener(this);
            primarySet = new AnimatorSet();
            primarySet.playSequentially(settleAnimator);
            return primarySet;
        }

        /**
         * Set the radio cell size to zero
         *
         * @return animator
         */
        private AnimatorSet animateReset() {
            // Holds the size at 0 for 300 ms, which hides the circle at once.
            cancelAnimations();
            final ObjectAnimator settleAnimator = ObjectAnimator.ofFloat(sizeModel, "size", 0, 0).setDuration(slowDuration);
            settleAnimator.addUpdateListener(this);
            secondarySet = new AnimatorSet();
            secondarySet.playSequentially(settleAnimator);
            return secondarySet;
        }

        /**
         * Cancel pending animations when new operation takes place
         */
        private void cancelAnimations() {
            // Cancels whichever set is running and strips the listeners from its ObjectAnimators.
            // This stops animators that have been replaced from triggering further redraws.
            if (primarySet != null) {
                if (primarySet.isRunning()) {
                    primarySet.cancel();
                }
                for (Animator anim : primarySet.getChildAnimations()) {
                    if (anim instanceof ObjectAnimator) {
                        ((ObjectAnimator) anim).removeAllUpdateListeners();
                        anim.removeAllListeners();
                    }
                }
            }

            if (secondarySet != null) {
                if (secondarySet.isRunning()) {
                    secondarySet.cancel();
                }
                for (Animator anim : secondarySet.getChildAnimations()) {
                    if (anim instanceof ObjectAnimator) {
                        ((ObjectAnimator) anim).removeAllUpdateListeners();
                        anim.removeAllListeners();
                    }
                }
            }
        }

        /**
         * Runs both when the cell dispatches its own selected state and when called directly. It
         * hands this view and the new state to a RadioSelectRunnable through
         * ViewUtils.addOnPreDrawListener.
         */
        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            ViewUtils.addOnPreDrawListener(this, new RadioSelectRunnable(this, selected));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The Paint is reset on every frame so no earlier settings carry over. The radius is
            // half the animated size, so a size of 0 draws nothing visible.
            super.onDraw(canvas);
            canvas.save();
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(sizeModel.getColor());

            canvas.drawCircle(centerX, centerY, sizeModel.getSize() / 2.0f, paint);
            canvas.restore();
        }

        /**
         * Each animation frame requests a redraw; postInvalidate also works when called off the UI
         * thread.
         */
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            postInvalidate();
        }
    }

}

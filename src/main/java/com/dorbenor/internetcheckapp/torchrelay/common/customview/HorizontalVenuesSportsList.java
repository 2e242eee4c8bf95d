/*
 * Horizontally scrolling row of square sport pictogram items, each built from a discipline code
 * and tagged as Olympic (OG2016) or Paralympic (PG2016). setSportsListData clears the row and
 * sends a discipline query through DisciplineCmd, passing a callback that holds this view. Items
 * and separators are made by buildSportItem and createDivider, which the static helpers expose to
 * outside code. showToastAtView places a custom toast just above a given view, with a background
 * chosen by competition. getViewWidth and getViewHeight measure a view that has not been laid out,
 * so the toast can be offset by its own size.
 */
package com.dorbenor.internetcheckapp.torchrelay.common.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.lanleno.simba.android.framework.module.database.command.DisciplineCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst.DISCIPLINE_DATA;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.util.ArrayList;

import unnamed.MixedDisciplineCallback;
import unnamed.OlympicDisciplineCallback;
import unnamed.ParalympicDisciplineCallback;
import unnamed.SportItemClickListener;

public class HorizontalVenuesSportsList extends HorizontalScrollView {
    private final String TAG = HorizontalVenuesSportsList.class.getSimpleName();
    /**
     * Most recent toast, kept only so cancelToast can hide it before the next one is shown.
     */
    private Toast toast;
    /**
     * One command object for the whole view; setSportsListData cancels it before issuing each new
     * query.
     */
    private DisciplineCmd disciplineCmd;

    /**
     * Single row that holds every item, since a HorizontalScrollView can host only one direct
     * child.
     */
    private LinearLayout container;
    /**
     * Item views last built with isSaveView true, one per competition; a later saved item of the
     * same kind replaces the earlier one.
     */
    private View olympicView;
    private View paralympicView;

    /**
     * Static forwarding helpers that give code outside this class access to private fields and
     * methods; the callbacks created below are handed this instance.
     */
    public static View getOlympicView(HorizontalVenuesSportsList list) {
        return list.olympicView;
    }

    public static View callBuildSportItem(HorizontalVenuesSportsList list, String discipline_code, boolean isOlympic, boolean isFirstItem, boolean isPositionIndicator, boolean isSaveView) {
        return list.buildSportItem(discipline_code, isOlympic, isFirstItem, isPositionIndicator, isSaveView);
    }

    public static void callShowToastAtView(HorizontalVenuesSportsList list, View view, String toastMsg, String competition, boolean positionInDicator) {
        list.showToastAtView(view, toastMsg, competition, positionInDicator);
    }

    public static View getParalympicView(HorizontalVenuesSportsList list) {
        return list.paralympicView;
    }

    public static LinearLayout getContainer(HorizontalVenuesSportsList list) {
        return list.container;
    }

    public static View callCreateDivider(HorizontalVenuesSportsList list) {
        return list.createDivider();
    }

    public static DisciplineCmd getDisciplineCmd(HorizontalVenuesSportsList list) {
        return list.disciplineCmd;
    }

    public HorizontalVenuesSportsList(Context context) {
        this(context, null);
    }

    public HorizontalVenuesSportsList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalVenuesSportsList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Builds the empty row on every constructor path, so container is never null after
        // construction.
        initView();
    }

    private void initView() {
        this.disciplineCmd = new DisciplineCmd();

        container = new LinearLayout(getContext());
        container.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        addView(container);
    }

    private View buildSportItem(String discipline_code, boolean isOlympic, boolean isFirstItem, boolean isPositionIndicator, boolean isSaveView) {
        View sportItemView = null;

        // A null or empty code yields null and stores nothing, so callers must check the result
        // before adding it.
        if (discipline_code == null || TextUtils.isEmpty(discipline_code)) {
            return sportItemView;
        }

        sportItemView = new View(getContext());

        int dividerSizePx = getResources().getDimensionPixelSize(R.dimen._7px);

        // The competition code picks the pictogram set and is also handed to the click listener.
        String competition = isOlympic ? "OG2016" : "PG2016";
        LinearLayout.LayoutParams itemParams;
        Drawable sportImgSelectorDrawable = null;
        if (discipline_code != null && !TextUtils.isEmpty(discipline_code)) {
            int sportImgRes = SportsUtil.getSportsImgResourcewithComp(competition, discipline_code, "white");
            sportImgSelectorDrawable = SportsUtil.getSportsImgSelectorDrawable(sportImgRes);
        }

        // Square item sized by the _129px dimension; the first item gets only a right margin so
        // the row starts flush, and later items get equal left and right margins.
        itemParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen._129px), getResources().getDimensionPixelSize(R.dimen._129px));
        if (isFirstItem) itemParams.setMargins(0, 0, dividerSizePx, 0);
        else itemParams.setMargins(dividerSizePx, 0, dividerSizePx, 0); // 7px

        sportItemView.setBackgroundDrawable(sportImgSelectorDrawable);
        sportItemView.setLayoutParams(itemParams);
        // The listener gets this list, the competition, the code and the indicator flag; what a
        // tap does is decided there.
        sportItemView.setOnClickListener(new SportItemClickListener(this,isOlympic,competition,discipline_code,isPositionIndicator));

        if (isSaveView) {
            if (isOlympic) {
                olympicView = sportItemView;
            } else {
                paralympicView = sportItemView;
            }
        }

        return sportItemView;
    }

    /**
     * Thin vertical separator: width from _2px, height from _72px, with the _45px margin on both
     * sides.
     */
    private View createDivider() {
        View dividerView = new View(getContext());
        int dividerSidePx = getResources().getDimensionPixelSize(R.dimen._45px);
        int dividerHeightPx = getResources().getDimensionPixelSize(R.dimen._72px);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen._2px), dividerHeightPx);
        dividerParams.setMargins(dividerSidePx, 0, dividerSidePx, 0); // side margin 45px

        dividerView.setBackgroundColor(getResources().getColor(R.color.color_80ffffff));
        dividerView.setLayoutParams(dividerParams);
        return dividerView;
    }

    /**
     * Reads getMeasuredWidth and getMeasuredHeight, so the view must already be measured; an
     * unmeasured view reports 0 for both.
     */
    private void showToastAtView(View view, String toastMsg, String competition, boolean positionInDicator) {
        int coordinate[] = new int[2];
        int viewHeight = view.getMeasuredHeight();
        int viewWidth = view.getMeasuredWidth();

        view.getLocationInWindow(coordinate);
        int coordinateX = coordinate[0];
        // With the flag, the anchor moves to the view's horizontal centre; otherwise it stays at
        // the left edge. Y is moved up by the view's height so the toast sits above it. Example: a
        // view at (300, 500) in the window, 120 wide and 120 high, gives X 360 with the flag and Y
        // 380.
        if (positionInDicator) {
            coordinateX = coordinateX + (viewWidth / 2);
        }
        int coordinateY = coordinate[1] - viewHeight;
        // Hides the previous toast first so a new tap replaces it instead of waiting in the system
        // toast queue.
        cancelToast();
        showToast(toastMsg, coordinateX, coordinateY, competition, positionInDicator);
    }

    private void showToast(String toastMsg, int coordinateX, int coordinateY, String competition, boolean positionInDicator) {
        SBDebugLog.d(TAG, "CoordinateX : " + coordinateX + ", CoordinateY : " + coordinateY);
        // A fresh layout is inflated for each toast with no parent, so the text view is not laid
        // out yet and its size is found by measuring it below.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.tc_pictogram_toast, null);
        TextView toast_text = (TextView) layout.findViewById(R.id.toast_text);

        // Any competition other than PG2016, including null, gets the Olympic background.
        if ("PG2016".equals(competition)) {
            toast_text.setBackgroundResource(R.drawable.toast_shape_rounded_paralympic);
        } else {
            toast_text.setBackgroundResource(R.drawable.toast_shape_rounded_olympic);
        }

        toast_text.setText(toastMsg);

        // The text is measured after it is set so the size reflects the message. With the flag,
        // half the text width is subtracted to centre the toast on the anchor: an anchor X of 360
        // and an 80 wide text give 320.
        int fixedMargin = (int) getViewWidth(toast_text);
        int yFixedMargin = (int) getViewHeight(toast_text);
        if (positionInDicator) {
            coordinateX -= (fixedMargin / 2);
        }

        toast = new Toast(getContext());
        // LEFT | TOP makes the offsets a position from the top-left corner; Y also moves up by
        // half the text height, so 380 with a 40 high text becomes 360.
        toast.setGravity(Gravity.LEFT | Gravity.TOP, coordinateX, coordinateY - yFixedMargin / 2);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    private void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    public void setSportsListData(ArrayList<String> olympicList, ArrayList<String> paraOlympicList) {
        // Cancels the pending query and empties the row, so rebuilding starts from nothing.
        disciplineCmd.cancelCmd();
        container.removeAllViews();

        // Three cases by which lists are non-empty: only Olympic, only Paralympic, or both; if
        // both are null or empty, no query is sent and the row stays empty.
        if (olympicList != null && olympicList.size() > 0 && (paraOlympicList == null || paraOlympicList.size() <= 0)) {
            DBRequestData d = new DBRequestData();
            d.cmdId = DISCIPLINE_DATA.SELECT_FROM_COMP_DISC.ordinal();
            d.competition = "OG2016";
            d.disciplineList = olympicList;
            disciplineCmd.requestCmd(d, new OlympicDisciplineCallback(this));
        } else if (paraOlympicList != null && paraOlympicList.size() > 0 && (olympicList == null || olympicList.size() <= 0)) {
            DBRequestData d = new DBRequestData();
            d.cmdId = DISCIPLINE_DATA.SELECT_FROM_COMP_DISC.ordinal();
            d.competition = "PG2016";
            d.disciplineList = paraOlympicList;
            disciplineCmd.requestCmd(d, new ParalympicDisciplineCallback(this));
        } else if (olympicList != null && olympicList.size() > 0 && paraOlympicList != null && paraOlympicList.size() > 0) {
            // With both lists, only the Olympic disciplines are queried here; the Paralympic list
            // travels inside MixedDisciplineCallback for it to handle.
            DBRequestData d = new DBRequestData();
            d.cmdId = DISCIPLINE_DATA.SELECT_FROM_COMP_DISC.ordinal();
            d.competition = "OG2016";
            d.disciplineList = olympicList;
            disciplineCmd.requestCmd(d, new MixedDisciplineCallback(this, paraOlympicList));
        }

    }


    /**
     * Maps a LayoutParams constant or pixel count to a measure mode: MATCH_PARENT and positive
     * sizes give EXACTLY, WRAP_CONTENT gives AT_MOST, and 0 or any other value gives UNSPECIFIED.
     * So a width of 720 is measured EXACTLY at 720, while 0 leaves that axis unconstrained.
     */
    private int getMeasureSpecMode(int size) {
        int mode = MeasureSpec.UNSPECIFIED;
        if (size == ViewGroup.LayoutParams.MATCH_PARENT || size == ViewGroup.LayoutParams.MATCH_PARENT) {
            mode = MeasureSpec.EXACTLY;
        } else if (size > 0) {
            mode = MeasureSpec.EXACTLY;
        } else if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = MeasureSpec.AT_MOST;
        } else {
            mode = MeasureSpec.UNSPECIFIED;
        }
        return mode;
    }

    /**
     * This method calls measure on the view, which changes its measured size as a side effect. A
     * fixed height, which already includes the padding, is returned without measuring.
     */
    public float getViewHeight(View view) {

        if (view == null) {
            return 0;
        }

        float retVal = 0;

        ViewGroup.LayoutParams params = view.getLayoutParams();

        // Measures only when the height is not a fixed pixel value. The width constraint is a
        // positive params.width, else the current measured width of a view that has a parent and
        // was measured, else the device width from SBDeviceInfo.getWidthEx.
        if (params == null || params.height == ViewGroup.LayoutParams.MATCH_PARENT || params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int layoutWidth = SBDeviceInfo.getWidthEx();
            int layoutHeight = 0;

            if (params != null && params.width > 0) {
                layoutWidth = params.width;
            } else {
                if (view.getParent() != null) {
                    if (view.getMeasuredWidth() > 0) {
                        layoutWidth = view.getMeasuredWidth();
                    }
                }
            }

            if (params != null && params.height > 0) {
                layoutHeight = params.height;
            }

            // A layoutHeight of 0 maps to UNSPECIFIED, so the height comes out at its natural size
            // for the chosen width.
            view.measure(MeasureSpec.makeMeasureSpec(layoutWidth, getMeasureSpecMode(layoutWidth)), MeasureSpec.makeMeasureSpec(layoutHeight, getMeasureSpecMode(layoutHeight)));

            float measuredHeight = Math.max(layoutHeight, view.getMeasuredHeight());
            retVal = measuredHeight;
        } else {
            retVal = params.height;
        }

        return retVal;
    }

    /**
     * Mirror of getViewHeight with the axes swapped. A fixed params.width is returned as is.
     * Otherwise the height is constrained (positive params.height, then the measured height of an
     * attached view, then SBDeviceInfo.getHeightEx) and the width is measured unconstrained, which
     * for a text view gives the width its text needs. Measuring also changes the view's measured
     * size.
     */
    public float getViewWidth(View view) {

        if (view == null) {
            return 0;
        }

        float retVal = 0;

        ViewGroup.LayoutParams params = view.getLayoutParams();

        if (params == null || params.width == ViewGroup.LayoutParams.MATCH_PARENT || params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int layoutHeight = SBDeviceInfo.getHeightEx();
            int layoutWidth = 0;

            if (params != null && params.height > 0) {
                layoutHeight = params.height;
            } else {
                if (view.getParent() != null) {
                    if (view.getMeasuredHeight() > 0) {
                        layoutHeight = view.getMeasuredHeight();
                    }
                }
            }

            if (params != null && params.width > 0) {
                layoutWidth = params.width;
            }

            view.measure(MeasureSpec.makeMeasureSpec(layoutWidth, getMeasureSpecMode(layoutWidth)), MeasureSpec.makeMeasureSpec(layoutHeight, getMeasureSpecMode(layoutHeight)));

            float measuredWidth = Math.max(layoutWidth, view.getMeasuredWidth());
            retVal = measuredWidth;
        } else {
            retVal = params.width;
        }

        return retVal;
    }

}

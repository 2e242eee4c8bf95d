/*
 * A FrameLayout that shows one of two info layouts, chosen by an AddType, and keeps a view holder
 * over the one shown. setScoreType stores the type and rebuilds the child: RECORDS inflates the
 * records layout with AddRecordsInfoViewHolder, and every other type inflates the common layout
 * with AddCommonInfoViewHolder. setData acts only when its type equals the stored one, so
 * setScoreType must be called first. setData then runs the type check methods, and each returns
 * true only when both the stored type and the holder class match.
 */
package com.dorbenor.internetcheckapp.result.common.customview.addinfo;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.customview.CustomBaseViewHolder;

public class AddInfoView extends FrameLayout {
    private FrameLayout container;
    private LayoutInflater inflater;
    private Context context;
    private AddType addType;

    private CustomBaseViewHolder viewHolder;

    public AddInfoView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AddInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AddInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @TargetApi(21)
    public AddInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    public void initView() {
        // The view is its own container, so each inflated layout attaches directly under it.
        container = this;
        inflater = LayoutInflater.from(context);
    }

    public void setScoreType(AddType scoreType) {
        this.addType = scoreType;
        setAddView();
    }

    public void setAddView() {
        // Clearing first keeps repeated setScoreType calls from stacking one layout on top of
        // another.
        container.removeAllViews();
        // Switching on a null addType throws NullPointerException, so setAddView needs a type set
        // beforehand.
        switch (addType) {
            case RECORDS:
                inflater.inflate(R.layout.add_records_info, container);
                viewHolder = new AddRecordsInfoViewHolder(container);
                break;
            default:
                inflater.inflate(R.layout.add_common_info, container);
                viewHolder = new AddCommonInfoViewHolder(container);
                break;
        }
    }

    public void setData(AddType type, String... params) {
        if (addType==type) {
            // the weather cases fall through to one another
            switch (type) {
                // RECORDS returns at once and so skips the trailing precipitation check.
                case RECORDS: checkRecordsType(params); return;
                // For SAND_TEMP the sand, winds, humidity and pressure checks run, the switch
                // breaks, then the precipitation check runs. WINDS starts one step later, and
                // CHAN_OF_PREC hits default and reaches only the precipitation check.
                case SAND_TEMP: checkSandTempType(params);
                case WINDS: checkWindsType(params);
                case HUMIDITY: checkHumidityType(params);
                case BARO_PRES: checkBaroPresType(params); break;
                default: break;
            }
            checkChanOfPrecType(params);
        }

    }

    private boolean checkSandTempType(String[] params) {
        return addType == AddType.SAND_TEMP && viewHolder instanceof AddCommonInfoViewHolder;
    }

    private boolean checkWindsType(String[] params) {
        return addType == AddType.WINDS &&viewHolder instanceof AddCommonInfoViewHolder;
    }

    private boolean checkHumidityType(String[] params) {
        return addType == AddType.HUMIDITY &&viewHolder instanceof AddCommonInfoViewHolder;
    }

    private boolean checkBaroPresType(String[] params) {
        return addType == AddType.BARO_PRES &&viewHolder instanceof AddCommonInfoViewHolder;
    }

    private boolean checkChanOfPrecType(String[] params) {
        return addType == AddType.CHAN_OF_PREC &&viewHolder instanceof AddCommonInfoViewHolder;
    }

    private boolean checkRecordsType(String[] params) {
        return addType == AddType.RECORDS &&viewHolder instanceof AddRecordsInfoViewHolder;
    }

    public enum AddType {
        SAND_TEMP,
        WINDS,
        HUMIDITY,
        BARO_PRES,
        CHAN_OF_PREC,
        RECORDS
    }

}

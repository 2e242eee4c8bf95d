/*
 * Base holder for result detail rows. It keeps the owning adapter and the row's view type, leaves
 * binding to subclasses, and offers helpers to shrink autofit text and to look up athlete and NOC
 * rows by code.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter;

import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.autofitText.AutofitTextView;
import com.dorbenor.internetcheckapp.result.common.table.model.TableRowData;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;

public class ResultsDetailItemViewHolder extends BaseItemViewHolder<TableRowData> {

    public ResultsDetailItemAdapter mAdapter;

    /**
     * The view type the adapter created this holder for; subclasses switch on it to pick their
     * views and to choose which bind branch runs.
     */
    protected int layoutType;

    public ResultsDetailItemViewHolder(View itemView, ResultsDetailItemAdapter adapter, int viewType) {
        super(itemView);
        mAdapter = adapter;

        layoutType = viewType;
    }

    @Override
    public void setBindViewHolder(TableRowData data, int position, Object... objs) {
        // Implemented by subclasses
    }

    /**
     * Sets the minimum to 20 pixels below the current size; for example, 42px gives 22px.
     * getTextSize returns pixels as a float, which is cast down to an int.
     */
    protected void setTextAutoFit(AutofitTextView textView) {
        if (textView != null) {
            int initTextSize = (int) textView.getTextSize();
            int minTextSize = initTextSize - 20;
            textView.setMinTextSize(minTextSize);
        }
    }

    /**
     * Both lookup helpers skip the database query and return null for an empty or null code.
     */
    protected AthleteTable getAthleteTable(String code) {
        AthleteTable athlete = null;
        if (!TextUtils.isEmpty(code)) {
            athlete = new AthleteCmd().getAthleteData(code);
        }
        return athlete;
    }

    protected NOCTable getNocTable(String code) {
        NOCTable noc = null;
        if (!TextUtils.isEmpty(code)) {
            noc= new NOCCmd().getNOCData(code);
        }
        return noc;
    }

}

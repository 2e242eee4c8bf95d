/*
 * Shows the live_unit text of the first athlete in the scoreboard rank list in one text view, with
 * no rolling and no timer.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.scoreboard;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.module.network.protocol.element.ScoreboardElement;

import java.util.ArrayList;

/**
 * Live unit만 보여주는 형식
 * 동작방식 : 첫 번째 선수의 live unit 값을 보여주기만 하는 기능
 */
public class ScoreRankLiveUnitViewHolder extends ScoreboardBaseViewHolder {
    private CustomTextView liveUnitTitle; // Live unit


    public ScoreRankLiveUnitViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View itemView) {
        liveUnitTitle = (CustomTextView) itemView.findViewById(R.id.sports_results_detail_scoreboard_live_unit_title);
    }

    @Override
    public void setData(ScoreboardElement data) {
        // Returns without touching the view when the data, the view or rankInfo is missing, so any
        // earlier text stays.
        if (data == null || liveUnitTitle == null || data.rankInfo == null) {
            return;
        }

        ArrayList<ScoreboardElement.Athlete> athleteList = data.rankInfo.athleteList;
        if (athleteList != null && athleteList.size() > 0) {
            // Only index 0 is read, so an empty list or a null first entry leaves the title
            // unchanged.
            ScoreboardElement.Athlete athlete = athleteList.get(0);
            if (athlete != null) {
                liveUnitTitle.setText(athlete.live_unit);
            }
        }
    }

}

package com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.scoreboard;

import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.module.network.protocol.element.ScoreboardElement;

/**
 * The view holder for score board rank type 'BEFORE'
 */
public class ScoreRankBeforeViewHolder extends ScoreboardBaseViewHolder {
    /**
     * The date view of competition
     */
    private CustomTextView competitionDate;

    public ScoreRankBeforeViewHolder(View view) {
        super(view);
    }

    /**
     * Initialize the objects of the 'before' score board
     * which contains the competition date
     * @param view The convert view
     */
    @Override
    public void initView(View view) {
        competitionDate = (CustomTextView) view.findViewById(R.id.sports_results_detail_scoreboard_rank_competition_date);
    }

    /**
     * Set score and time data with the element
     * @param element The schedule score board information
     */
    @Override
    public void setData(ScoreboardElement element) {

        // Without a start_datetime nothing is set, so the view keeps its earlier text.
        if(element != null
                && !TextUtils.isEmpty(element.start_datetime) && competitionDate != null){
            String characterMonth = null;
            // A hide_start_date_yn of "Y" selects the month-day format without a time. Any other
            // value, including empty, uses month-day-time.
            if (!TextUtils.isEmpty(element.hide_start_date_yn)
                    && element.hide_start_date_yn.equals("Y")) {
                characterMonth = TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_MONTH_DAY.format(),
                        element.start_datetime);
                // If formatting yields nothing, start_text is shown unchanged and TE adds nothing.
                if (TextUtils.isEmpty(characterMonth)) {
                    characterMonth = element.start_text;
                } else {
                    // This takes the text from the last space onward, space included, and
                    // upper-cases it. The formatted value must contain a space. replace changes
                    // every occurrence of that text in the string.
                    String month = characterMonth.substring(characterMonth.lastIndexOf(" "));
                    String monthUpperCase = month.toUpperCase();
                    characterMonth = characterMonth
                            .replace(month, monthUpperCase);
                    // the "TE" discipline also shows the start text after the date
                    if ("TE".equals(mDisciplineCode)) {
                        characterMonth += " " + element.start_text;
                    }
                }
            } else {
                characterMonth = TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_MONTH_DAY_TIME.format(),
                        element.start_datetime);
                if (!TextUtils.isEmpty(characterMonth)) {
                    // This upper-cases the text between index 3 and the last space, so the
                    // formatted value needs its last space after index 3.
                    String month = characterMonth.substring(3, characterMonth.lastIndexOf(" "));
                    String monthUpperCase = month.toUpperCase();
                    characterMonth = characterMonth.replace(month, monthUpperCase);
                }
            }

            competitionDate.setText(characterMonth);
        }
    }
}

/*
 * Binds a header row that shows a countdown to the medal start day and today's date. Binding
 * ignores data and position. It makes the day view visible and picks the background from whether
 * the current competition code equals the OLYMPICS code. It then fills the two text views,
 * skipping any view the layout lacks.
 */
package unnamed;

import android.text.Html;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.constants.OlympicType;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility.DateFormatType;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.EventScheduleListAdapter;

public class MedalDayViewHolder extends BaseItemViewHolder {

    final EventScheduleListAdapter adapter;

    private View medalDayView;
    private View medalOlympicView;
    private CustomTextView remainDaysText;
    private CustomTextView theDayText;

    public MedalDayViewHolder(EventScheduleListAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;

        medalDayView = view.findViewById(R.id.medal_day);
        medalOlympicView = view.findViewById(R.id.medal_olympic);

        remainDaysText = (CustomTextView) view.findViewById(R.id.remaindays);
        theDayText = (CustomTextView)view.findViewById(R.id.theday);

    }

    @Override
    public void setBindViewHolder(Object data, int position, Object... obj) {
        if (medalDayView != null) {
            medalDayView.setVisibility(View.VISIBLE);
        }

        if (medalOlympicView != null) {
            if(OlympicType.OLYMPICS.getCode().equals(PreferenceHelper.getInstance().getCurCompCode())) {
                medalOlympicView.setBackgroundResource( R.drawable.rio_bg_medals_date );
            } else {
                medalOlympicView.setBackgroundResource( R.drawable.rio_bg_medals_date_paralympic );
            }
        }

        if (remainDaysText != null) {
            long days = TimeUtility.getDDay(TimeUtility.OLYMPIC_MEDALS_START_DAY,
                    TimeUtility.getCurrentTime(DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_TITLE.
                            format(), TimeUtility.WOW_TIME_ZONE));

            String daysWord = itemView.getContext().getString(R.string.day);

            // The countdown appears only while days is positive and isFinishCompetition() is
            // false. Zero, negative or finished cases show just the day word. Example: days 5
            // fills remain_days with the day word and "5", rendered as HTML.
            if(days > 0 && !TimeUtility.isFinishCompetition()) {
                remainDaysText.setText(Html.fromHtml(itemView.getContext().getString(R.string.remain_days, daysWord, String.valueOf(days))));
            } else {
                remainDaysText.setText(daysWord);
            }
        }

        if (theDayText != null) {
            // Unlike the countdown date, this one is formatted without the WOW_TIME_ZONE argument,
            // and it is upper-cased.
            theDayText.setText(TimeUtility.getCurrentTime(DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_TITLE.format()).toUpperCase());
        }

    }
}

/*
 * Fills the rows of a game's extra-info list. Each holder is created for one row layout type and
 * looks up only the text views that type uses. At bind time it writes an official's name, a legend
 * entry or an officials title into those views. The caller passes row objects as varargs, read by
 * slot: index 0 for an official, 1 for a legend entry and 2 for an official title. A slot is used
 * only when both its object type and the holder's layoutType match.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter;

import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.autofitText.AutofitTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.table.model.TableRowData;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.model.GameIrmData;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.model.GameOfficialData;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.model.GameOfficialTitleData;

/**
 * AdditionalInfoViewHolder
 * 경기상세 추가정보 리스트의 view holder
 */

public class AdditionalInfoViewHolder extends ResultsDetailItemViewHolder {


    /**
     * Row layout type ids, compared against layoutType from the base class. Only REFEREE, LEGEND
     * and REFEREE_TITLE get views bound here, so holders of the other types keep every view field
     * null and their binds write nothing.
     */
    public static final int ADDITIONAL_INFORMATION_REFEREE = 819;

    public static final int ADDITIONAL_INFORMATION_LEGEND = 820;

    public static final int ADDITIONAL_INFORMATION_COPYRIGHT = 821;

    public static final int ADDITIONAL_INFORMATION_DIVIDER = 822;

    public static final int ADDITIONAL_INFORMATION_LEADER_BOARD_TYPE = 825;

    public static final int ADDITIONAL_INFORMATION_REFEREE_TITLE = 824;

    // referee
    private AutofitTextView refereePosView;
    private CustomTextView refereeNameView;
    // irm text
    private CustomTextView legendTitleView;
    private CustomTextView legendTextView;

    public AdditionalInfoViewHolder(View itemView, ResultsDetailItemAdapter adapter, int viewType) {
        super(itemView, adapter, viewType);
        // Views are looked up once per holder, keyed by the view type the adapter passed in, and
        // reused on every later bind.
        switch (layoutType){
                // referee
            case ADDITIONAL_INFORMATION_REFEREE:
                refereePosView = (AutofitTextView) itemView.findViewById(R.id.sports_game_additional_info_referee_pos);
                refereeNameView = (CustomTextView) itemView.findViewById(R.id.sports_game_additional_info_referee_name);
                // Lets the position label shrink to 20 pixels below its starting size when the
                // text does not fit.
                setTextAutoFit(refereePosView);
                break;

                // irm
            case ADDITIONAL_INFORMATION_LEGEND:
            // LEGEND and REFEREE_TITLE rows share one pair of views, so both fall through to the
            // same two lookups; setBindViewHolder then toggles which of the two is visible.
            case ADDITIONAL_INFORMATION_REFEREE_TITLE:
                legendTitleView = (CustomTextView) itemView.findViewById(R.id.sports_game_additional_info_legend_title);
                legendTextView = (CustomTextView) itemView.findViewById(R.id.sports_game_additional_info_legend_text);
                break;
        }
    }

    @Override
    public void setBindViewHolder(TableRowData data, int position, Object... objs) {
        // A null varargs array means there is nothing to draw, and the views keep whatever an
        // earlier bind put in them.
        if (null == objs) {
            return;
        }

        if (objs[0] instanceof GameOfficialData && layoutType == ADDITIONAL_INFORMATION_REFEREE) {
            GameOfficialData referee = (GameOfficialData) objs[0];
            // Divider entries skip the text writes and leave the row's views as they were.
            if (!referee.isDivider) {
                // The code is appended in parentheses only when it is present; for example, name
                // ABC with code XYZ gives "ABC (XYZ)", and an empty code shows the bare name.
                String name = TextUtils.isEmpty(referee.official_noc_code)
                        ? referee.official_nm
                        : referee.official_nm+" ("+referee.official_noc_code+")";

                refereePosView.setText(referee.official_pos);
                refereeNameView.setText(name);
            }
        } else if (objs[1] instanceof GameIrmData && layoutType == ADDITIONAL_INFORMATION_LEGEND) {
            GameIrmData irm = (GameIrmData) objs[1];
            if (!irm.isDivider) {
                // With no legend text the row shows "code = text" in the text view. With legend
                // text only the title view is shown, reading the "Legend" heading.
                if (TextUtils.isEmpty(irm.legend_text)) {
                    String legend = irm.irm_code + " = " + irm.irm_text;
                    legendTitleView.setVisibility(View.GONE);
                    legendTextView.setVisibility(View.VISIBLE);
                    legendTextView.setText(legend);
                } else {
                    legendTitleView.setVisibility(View.VISIBLE);
                    legendTitleView.setText(R.string.legend);
                    legendTextView.setVisibility(View.GONE);
                }
            }
        } else if (objs[2] instanceof GameOfficialTitleData && layoutType == ADDITIONAL_INFORMATION_REFEREE_TITLE) {
            GameOfficialTitleData title = (GameOfficialTitleData) objs[2];
            if (!title.isDivider) {
                // With no title the row shows the official's name in the text view; with a title
                // only the title view is shown, holding that title.
                if (TextUtils.isEmpty(title.official_title)) {
                    legendTitleView.setVisibility(View.GONE);
                    legendTextView.setVisibility(View.VISIBLE);
                    legendTextView.setText(title.official_nm);
                } else {
                    legendTitleView.setVisibility(View.VISIBLE);
                    legendTitleView.setText(title.official_title);
                    legendTextView.setVisibility(View.GONE);
                }
            }
        }
    }
}

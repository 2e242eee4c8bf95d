/*
 * Builds the rows of a brief medal schedule list. Each discipline row from setOriData is checked
 * against the schedule elements from setData for each of the five dates given to setDates. For
 * every date, the row finds the element with that date, then the discipline entry with the row's
 * code, and reads its medal code. That code decides which day views on BriefItemHolder are shown,
 * hidden or clickable. Binding reads the rows, elements and dates directly, so all three must be
 * supplied first. The setters copy into the adapter's own fields and never notify the
 * RecyclerView.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.spectators.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.customview.BaseMemoryManageRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.model.TorchSportsData;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.model.TorchSportsItemType;
import com.lanleno.simba.android.framework.module.network.protocol.element.MatrixElement;

import java.util.ArrayList;

import unnamed.BriefCategoryHolder;
import unnamed.BriefHeaderHolder;
import unnamed.BriefItemHolder;

public class TorchBriefListAdapter extends BaseMemoryManageRecyclerViewAdapter {
    /**
     * Only used to get a LayoutInflater in onCreateViewHolder.
     */
    private Context context;
    /**
     * Compared with "OG2016" to pick the header title and logo, and passed to SportsUtil when
     * building each row icon.
     */
    private String competition;
    /**
     * Schedule elements searched by findBriefElementByDate. The list is the adapter's own and is
     * refilled by setData.
     */
    private ArrayList<MatrixElement.BriefScheduleElement> briefElements = new ArrayList<>();
    // Medal codes reported per discipline in the brief schedule
    private final String medalGold = "0";
    private final String medalSilver = "1";
    private final String medalBronze = "2";
    /**
     * One entry per row. The row position indexes this list, and getItemCount returns its size.
     */
    private ArrayList<TorchSportsData> sportsData = new ArrayList<>();
    /**
     * Holds exactly five dates, one per day column: dates[0] drives the Day1 views and dates[4]
     * the Day5 views.
     */
    private String[] dates = new String[5];

    public TorchBriefListAdapter(Context context, String competition) {
        this.context = context;
        this.competition = competition;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not reach it.
     * Callers must refresh the RecyclerView themselves.
     */
    public void setOriData(ArrayList<TorchSportsData> sportsData) {
        this.sportsData.clear();
        this.sportsData.addAll(sportsData);
    }

    /**
     * Same copy-and-replace rule as setOriData. Only the elements present after this call are
     * searched when rows bind.
     */
    public void setData(ArrayList<MatrixElement.BriefScheduleElement> briefElements) {
        this.briefElements.clear();
        this.briefElements.addAll(briefElements);
    }

    /**
     * Only arrays of five or more entries are taken, and only the first five are copied. A
     * six-entry array loses its last date, and a four-entry array is ignored, leaving the earlier
     * dates in place.
     */
    public void setDates(String[] dates) {
        if (dates.length > 4) {
            for (int i = 0; i < 5; i++) {
                this.dates[i] = dates[i];
            }
        }
    }

    /**
     * Any view type other than Header or Category gets the brief item layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TorchSportsItemType.Header.ordinal()) {
            View view = inflater.inflate(R.layout.tc_sports_list_header_item, parent, false);
            return new BriefHeaderHolder(this, view);
        } else if (viewType == TorchSportsItemType.Category.ordinal()) {
            View view = inflater.inflate(R.layout.tc_sports_list_category_item, parent, false);
            return new BriefCategoryHolder(this, view);
        } else {
            View view = inflater.inflate(R.layout.tc_brief_list_item, parent, false);
            return new BriefItemHolder(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row data is read before the holder type is checked, so every position, whatever its
        // holder, must exist in sportsData.
        TorchSportsData data = sportsData.get(position);
        MatrixElement.BriefScheduleElement briefElement;
        String medal;
        if (holder instanceof BriefHeaderHolder) {
            BriefHeaderHolder headerHolder = (BriefHeaderHolder) holder;
            // Putting the literal first means a null competition falls into the paralympic branch
            // instead of throwing.
            if ("OG2016".equals(competition)) {
                headerHolder.titleText.setText(R.string.sports_olympic);
                headerHolder.logo.setBackgroundResource(R.drawable.rio_logo_sports_rio);
            } else {
                headerHolder.titleText.setText(R.string.sports_paralympic);
                headerHolder.logo.setBackgroundResource(R.drawable.rio_logo_sports_p_rio);
            }
            addImageView(headerHolder.logo);
            // The header count comes from the row's own sportsCount, not from the list size.
            headerHolder.countText.setText(String.valueOf(data.sportsCount));
        } else if (holder instanceof BriefCategoryHolder) {
            BriefCategoryHolder categoryHolder = (BriefCategoryHolder) holder;
            categoryHolder.titleText.setText(R.string.common_all);
        } else {
            BriefItemHolder itemHolder = (BriefItemHolder) holder;
            itemHolder.nameText.setText(data.getDisciplineCurrentLanguageName());
            itemHolder.icon.setBackgroundDrawable(SportsUtil.getDisciplineImgSelectorDrawable(data.sportsImageRes, data.disciplineCode, competition));
            // The first row hides its divider and every later row shows it. Both cases are set
            // because holders are recycled between positions.
            if (position == 0) {
                itemHolder.divider.setVisibility(View.GONE);
            } else {
                itemHolder.divider.setVisibility(View.VISIBLE);
            }
            // When no element carries dates[0], medal stays "". That falls through to the last
            // branch, which hides both Day1 views.
            briefElement = findBriefElementByDate(dates[0]);
            medal = "";
            if (null != briefElement) {
                medal = getMedal(briefElement.discipline, data.disciplineCode);
            }
            // medalGold shows Day1Item1 only, while medalSilver and medalBronze both show
            // Day1Item2 only. Each guard calls setVisibility only when the state actually differs.
            if (medalGold.equals(medal)) {
                if (BriefItemHolder.getDay1Item1(itemHolder).getVisibility() != View.VISIBLE) {
                    BriefItemHolder.getDay1Item1(itemHolder).setVisibility(View.VISIBLE);
                }
                if (BriefItemHolder.getDay1Item2(itemHolder).getVisibility() != View.GONE) {
                    BriefItemHolder.getDay1Item2(itemHolder).setVisibility(View.GONE);
                }
            } else if (medalSilver.equals(medal)) {
                if (BriefItemHolder.getDay1Item1(itemHolder).getVisibility() != View.GONE) {
                    BriefItemHolder.getDay1Item1(itemHolder).setVisibility(View.GONE);
                }
                if (BriefItemHolder.getDay1Item2(itemHolder).getVisibility() != View.VISIBLE) {
                    BriefItemHolder.getDay1Item2(itemHolder).setVisibility(View.VISIBLE);
                }
            } else if (medalBronze.equals(medal)) {
                if (BriefItemHolder.getDay1Item1(itemHolder).getVisibility() != View.GONE) {
                    BriefItemHolder.getDay1Item1(itemHolder).setVisibility(View.GONE);
                }
                if (BriefItemHolder.getDay1Item2(itemHolder).getVisibility() != View.VISIBLE) {
                    BriefItemHolder.getDay1Item2(itemHolder).setVisibility(View.VISIBLE);
                }
            } else {
                // No matching code hides both views. Every branch sets both views, so a recycled
                // holder never keeps the previous row's day state.
                if (BriefItemHolder.getDay1Item1(itemHolder).getVisibility() != View.GONE) {
                    BriefItemHolder.getDay1Item1(itemHolder).setVisibility(View.GONE);
                }
                if (BriefItemHolder.getDay1Item2(itemHolder).getVisibility() != View.GONE) {
                    BriefItemHolder.getDay1Item2(itemHolder).setVisibility(View.GONE);
                }
            }
            // Day 2 follows the day 1 pattern using dates[1]. Day2Item3 is also made clickable for
            // medalSilver or medalBronze, and not clickable when there is no code.
            briefElement = findBriefElementByDate(dates[1]);
            medal = "";
            if (null != briefElement) {
                medal = getMedal(briefElement.discipline, data.disciplineCode);
            }
            if (medalGold.equals(medal)) {
                if (BriefItemHolder.getDay2Item1(itemHolder).getVisibility() != View.VISIBLE) {
                    BriefItemHolder.getDay2Item1(itemHolder).setVisibility(View.VISIBLE);
                }
                if (BriefItemHolder.getDay2Item2(itemHolder).getVisibility() != View.GONE) {
                    BriefItemHolder.getDay2Item2(itemHolder).setVisibility(View.GONE);
                }
            } else if (medalSilver.equals(medal)) {
                BriefItemHolder.getDay2Item3(itemHolder).setClickable(true);
                if (BriefItemHolder.getDay2Item1(itemHolder).getVisibility() != View.GONE) {
                    BriefItemHolder.getDay2Item1(itemHolder).setVisibility(View.GONE);
                }
                if (BriefItemHolder.getDay2Item2(itemHolder).getVisibility() != View.VISIBLE) {
                    BriefItemHolder.getDay2Item2(itemHolder).setVisibility(View.VISIBLE);
                }
            } else if (medalBronze.equals(medal)) {
                BriefItemHolder.getDay2Item3(itemHolder).setClickable(true);
                if (BriefItemHolder.getDay2Item1(itemHolder).getVisibility() != View.GONE) {
                    BriefItemHolder.getDay2Item1(itemHolder).setVisibility(View.GONE);
                }
                if (BriefItemHolder.getDay2Item2(itemHolder).getVisibility() != View.VISIBLE) {
                    BriefItemHolder.getDay2Item2(itemHolder).setVisibility(View.VISIBLE);
                }
            } else {
                BriefItemHolder.getDay2Item3(itemHolder).setClickable(false);
                if (BriefItemHolder.getDay2Item1(itemHolder).getVisibility() != View.GONE) {
                    BriefItemHolder.getDay2Item1(itemHolder).setVisibility(View.GONE);
                }
                if (BriefItemHolder.getDay2Item2(itemHolder).getVisibility() != View.GONE) {
                    BriefItemHolder.getDay2Item2(itemHolder).setVisibility(View.GONE);
                }
            }
            // Days 3 to 5 use another arrangement. Item1 is clickable for any of the three codes,
            // Item2 is visible for medalGold, and Item3 for medalSilver or medalBronze. Example:
            // if dates[2] matches an element whose list has the row's code with medal "1",
            // Day3Item1 becomes clickable, Day3Item2 is hidden and Day3Item3 is shown.
            briefElement = findBriefElementByDate(dates[2]);
            medal = "";
            if (null != briefElement) {
                medal = getMedal(briefElement.discipline, data.disciplineCode);
            }
            if (medalGold.equals(medal)) {
                BriefItemHolder.getDay3Item1(itemHolder).setClickable(true);
                if (BriefItemHolder.getDay3Item2(itemHolder).getVisibility() != View.VISIBLE) {
                    BriefItemHolder.getDay3Item2(itemHolder).setVisibility(View.VISIBLE);
                }
                if (BriefItemHolder.getDay3Item3(itemHolder).getVisibility() != View.GONE) {
                    BriefItemHolder.getDay3Item3(itemHolder).setVisibility(View.GONE);
                }
            } else if (medalSilver.equals(medal)) {
                BriefItemHolder.getDay3Item1(itemHolder).setClickable(true);
                if (BriefItemHolder.getDay3Item2(itemHolder).getVisibility() != View.GONE) {
                    BriefItemHolder.getDay3Item2(itemHolder).setVisibility(View.GONE);
                }
                if (BriefItemHolder.getDay3Item3(itemHolder).getVisibility() != View.VISIBLE) {
                    BriefItemHolder.getDay3Item3(itemHolder).setVisibility(View.VISIBLE);
                }
            } else if (medalBronze.equals(medal)) {
                BriefItemHolder.getDay3Item1(itemHolder).setClickable(true);
                if (BriefItemHolder.getDay3Item2(itemHolder).getVisibility() != View.GONE) {
                    BriefItemHolder.getDay3Item2(itemHolder).setVisibility(View.GONE);
                }
                if (BriefItemHolder.getDay3Item3(itemHolder).getVisibility() != View.VISIBLE) {
                    BriefItemHolder.getDay3Item3(itemHolder).setVisibility(View.VISIBLE);
                }
            } else {
                BriefItemHolder.getDay3Item1(itemHolder).setClickable(false);
                if (BriefItemHolder.getDay3Item2(itemHolder).getVisibility() != View.GONE) {
                    BriefItemHolder.getDay3Item2(itemHolder).setVisibility(View.GONE);
                }
                if (BriefItemHolder.getDay3Item3(itemHolder).getVisibility() != View.GONE) {
                    BriefItemHolder.getDay3Item3(itemHolder).setVisibility(View.GONE);
                }
            }
            // Same day 3 arrangement, applied to the Day4 views using dates[3].
            briefElement = findBriefElementByDate(dates[3]);
            medal = "";
            if (null != briefElement) {
                medal = getMedal(briefElement.discipline, data.disciplineCode);
            }
            if (medalGold.equals(medal)) {
                BriefItemHolder.getDay4Item1(itemHolder).setClickable(true);
                if (BriefItemHolder.getDay4Item2(itemHolder).getVisibility() != View.VISIBLE) {
                    BriefItemHolder.getDay4Item2(itemHolder).setVisibility(View.VISIBLE);
                }
                if (BriefItemHolder.getDay4Item3(itemHolder).getVisibility() != View.GONE) {
                    BriefItemHolder.getDay4Item3(itemHolder).setVisibility(View.GONE);
                }
            } else if (medalSilver.equals(medal)) {
                BriefItemHolder.getDay4Item1(itemHolder).setClickable(true);
                if (BriefItemHolder.getDay4Item2(itemHolder).getVisibility() != View.GONE) {
                    BriefItemHolder.getDay4Item2(itemHolder).setVisibility(View.GONE);
                }
                if (BriefItemHolder.getDay4Item3(itemHolder).getVisibility() != View.VISIBLE) {
                    BriefItemHolder.getDay4Item3(itemHolder).setVisibility(View.VISIBLE);
                }
            } else if (medalBronze.equals(medal)) {
                BriefItemHolder.getDay4Item1(itemHolder).setClickable(true);
                if (BriefItemHolder.getDay4Item2(itemHolder).getVisibility() != View.GONE) {
                    BriefItemHolder.getDay4Item2(itemHolder).setVisibility(View.GONE);
                }
                if (BriefItemHolder.getDay4Item3(itemHolder).getVisibility() != View.VISIBLE) {
                    BriefItemHolder.getDay4Item3(itemHolder).setVisibility(View.VISIBLE);
                }
            } else {
                BriefItemHolder.getDay4Item1(itemHolder).setClickable(false);
                if (BriefItemHolder.getDay4Item2(itemHolder).getVisibility() != View.GONE) {
                    BriefItemHolder.getDay4Item2(itemHolder).setVisibility(View.GONE);
                }
                if (BriefItemHolder.getDay4Item3(itemHolder).getVisibility() != View.GONE) {
                    BriefItemHolder.getDay4Item3(itemHolder).setVisibility(View.GONE);
                }
            }
            // Last column: the same arrangement applied to the Day5 views using dates[4].
            briefElement = findBriefElementByDate(dates[4]);
            medal = "";
            if (null != briefElement) {
                medal = getMedal(briefElement.discipline, data.disciplineCode);
            }
            if (medalGold.equals(medal)) {
                BriefItemHolder.getDay5Item1(itemHolder).setClickable(true);
                if (BriefItemHolder.getDay5Item2(itemHolder).getVisibility() != View.VISIBLE) {
                    BriefItemHolder.getDay5Item2(itemHolder).setVisibility(View.VISIBLE);
                }
                if (BriefItemHolder.getDay5Item3(itemHolder).getVisibility() != View.GONE) {
                    BriefItemHolder.getDay5Item3(itemHolder).setVisibility(View.GONE);
                }
            } else if (medalSilver.equals(medal)) {
                BriefItemHolder.getDay5Item1(itemHolder).setClickable(true);
                if (BriefItemHolder.getDay5Item2(itemHolder).getVisibility() != View.GONE) {
                    BriefItemHolder.getDay5Item2(itemHolder).setVisibility(View.GONE);
                }
                if (BriefItemHolder.getDay5Item3(itemHolder).getVisibility() != View.VISIBLE) {
                    BriefItemHolder.getDay5Item3(itemHolder).setVisibility(View.VISIBLE);
                }
            } else if (medalBronze.equals(medal)) {
                BriefItemHolder.getDay5Item1(itemHolder).setClickable(true);
                if (BriefItemHolder.getDay5Item2(itemHolder).getVisibility() != View.GONE) {
                    BriefItemHolder.getDay5Item2(itemHolder).setVisibility(View.GONE);
                }
                if (BriefItemHolder.getDay5Item3(itemHolder).getVisibility() != View.VISIBLE) {
                    BriefItemHolder.getDay5Item3(itemHolder).setVisibility(View.VISIBLE);
                }
            } else {
                BriefItemHolder.getDay5Item1(itemHolder).setClickable(false);
                if (BriefItemHolder.getDay5Item2(itemHolder).getVisibility() != View.GONE) {
                    BriefItemHolder.getDay5Item2(itemHolder).setVisibility(View.GONE);
                }
                if (BriefItemHolder.getDay5Item3(itemHolder).getVisibility() != View.GONE) {
                    BriefItemHolder.getDay5Item3(itemHolder).setVisibility(View.GONE);
                }
            }

            // The icon is passed to the base adapter's addImageView only after its background
            // drawable has been set above.
            addImageView(itemHolder.icon);

            // Only the bottom margin changes, to 0. The left, top and right margins keep the
            // values already in the row's layout params.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0);
        }
    }

    /**
     * Scans the disciplines in order and returns the medal of the first one whose code equals
     * disciplineCode. Returns "" when none match, which onBindViewHolder treats the same as no
     * medal. Because disciplineCode is the receiver of equals, null codes in the list do not
     * throw.
     */
    private String getMedal(ArrayList<MatrixElement.Discipline> disciplines, String disciplineCode) {
        String medal = "";
        for (MatrixElement.Discipline discipline : disciplines) {
            if (disciplineCode.equals(discipline.code)) {
                medal = discipline.medal;
                break;
            }
        }
        return medal;
    }

    /**
     * Linear search returning the first element whose date equals the argument. Returns null for
     * an empty list or no match, and each caller checks for null before calling getMedal.
     */
    private MatrixElement.BriefScheduleElement findBriefElementByDate(String date) {
        MatrixElement.BriefScheduleElement element = null;
        int size = briefElements.size();
        for (int i = 0; i < size; i++) {
            MatrixElement.BriefScheduleElement candidate = briefElements.get(i);
            if (date.equals(candidate.date)) {
                element = candidate;
                break;
            }
        }
        return element;
    }

    /**
     * Every position reports the Item type, so onCreateViewHolder inflates the brief item layout
     * for every row.
     */
    @Override
    public int getItemViewType(int position) {
        return TorchSportsItemType.Item.ordinal();
    }

    @Override
    public int getItemCount() {
        return sportsData.size();
    }

}

/*
 * Caches the views of one discipline row of the schedule grid: icon, name, divider and the
 * medal-marker cells of five day columns. The constructor looks up each cell once. The static
 * getters return one cell from a holder passed as an argument, so code outside the class can reach
 * a cell by day and slot. Day 1 has two cells and days 2 to 5 have three each, fourteen in all.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.adapters.TorchBriefListAdapter;

/**
 * One discipline row of the competition schedule: an icon, the name and, per day column, the
 * medal marker views the adapter shows or hides.
 */
public class BriefItemHolder extends RecyclerView.ViewHolder {
    final TorchBriefListAdapter adapter;
    public ImageView icon;
    public CustomTextView nameText;
    public View divider;
    /**
     * Named dayNitemM, where N is the day column (1 to 5) and M is the slot within it; day 1 has
     * only slots 1 and 2.
     */
    public View day1item1;
    public View day1item2;
    public View day2item1;
    public View day2item2;
    public View day2item3;
    public View day3item1;
    public View day3item2;
    public View day3item3;
    public View day4item1;
    public View day4item2;
    public View day4item3;
    public View day5item1;
    public View day5item2;
    public View day5item3;

    public BriefItemHolder(TorchBriefListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.icon = (ImageView) view.findViewById(R.id.tc_sports_item_icon);
        this.nameText = (CustomTextView) view.findViewById(R.id.tc_sports_item_name);
        this.divider = view.findViewById(R.id.tc_sports_item_divider);
        // Any of these ids missing from the inflated layout leaves its field null, so a later
        // setVisibility call on it would throw.
        this.day1item1 = view.findViewById(R.id.tc_brief_day1_item1);
        this.day1item2 = view.findViewById(R.id.tc_brief_day1_item2);
        this.day2item1 = view.findViewById(R.id.tc_brief_day2_item1);
        this.day2item2 = view.findViewById(R.id.tc_brief_day2_item2);
        this.day2item3 = view.findViewById(R.id.tc_brief_day2_item3);
        this.day3item1 = view.findViewById(R.id.tc_brief_day3_item1);
        this.day3item2 = view.findViewById(R.id.tc_brief_day3_item2);
        this.day3item3 = view.findViewById(R.id.tc_brief_day3_item3);
        this.day4item1 = view.findViewById(R.id.tc_brief_day4_item1);
        this.day4item2 = view.findViewById(R.id.tc_brief_day4_item2);
        this.day4item3 = view.findViewById(R.id.tc_brief_day4_item3);
        this.day5item1 = view.findViewById(R.id.tc_brief_day5_item1);
        this.day5item2 = view.findViewById(R.id.tc_brief_day5_item2);
        this.day5item3 = view.findViewById(R.id.tc_brief_day5_item3);
    }

    /**
     * Each getter returns its cell as it was found at construction, which is null if the layout
     * lacked that id.
     */
    public static View getDay1Item1(BriefItemHolder holder) {
        return holder.day1item1;
    }

    public static View getDay1Item2(BriefItemHolder holder) {
        return holder.day1item2;
    }

    public static View getDay2Item1(BriefItemHolder holder) {
        return holder.day2item1;
    }

    public static View getDay2Item2(BriefItemHolder holder) {
        return holder.day2item2;
    }

    public static View getDay2Item3(BriefItemHolder holder) {
        return holder.day2item3;
    }

    public static View getDay3Item1(BriefItemHolder holder) {
        return holder.day3item1;
    }

    public static View getDay3Item2(BriefItemHolder holder) {
        return holder.day3item2;
    }

    public static View getDay3Item3(BriefItemHolder holder) {
        return holder.day3item3;
    }

    public static View getDay4Item1(BriefItemHolder holder) {
        return holder.day4item1;
    }

    public static View getDay4Item2(BriefItemHolder holder) {
        return holder.day4item2;
    }

    public static View getDay4Item3(BriefItemHolder holder) {
        return holder.day4item3;
    }

    public static View getDay5Item1(BriefItemHolder holder) {
        return holder.day5item1;
    }

    public static View getDay5Item2(BriefItemHolder holder) {
        return holder.day5item2;
    }

    public static View getDay5Item3(BriefItemHolder holder) {
        return holder.day5item3;
    }
}

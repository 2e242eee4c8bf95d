/*
 * Gender filter header of the event list. On bind it reads the fragment's gender tabs, shows a
 * container for each gender present with separator dots only between visible ones, marks the
 * container of the fragment's current gender as selected, and attaches a click listener per gender
 * that asks the fragment to switch.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailEventFragment;

public class SportsHeaderViewHolder2 extends BaseItemViewHolder {
    private LinearLayout menContainer;
    private LinearLayout womenContainer;
    private LinearLayout mixContainer;
    private View mixDot;
    private View womenDot;
    final SportsDetailEventFragment fragment;

    /**
     * Only the Women and Mix tabs have a separator dot; Men has none.
     */
    public SportsHeaderViewHolder2(SportsDetailEventFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.mixDot = itemView.findViewById(R.id.sports_detail_event_header_mix_dot);
        this.womenDot = itemView.findViewById(R.id.sports_detail_event_header_women_dot);
        this.menContainer = (LinearLayout) itemView.findViewById(R.id.sports_detail_event_header_men_container);
        this.womenContainer = (LinearLayout) itemView.findViewById(R.id.sports_detail_event_header_women_container);
        this.mixContainer = (LinearLayout) itemView.findViewById(R.id.sports_detail_event_header_mix_container);
    }

    @Override
    public void setBindViewHolder(Object data, int position, Object... datas) {
        // With no tab array the header is left exactly as it was, listeners included.
        if (SportsDetailEventFragment.getGenderTabsOf(fragment) != null) {
            boolean showMen = false;
            boolean showWomen = false;
            boolean showMix = false;
            SportsGender[] tabs = SportsDetailEventFragment.getGenderTabsOf(fragment);
            int count = tabs.length;

            // Array order does not matter, and null slots or repeats are skipped harmlessly; each
            // flag only records whether a gender occurs.
            for (int index = 0; index < count; ++index) {
                SportsGender tab = tabs[index];
                if (tab != null) {
                    if (tab.equals(SportsGender.Men)) {
                        showMen = true;
                    } else if (tab.equals(SportsGender.Women)) {
                        showWomen = true;
                    } else if (tab.equals(SportsGender.Mix)) {
                        showMix = true;
                    }
                }
            }

            // GONE rather than INVISIBLE is used, so a hidden container takes no space and the
            // visible tabs close up.
            if (showMen) {
                this.menContainer.setVisibility(View.VISIBLE);
            } else {
                this.menContainer.setVisibility(View.GONE);
            }

            // A separator dot is shown only when a tab precedes it
            if (showWomen) {
                // For example tabs [null, Women, Mix] give Men hidden, Women shown without its
                // dot, and Mix shown with its dot since Women precedes it.
                if (showMen) {
                    this.womenDot.setVisibility(View.VISIBLE);
                } else {
                    this.womenDot.setVisibility(View.GONE);
                }

                this.womenContainer.setVisibility(View.VISIBLE);
            } else {
                this.womenContainer.setVisibility(View.GONE);
            }

            if (showMix) {
                // The non-short-circuit | gives the same result as || here, both operands being
                // plain booleans.
                if (showMen | showWomen) {
                    this.mixDot.setVisibility(View.VISIBLE);
                } else {
                    this.mixDot.setVisibility(View.GONE);
                }

                this.mixContainer.setVisibility(View.VISIBLE);
            } else {
                this.mixContainer.setVisibility(View.GONE);
            }

            // Exactly one container is selected when the current gender is set; a null current
            // gender leaves the previous selection states untouched.
            if (SportsDetailEventFragment.getCurrentGenderOf(fragment) != null) {
                if (SportsDetailEventFragment.getCurrentGenderOf(fragment).equals(SportsGender.Men)) {
                    this.menContainer.setSelected(true);
                    this.womenContainer.setSelected(false);
                    this.mixContainer.setSelected(false);
                } else if (SportsDetailEventFragment.getCurrentGenderOf(fragment).equals(SportsGender.Women)) {
                    this.menContainer.setSelected(false);
                    this.womenContainer.setSelected(true);
                    this.mixContainer.setSelected(false);
                } else if (SportsDetailEventFragment.getCurrentGenderOf(fragment).equals(SportsGender.Mix)) {
                    this.menContainer.setSelected(false);
                    this.womenContainer.setSelected(false);
                    this.mixContainer.setSelected(true);
                }
            }

            // Listeners are replaced on every bind; each hands its gender to
            // SportsDetailEventFragment.showGenderOf through this holder's fragment.
            this.menContainer.setOnClickListener(new MenFilterClickListener(this));
            this.womenContainer.setOnClickListener(new WomenFilterClickListener(this));
            this.mixContainer.setOnClickListener(new MixFilterClickListener(this));
        }
    }
}

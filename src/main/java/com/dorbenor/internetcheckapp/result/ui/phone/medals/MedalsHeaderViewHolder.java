/*
 * Header row of the medal table. At construction it shows or hides the venue, sort and more-info
 * parts according to subType, and each bind marks which sort is active. A tap on the gold or total
 * sort area animates both sort buttons and reports the choice to the sort listener as
 * onCheckedChanged(null, id), using the same ids that MedalsFragment.onCheckedChanged tests.
 * setData swaps the stored sort mode and listeners when the holder is reused.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.medals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomRadioButton;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.module.network.protocol.element.MedalListElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class MedalsHeaderViewHolder extends BaseItemViewHolder<MedalListElement.Medal> implements View.OnClickListener {
    private LinearLayout medalVenueLayout;
    private LinearLayout moreInfoLayout;
    private RelativeLayout sortGoldLayout;
    private CustomRadioButton sortGoldButton;
    private RelativeLayout sortTotLayout;
    private CustomRadioButton sortTotButton;
    private LinearLayout sortButtonLayout;
    private RadioGroup.OnCheckedChangeListener sortChangeListener;
    private View.OnClickListener moreInfoClickListener;
    /**
     * Compared only with SORT_GOLD_UP; any other value selects the total button.
     */
    private int sortMode;

    public MedalsHeaderViewHolder(View itemView, int subType, int sortMode, RadioGroup.OnCheckedChangeListener sortChangeListener, View.OnClickListener moreInfoClickListener) {
        super(itemView);
        this.sortMode = sortMode;
        this.sortChangeListener = sortChangeListener;
        this.moreInfoClickListener = moreInfoClickListener;

        medalVenueLayout = (LinearLayout) itemView.findViewById(R.id.medal_venue);
        moreInfoLayout = (LinearLayout) itemView.findViewById(R.id.more_info);
        sortGoldLayout = (RelativeLayout) itemView.findViewById(R.id.sort_gold);
        sortGoldButton = (CustomRadioButton) itemView.findViewById(R.id.sort_gold_img);
        sortTotLayout = (RelativeLayout) itemView.findViewById(R.id.sort_tot);
        sortTotButton = (CustomRadioButton) itemView.findViewById(R.id.sort_tot_img);
        sortButtonLayout = (LinearLayout) itemView.findViewById(R.id.sort_btn);

        // These two views are not null-checked, so every layout used here needs sort_gold and
        // sort_tot. Their taps go to this holder's onClick, not straight to the fragment.
        sortGoldLayout.setOnClickListener(this);
        sortTotLayout.setOnClickListener(this);

        // SUB_MAIN hides the venue and sort parts and shows more-info. SUB_MEDAL shows the venue
        // and hides more-info. SUB_TABLET_MEDAL hides only the sort buttons. Any other value hides
        // the venue.
        if (subType == MedalsFragment.SUB_MAIN) {
            if(medalVenueLayout != null) {
                medalVenueLayout.setVisibility(View.GONE);
            }
            if(sortButtonLayout != null) {
                sortButtonLayout.setVisibility(View.GONE);
            }
            if(moreInfoLayout != null) {
                moreInfoLayout.setVisibility(View.VISIBLE);
            }
            // This lookup is not null-checked, so SUB_MAIN and SUB_TABLET_MEDAL layouts need a
            // more_info view.
            itemView.findViewById(R.id.more_info).setOnClickListener(this.moreInfoClickListener);
        } else if (subType == MedalsFragment.SUB_MEDAL) {
            if(medalVenueLayout != null) {
                medalVenueLayout.setVisibility(View.VISIBLE);
            }
            if(moreInfoLayout != null) {
                moreInfoLayout.setVisibility(View.GONE);
            }
        } else if (subType == MedalsFragment.SUB_TABLET_MEDAL) {
            if(sortButtonLayout != null) {
                sortButtonLayout.setVisibility(View.GONE);
            }
            itemView.findViewById(R.id.more_info).setOnClickListener(this.moreInfoClickListener);
        } else {
            // MedalsFragment.SUB_TABLET:
            if (medalVenueLayout != null) {
                medalVenueLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only replaces the stored values: the next setBindViewHolder applies sortMode, and
     * sortChangeListener is read at the next tap.
     */
    public void setData(int sortMode, RadioGroup.OnCheckedChangeListener sortChangeListener, View.OnClickListener moreInfoClickListener) {
        this.sortMode = sortMode;
        this.sortChangeListener = sortChangeListener;
        this.moreInfoClickListener = moreInfoClickListener;
    }

    @Override
    public void setBindViewHolder(MedalListElement.Medal data, int position, Object... payload) {
        // Sets the selection without animation; data and position are not used.
        if (sortGoldButton != null && sortTotButton != null) {
            if (this.sortMode == MedalsFragment.SORT_GOLD_UP) {
                sortGoldButton.setSelected(true);
                sortTotButton.setSelected(false);
            } else {
                sortGoldButton.setSelected(false);
                sortTotButton.setSelected(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            if (v.getId() == R.id.sort_gold) {
                // A tap on the sort that is already selected does nothing: no animation and no
                // callback, so the fragment does not re-sort.
                if (sortGoldButton != null && sortTotButton != null && !sortGoldButton.isSelected()) {
                    sortGoldButton.setSelectedAnimation(true);
                    sortTotButton.setSelectedAnimation(false);
                    if (sortChangeListener != null) {
                        // Passes a null RadioGroup; MedalsFragment.onCheckedChanged reads only
                        // checkedId.
                        sortChangeListener.onCheckedChanged(null, R.id.sort_gold);
                    }
                }
            } else if (v.getId() == R.id.sort_tot) {
                if (sortGoldButton != null && sortTotButton != null && !sortTotButton.isSelected()) {
                    sortGoldButton.setSelectedAnimation(false);
                    sortTotButton.setSelectedAnimation(true);
                    if (sortChangeListener != null) {
                        sortChangeListener.onCheckedChanged(null, R.id.sort_tot);
                    }
                }
            }
        }
    }
}

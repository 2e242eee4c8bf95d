/*
 * Feeds a collapsing-header RecyclerView with a country's medal list, where each
 * CountriesMedalsData entry is either a header row for one medal type or a row for one medal won.
 * The view type is decided for the whole list at once: a list holding exactly one entry whose
 * viewType is EMPTY_VIEW shows an empty placeholder, and any other list shows medal rows. The
 * nested MedalsViewHolder ignores the data it is passed and reads the adapter's list by position.
 * Binding a header row records that header's position in the adapter's medalPositions map, which
 * the adapter and holder share.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.countries.adapters;

import com.dorbenor.internetcheckapp.result.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesMedalsFragment;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.MedalsEmptyViewHolder;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import unnamed.MedalClickListener;

public class CountriesMedalsAdapter extends BaseHeaderRecyclerAdapter{

    private String countryCode = null;
    /**
     * Stored by reference, not copied, so later changes the caller makes to this list are what the
     * holders read on their next bind.
     */
    private ArrayList<CountriesMedalsFragment.CountriesMedalsData> medals = null;
    /**
     * Maps a medal type to the adapter position of its header row. It starts empty and is only
     * filled as header rows are bound, so it holds entries just for headers already bound. It is
     * package-private so the nested holder can write to it.
     */
    HashMap<Integer, Integer> medalPositions = null;

    /**
     * View type codes returned by getBaseViewType. EMPTY_VIEW is also compared with an entry's own
     * viewType field to detect the placeholder list.
     */
    private static final int EMPTY_VIEW = -2147483647;
    private static final int MEDALS_VIEW = -2147483646;

    public CountriesMedalsAdapter(Context context, View headerView, String countryCode,
                                  ArrayList<CountriesMedalsFragment.CountriesMedalsData> medalData, boolean shouldEnableCollapsing) {
        super(context, headerView, shouldEnableCollapsing);
        medalPositions = new HashMap<>();
        this.countryCode = countryCode;
        this.medals = medalData;
    }

    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        BaseItemViewHolder viewHolder;
        View view;
        if(viewType == MEDALS_VIEW){
            if (BuildConst.IS_TABLET) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tablet_countries_medals_list_item,
                        parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.countries_medals_list_item,
                        parent, false);
            }
            viewHolder = new CountriesMedalsAdapter.MedalsViewHolder(this, view);
        } else {
            int padding;
            if (BuildConst.IS_TABLET) {
                view = LayoutInflater.from(mContext).inflate(R.layout.tablet_empty_layout,
                        parent, false);

                // Centre the empty view vertically in the space left by the other children
                if (parent != null) {
                    // Measured heights come from the parent's last measure pass. Example: a parent
                    // of 1000 px with children of 200 and 300 px gives (1000 - 500) / 2 = 250 px
                    // of top padding. Children taller than the parent give a negative value, which
                    // is clamped to 0.
                    padding = parent.getMeasuredHeight();
                    for (int i = 0;i < parent.getChildCount();i++) {
                        padding -= parent.getChildAt(i).getMeasuredHeight();
                    }

                    padding /= 2;
                    if (padding < 0) {
                        padding = 0;
                    }
                } else {
                    padding = 0;
                }
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_layout,
                        parent, false);
                // On phones the top padding is a fixed dimension resource rather than a value
                // computed from the siblings.
                padding = mContext.getResources().getDimensionPixelSize(R.dimen._700px);
            }

            // Only the top padding is applied. Left, right and bottom padding are set to 0,
            // replacing whatever the layout declared.
            view.setPadding(0, padding, 0, 0);
            viewHolder = new MedalsEmptyViewHolder(this, view);
        }
        return viewHolder;
    }

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder holder, int position) {
        if (holder instanceof CountriesMedalsAdapter.MedalsViewHolder) {
            ((CountriesMedalsAdapter.MedalsViewHolder)holder).setBindViewHolder(null, position);
        } else if (holder instanceof MedalsEmptyViewHolder) {
            ((MedalsEmptyViewHolder)holder).setBindViewHolder(null, position);
        }
    }

    @Override
    public int getBaseViewType(int position) {
        return medals != null && medals.size() == 1
                && medals.get(0).viewType == EMPTY_VIEW ? EMPTY_VIEW
                : MEDALS_VIEW;
    }

    @Override
    public int getBaseItemCount() {
        return (medals == null) ? 0 : medals.size();
    }

    /**
     * Returns the adapter's own list. The holder indexes it directly with the adapter position.
     */
    public ArrayList<CountriesMedalsFragment.CountriesMedalsData> getMedals() {
        return medals;
    }

    public Context getAdapterContext() {
        return mContext;
    }

    public String getCountryCode() {
        return countryCode;
    }

/**
 * One layout carries both a header sub-layout and an item sub-layout. Binding shows one and hides
 * the other, so a recycled holder can serve either kind of row.
 */
public static class MedalsViewHolder extends BaseItemViewHolder<ArrayList<CountriesMedalsFragment.CountriesMedalsData>> {
	 public CustomTextView medalIcon;
	 public CustomTextView medalName;
	 public ImageView sportsIcon;
	 public CustomTextView eventName;
	 public CustomTextView athleteName;
	 public CustomTextView disciplineName;
	 public LinearLayout headerView;
	 public LinearLayout itemView;
     public final CountriesMedalsAdapter adapter;

     public MedalsViewHolder(CountriesMedalsAdapter adapter, View view) {
         super(view);
         this.adapter = adapter;
         // Each lookup can return null if the inflated layout lacks that id. The binding code
         // null-checks every view before using it.
         this.headerView = (LinearLayout)view.findViewById(R.id.header_layout);
         this.itemView = (LinearLayout)view.findViewById(R.id.item_layout);
         this.medalIcon = (CustomTextView)view.findViewById(R.id.countries_medal_icon);
         this.medalName = (CustomTextView)view.findViewById(R.id.countries_medal_name);
         this.sportsIcon = (ImageView)view.findViewById(R.id.countries_medals_sports_icon);
         this.eventName = (CustomTextView)view.findViewById(R.id.countries_medals_event_name);
         this.athleteName = (CustomTextView)view.findViewById(R.id.countries_medals_athlete_name);
         this.disciplineName = (CustomTextView)view.findViewById(R.id.countries_medals_disc_name);
     }

     @Override
     public void setBindViewHolder(ArrayList<CountriesMedalsFragment.CountriesMedalsData> data,
                                   int position, Object... args) {
         // An index outside the list throws. A null entry binds nothing, so a recycled view keeps
         // what it showed before.
         if(adapter.getMedals() != null) {
             CountriesMedalsFragment.CountriesMedalsData medalData = adapter.getMedals().get(position);
             if(medalData != null) {
                 if(medalData.itemType == CountriesMedalsFragment.ROW_TYPE_HEADER) {
                     // The count is passed as the format argument of the medal title string.
                     int count = medalData.medalCount;
                     int resId = 0;
                     int colorId = 0;
                     int medalTextRes = 0;
                     int medalTitleRes = 0;
                     // 1 = gold, 2 = silver, 3 = bronze
                     switch(medalData.medalType) {
                         // A medalType other than 1, 2 or 3 leaves all four resource ids at 0.
                         case 1:
                             resId = R.drawable.rio_ic_medals_gold;
                             colorId = R.color.color_db9c00;
                             medalTitleRes = R.string.gold;
                             medalTextRes = R.string.g;
                             break;
                         case 2:
                             resId = R.drawable.rio_ic_medals_silver;
                             colorId = R.color.color_959595;
                             medalTitleRes = R.string.silver;
                             medalTextRes = R.string.s;
                             break;
                         case 3:
                             resId = R.drawable.rio_ic_medals_bronze;
                             colorId = R.color.color_90340b;
                             medalTitleRes = R.string.bronze;
                             medalTextRes = R.string.b;
                             break;
                     }

                     if(medalIcon != null) {
                         medalIcon.setBackgroundResource(resId);
                         medalIcon.setText(medalTextRes);
                     }

                     if(medalName != null && RioBaseApplication.getContext()!= null) {
                         // The colour is resolved through the application context, while the title
                         // string is resolved through the item view's resources.
                         int color = RioBaseApplication.getContext().getResources().getColor(colorId);
                         medalName.setTextColor(color);
                         // The formatted title is upper-cased. For example, a format of "%d gold"
                         // with a count of 5 would show "5 GOLD".
                         medalName.setText(itemView.getResources()
                                 .getString(medalTitleRes,count).toUpperCase());
                     }

                     // Both sub-layout visibilities are set on every bind so that a holder last
                     // used for an item row shows correctly as a header.
                     if(headerView != null)
                         headerView.setVisibility(View.VISIBLE);

                     if(itemView != null)
                         itemView.setVisibility(View.GONE);

                     // A later header with the same medal type overwrites the stored position.
                     if(adapter.medalPositions != null)
                         adapter.medalPositions.put(medalData.medalType, position);
                 } else {
                     // The discipline is derived from the document code. When none is found, the
                     // sport icon and discipline name are cleared in this bind.
                     String currentDiscipline = SportsUtil.getDisciplineCode(medalData.documentCode);
                     if(!TextUtils.isEmpty(currentDiscipline)) {
                         if(sportsIcon != null) {
                             int sportsIconId = SportsUtil.getSportsImgResource(currentDiscipline, "color");
                             Drawable drawable = SportsUtil.getDisciplineImgSelectorDrawable(sportsIconId, currentDiscipline);
                             sportsIcon.setBackgroundDrawable(drawable);
                         }

                         if(disciplineName != null)
                             disciplineName.setText(SportsUtil.getDisciplineName(currentDiscipline));
                     } else {
                         if(sportsIcon != null)
                             sportsIcon.setBackgroundDrawable(null);

                         if(disciplineName != null)
                             disciplineName.setText("");
                     }

                     if(athleteName != null)
                         athleteName.setText(medalData.athleteName);

                     if(eventName != null)
                         eventName.setText(medalData.eventUnitName);

                     if(adapter.medalPositions != null) {
                         adapter.medalPositions.get(medalData.medalType);
                     }

                     // Stripes by the absolute adapter position, which also counts header rows.
                     // Even positions get the first drawable and odd positions get the second.
                     if(position % 2 == 0) {
                         if(itemView != null)
                             itemView.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
                     } else {
                         if(itemView != null)
                             itemView.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
                     }

                     // Mirrors the header branch: the header layout is hidden and the item layout
                     // is shown, so recycled holders switch cleanly.
                     if(headerView != null)
                         headerView.setVisibility(View.GONE);

                     if(itemView != null) {
                         itemView.setVisibility(View.VISIBLE);
                         // A new listener is attached on each bind and captures this holder and
                         // the entry being bound.
                         itemView.setOnClickListener(new MedalClickListener(this, medalData));
                     }
                 }
             }
         }
     }
 }
}

/*
 * Adapts a list of MedalistsData rows for a RecyclerView. Each row's categoryType and hasMedals
 * flag choose one of four view types: category header, empty placeholder, row with medal counts,
 * or plain row. Binding fills in the name, discipline, country code, flag, photo and favourite
 * icon, plus medal counts on medal rows. Some rows get alternating backgrounds counted from the
 * last header in the list. setData replaces the list without notifying, so the caller must call a
 * notify method afterwards. Row click listeners receive this adapter, and the medalist listener is
 * exposed through a static getter.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.BaseLoadMoreRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.listeners.IAthletesTeamItemListener;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.MedalistsData;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayList;

import unnamed.AthleteFavoriteClickListener;
import unnamed.AthleteItemClickListener2;
import unnamed.CategoryTitleViewHolder;
import unnamed.PlaceholderViewHolder;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.customview.ProfileImageView;

public class AthleteRecyclerAdapter extends BaseLoadMoreRecyclerViewAdapter {
	private final String logTag = AthleteRecyclerAdapter.class.getSimpleName();
	/**
	 * Internal view-type ids for the two kinds of data row. They must differ from VIEW_TYPE_TOP
	 * (1000) and VIEW_TYPE_EMPTY (999), which the data itself uses as categoryType values.
	 */
	private final int itemType = 1001;
	private final int medalType = 1002;
    public static final int VIEW_TYPE_TOP 	= 1000;
    public static final int VIEW_TYPE_EMPTY 	= 999;
    private ArrayList<MedalistsData> medalists = new ArrayList<>();
    private IAthletesTeamItemListener medalistListener = null;
    /**
     * The starting value of 100 is reset to -1 by setData. Binding overwrites it, and the striping
     * code recomputes it from the list.
     */
    private int lastCategoryPosition = 100;
    private int listMode = DEFAULT;
    /**
     * listMode is given the value of DEFAULT (0) when the adapter is constructed. The values 0 and
     * 1 are what setData's listMode argument is compared against.
     */
    public static int DEFAULT = 0;
    public static int SEARCH = 1;
    private Context context;


    public AthleteRecyclerAdapter(Context context) {
        this.context = context;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    	SBDebugLog.d(logTag, "ViewType " + viewType);
        RecyclerView.ViewHolder holder;

        // Header and empty rows share CategoryTitleViewHolder but inflate different layouts. The
        // empty layout may have no title view.
        if (viewType == VIEW_TYPE_TOP) {
            View view = LayoutInflater.from(parent.getContext()).inflate(getTopLayout(), parent, false);
            holder = new CategoryTitleViewHolder(this, view);
        } else if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(getEmptyLayout(), parent, false);
            holder = new CategoryTitleViewHolder(this, view);
        }else if(viewType == medalType){
            View view = LayoutInflater.from(parent.getContext()).inflate(getMedalLayout(), parent, false);
            holder = new AthleteRecyclerAdapter.MedalViewHolder(view);
        	}else {
                View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false);
                holder = new AthleteRecyclerAdapter.ItemViewHolder(view);
            }
        return holder;
    }
    
    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Base positions index medalists directly, so the row's data is fetched before its type is
        // checked.
        final MedalistsData data = medalists.get(position);
        if (holder instanceof CategoryTitleViewHolder) {
        	CategoryTitleViewHolder categoryHolder = (CategoryTitleViewHolder) holder;
        	// The header position is recorded only when the holder has a title view.
        	if(categoryHolder.getCategoryTitle() != null){
                categoryHolder.getCategoryTitle().setText(data.categoryString);
                lastCategoryPosition = position;
        	}
        }else if(holder instanceof PlaceholderViewHolder){
        	lastCategoryPosition = position;
        } else {
        	// Every remaining holder is an ItemViewHolder, including MedalViewHolder, which
        	// extends it. The casts below rely on that.
        	final AthleteRecyclerAdapter.ItemViewHolder itemHolder = (AthleteRecyclerAdapter.ItemViewHolder) holder;
        	if(data != null){
        		if(itemHolder.getLayout() != null) {
        			itemHolder.getLayout().setTag(data);
        			itemHolder.getLayout().setOnClickListener(new AthleteItemClickListener2(this));
                }
            	if(itemHolder.getFavoriteLayout() != null) {
            		itemHolder.getFavoriteLayout().setTag(data);
            		itemHolder.getFavoriteLayout().setOnClickListener(new AthleteFavoriteClickListener(this));
                }
            	
                /* Favorite Icon */
                if(data.favorite) {
                    itemHolder.getFavorite().setBackgroundResource(R.drawable.rio_btn_list_fav_on);
                } else {
                	// An unfavourited row shows the "off" icon while
                	// FavouriteUtil.getFavouriteCount(8) is below five, and the dimmed icon once
                	// it reaches five or more.
                	if (FavouriteUtil.getFavouriteCount(8) < 5) { 
                		itemHolder.getFavorite().setBackgroundResource(R.drawable.rio_btn_list_fav_off);
                	} else {
                		itemHolder.getFavorite().setBackgroundResource(R.drawable.rio_btn_list_fav_dim);
                	}
                }
                
                itemHolder.getMedalistName().setText(data.tv_name);
                SBDebugLog.d(logTag, "Name : "+ data.tv_name);
                itemHolder.getMedalistName().setSelected(true);
                
                // Striping applies to medal rows in DEFAULT mode and to every data row in SEARCH
                // mode. Plain rows in DEFAULT mode fall to the else branch below.
                if((listMode == DEFAULT && holder instanceof AthleteRecyclerAdapter.MedalViewHolder) || listMode == SEARCH){
                	// The position is recomputed from the whole list each time, as the index of
                	// the last header or empty row, or -1 if there is none. Example: with headers
                	// at 0 and 5, row 7 gives 7 - 5 = 2, which is even, so it gets the fbfbfb
                	// background; row 6 gives 1, which is odd, so it gets ffffff. With no header,
                	// row 0 gives 0 - (-1) = 1 and gets ffffff.
                	lastCategoryPosition =getCategoryPosition();
                	if(position > lastCategoryPosition){
	                    if(((position - lastCategoryPosition) % 2) == 0){
	                    	itemHolder.getLayout().setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
	                    }else{
	                    	itemHolder.getLayout().setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
	                    }
	                    
	                    if(itemHolder.getSplit() != null) {
	                        itemHolder.getSplit().setVisibility(View.GONE);
	                    }
               	 	} else if(position == lastCategoryPosition) {
                	    itemHolder.getLayout().setBackgroundColor(context.getResources().getColor(R.color.bg_list_white));
                
                	    if(itemHolder.getSplit() != null) {
                	        itemHolder.getSplit().setVisibility(View.GONE);
                	   }
                	} else {
                	    itemHolder.getLayout().setBackgroundColor(context.getResources().getColor(R.color.bg_list_favorite));
                
                	    if(itemHolder.getSplit() != null) {
                	        itemHolder.getSplit().setVisibility(View.VISIBLE);
                	   }
                	}
                }else {
               	   if(itemHolder.getSplit() != null) {
               	        itemHolder.getSplit().setVisibility(View.VISIBLE);
               	  }

               	   itemHolder.getLayout().setBackgroundColor(context.getResources().getColor(R.color.bg_list_favorite));
                }
                
                /* Discipline name */
                if(itemHolder.getMedalistDiscipline() != null) {
                    itemHolder.getMedalistDiscipline().setText(data.disciplineName);
                }
                
                if(itemHolder.getCountryName() != null) {
                	// A non-empty country code is shown in upper case. An empty or null code hides
                	// the label.
                	if(!TextUtils.isEmpty(data.noc_code)) {
                        itemHolder.getCountryName().setText(data.noc_code.toUpperCase());
                        itemHolder.getCountryName().setVisibility(View.VISIBLE);
                	} else {
                		itemHolder.getCountryName().setVisibility(View.GONE);
                	}
                }
                
                // The flag is set only when a code exists. Otherwise the icon is left as it is.
                if((itemHolder.getCountryIcon() != null) && !TextUtils.isEmpty(data.noc_code)) {
                	itemHolder.getCountryIcon().setFlagImage(data.noc_code);
                }
                
                if((context != null) && (itemHolder.getMedalistIcon() != null)) {
                	// Both the photo URL and the adapter position are passed to the image view.
                	itemHolder.getMedalistIcon().setProFileImage(data.athlete_url, position);
                }
                
                if(holder instanceof AthleteRecyclerAdapter.MedalViewHolder) {
                	AthleteRecyclerAdapter.MedalViewHolder medalHolder = (AthleteRecyclerAdapter.MedalViewHolder) holder;
                	if(medalHolder.getMedalGold() != null){
                        // A null or empty count becomes "" and is written back into the data
                        // object, so the list entry itself is changed.
                        data.medals_gold_count = (TextUtils.isEmpty(data.medals_gold_count)?"":data.medals_gold_count);
                		medalHolder.getMedalGold().setText(data.medals_gold_count);
                	}
                	if(medalHolder.getMedalSilver() != null){
                        data.medals_silver_count = (TextUtils.isEmpty(data.medals_silver_count)?"":data.medals_silver_count);
                		medalHolder.getMedalSilver().setText(data.medals_silver_count);
                	}
                	if(medalHolder.getMedalBronze() != null){
                        data.medals_bronze_count = (TextUtils.isEmpty(data.medals_bronze_count)?"":data.medals_bronze_count);
                		medalHolder.getMedalBronze().setText(data.medals_bronze_count);
                	}
                }else{
                	SBDebugLog.d(logTag,data.athlete_code);
                }
        	}
        }
    }

    @Override
    public RecyclerView.ViewHolder getLoadMoreViewHolder() {
        // A null return means this adapter supplies no load-more row holder.
        return null;
    }

    @Override
    public int getBaseItemCount() {
        // An empty or null list gives a count of zero.
        return medalists == null ? 0 : medalists.size();
    }

    @Override
    public int getBaseItemType(int position) {
    	// categoryType is checked first, so a header or empty row never becomes a medal row even
    	// if hasMedals is set. Only after that does hasMedals choose between medalType and
    	// itemType.
    	return medalists.get(position).categoryType == VIEW_TYPE_TOP ? VIEW_TYPE_TOP :
    		   medalists.get(position).categoryType == VIEW_TYPE_EMPTY ? VIEW_TYPE_EMPTY :medalists.get(position).hasMedals ? medalType:itemType;
    }
    
    public int getMedalLayout(){
    	// BuildConst.IS_TABLET selects the tablet layout. The same switch is used by the three
    	// layout getters below.
    	return BuildConst.IS_TABLET ? R.layout.tablet_olympics_medalists_list_medal : R.layout.olympics_medalists_list_medal;
    }
	/**
	 * This is a static accessor that reads the private listener field of the given adapter.
	 */
	public static IAthletesTeamItemListener getMedalistListener(AthleteRecyclerAdapter athleteRecyclerAdapter) {
		return athleteRecyclerAdapter.medalistListener;
	}
    public int getTopLayout() {
    	return BuildConst.IS_TABLET ? R.layout.tablet_olympics_medalists_list_top : R.layout.olympics_medalists_list_top;
    }
    
    public int getEmptyLayout() {
    	return BuildConst.IS_TABLET ? R.layout.tablet_olympics_medalists_list_empty : R.layout.olympics_medalists_list_empty;
    }
    
    public int getItemLayout() {
    	return BuildConst.IS_TABLET ? R.layout.tablet_olympics_medalists_list_item : R.layout.olympics_medalists_list_item;
    }
    
    public int getCategoryPosition(){
    	if(medalists != null){
	    	// The scan runs from the end so that the last header or empty row wins. If there is
	    	// none it returns -1, which makes every data row count as "after" the header when
	    	// striping.
	    	for(int i = getBaseItemCount() - 1; i >= 0; i--){
	    		if(getBaseItemType(i) == VIEW_TYPE_TOP || getBaseItemType(i) == VIEW_TYPE_EMPTY){
	    			return i;
	    		}
	    	}
    	}
    	return -1;
    }
    
    /**
     * The list is copied into the adapter's own ArrayList; a null medalistList makes addAll throw
     * NullPointerException. Nothing is redrawn here, so the caller must notify the adapter.
     */
    public void setData(ArrayList<MedalistsData> medalistList, int listMode) {
    	lastCategoryPosition = -1;
    	medalists.clear();
    	medalists.addAll(medalistList);
    	this.listMode = listMode;
    }

	public void setMedalistListener(IAthletesTeamItemListener medalistListener) {
		this.medalistListener = medalistListener;
	}

/**
 * Looks up the row's views once per holder. An id missing from the inflated layout yields null,
 * which is why binding null-checks most getters.
 */
public static class ItemViewHolder extends RecyclerView.ViewHolder {
    private final RelativeLayout layout;
    private final RelativeLayout favoriteLayout;
    private final ProfileImageView medalistIcon;
    private final FlagImageView countryIcon;
    private final CustomTextView countryName;
    private final CustomTextView medalistName;
    private final CustomTextView medalistDiscipline;
    private final ImageView favorite;
    private final View split;

    public RelativeLayout getLayout() {
        return layout;
    }

    public ProfileImageView getMedalistIcon() {
        return medalistIcon;
    }

    public FlagImageView getCountryIcon() {
        return countryIcon;
    }

    public CustomTextView getCountryName() {
        return countryName;
    }
    
    public CustomTextView getMedalistName() {
        return medalistName;
    }
    
    public CustomTextView getMedalistDiscipline() {
        return medalistDiscipline;
    }

    public ImageView getFavorite() {
        return favorite;
    }
    
    public RelativeLayout getFavoriteLayout() {
        return favoriteLayout;
    }
    
    public View getSplit() {
    	return split;
    }

    public ItemViewHolder(View itemView) {
        super(itemView);
        layout = (RelativeLayout) itemView.findViewById(R.id.medalist_layout);
        medalistIcon = (ProfileImageView) itemView.findViewById(R.id.medalist_icon);
        countryIcon = (FlagImageView) itemView.findViewById(R.id.country_icon);
        countryName = (CustomTextView) itemView.findViewById(R.id.medalist_country);
        medalistName = (CustomTextView) itemView.findViewById(R.id.medalist_name);
        medalistDiscipline = (CustomTextView) itemView.findViewById(R.id.medalist_dicipline);
        favoriteLayout = (RelativeLayout) itemView.findViewById(R.id.favorite_layout);
        favorite = (ImageView) itemView.findViewById(R.id.favorite_athlete);
        split = itemView.findViewById(R.id.list_split);
    }
}

/**
 * Adds the gold, silver and bronze count views used by medal-type rows.
 */
public static class MedalViewHolder extends AthleteRecyclerAdapter.ItemViewHolder {
    private final CustomTextView medalGold;
    private final CustomTextView medalSilver;
    private final CustomTextView medalBronze;
    
    public CustomTextView getMedalGold() {
    	return medalGold;
    }

    public CustomTextView getMedalSilver() {
    	return medalSilver;
    }

    public CustomTextView getMedalBronze() {
    	return medalBronze;
    }

    public MedalViewHolder(View itemView) {
        super(itemView);
    	medalGold = (CustomTextView) itemView.findViewById(R.id.medal_gold);
    	medalSilver = (CustomTextView) itemView.findViewById(R.id.medal_silver);
    	medalBronze = (CustomTextView) itemView.findViewById(R.id.medal_bronze);
    }
}
}

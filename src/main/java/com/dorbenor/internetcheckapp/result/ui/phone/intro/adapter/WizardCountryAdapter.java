/*
 * Shows a list of countries as header rows, country rows and, on tablets, a separate my-location
 * row, and tracks which country is checked as the favourite. getItemViewType picks 1000, 1001 or
 * 1002 from the item's flags and the tablet flag, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills it from the WizardCountryData at that position. On landscape tablets
 * each row holds a left and a right country, and each side has its own click listener; elsewhere
 * the whole row is one target. Binding also writes back the checked position and the favourite
 * flag, which later binds and callers read.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.models.WizardCountryData;

import java.util.ArrayList;

import unnamed.WizardCountryHeaderHolder;
import unnamed.WizardCountryItemClickListener;
import unnamed.WizardCountryItemCheckClickListener;
import unnamed.WizardCountryItemHolder;
import unnamed.WizardCountryRowClickListener;
import unnamed.WizardCountryRowTapListener;
import unnamed.WizardCountrySimpleItemHolder;

/**
 * WizardCountryAdapter.
 * 
 */
public class WizardCountryAdapter extends RecyclerView.Adapter {

	/* Views */
	private Activity activity;
	/**
	 * Used as the layout parent for every inflate, with attach set to false.
	 */
	private RecyclerView recyclerView;

	/* Instances */
	private ArrayList<WizardCountryData> items;

	/* Datas */
	private boolean favourite;
	/**
	 * Takes effect only on tablets, where it switches rows to two columns with separate left and
	 * right listeners.
	 */
	private boolean landscape;
	/**
	 * Selects the favourite-settings layouts for country and my-location rows; it is read when
	 * holders are created.
	 */
	private boolean popup;
	/**
	 * Holds the position of the last checked item met while binding, or the value a caller set; -1
	 * means none.
	 */
	private int currentCheckPosition;

	/* OnItemClickListener Instance */
	private WizardCountryAdapter.OnItemClickListener onItemClickListener;

    /**
	 * WizardCountryAdapter method.
	 * @param activity
	 * @param data
	 * @param recyclerView
	 */
	public WizardCountryAdapter(Activity activity, ArrayList<WizardCountryData> data, RecyclerView recyclerView) {
		this.activity = activity;
		this.items = data;
		this.recyclerView = recyclerView;
		// favourite is still false at this point, so the position always starts at -1.
		this.currentCheckPosition = favourite?100:-1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;
		// 1000 is a header, 1001 a country row and 1002 the tablet-only my-location row; any other
		// type leaves the holder null.
		if( viewType == 1000) {
            View item_header_view = BuildConst.IS_TABLET ? LayoutInflater.from(activity).inflate(R.layout.tablet_wizard_country_item_header_layout, recyclerView, false) : LayoutInflater.from(activity).inflate(R.layout.wizard_country_item_header_layout, recyclerView, false);
			viewHolder = new WizardCountryHeaderHolder(this, item_header_view);
		}else if( viewType == 1001 ){
			View item_view = null ;

			if (BuildConst.IS_TABLET) {
				item_view = popup ? LayoutInflater.from(activity).inflate(R.layout.tablet_setting_favourite_country_item, recyclerView, false) : LayoutInflater.from(activity).inflate(R.layout.tablet_wizard_country_item_layout, recyclerView, false);
			}else{
				item_view = LayoutInflater.from(activity).inflate(R.layout.wizard_country_item_layout, recyclerView, false);
			}
			viewHolder = new WizardCountryItemHolder(this, item_view);
		}else if( viewType == 1002 ){
			// Has no tablet check because getItemViewType returns 1002 only on tablets.
			View item_simple_view = popup ? LayoutInflater.from(activity).inflate(R.layout.tablet_setting_favourite_country_item_my_locale_layout, recyclerView, false) : LayoutInflater.from(activity).inflate(R.layout.tablet_wizard_country_item_mylocale_layout, recyclerView, false);
			viewHolder = new WizardCountrySimpleItemHolder(this, item_simple_view);
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// items is the very list passed to the constructor, so changes the caller makes to it show
		// on the next bind.
		WizardCountryData itemData = items.get(position);
		if (viewHolder instanceof WizardCountryHeaderHolder) {
			WizardCountryHeaderHolder headerHolder = (WizardCountryHeaderHolder) viewHolder;

            String headerTitle = itemData.headerTitle != null ? itemData.headerTitle : "";
			headerHolder.headerTitle.setText(headerTitle);
            headerHolder.itemView.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
		}else if( viewHolder instanceof WizardCountryItemHolder ) {
			WizardCountryItemHolder itemHolder = (WizardCountryItemHolder) viewHolder;
			
			if (!BuildConst.IS_TABLET) {				
				// On phones the row colour and the location icon come from the item's flags; on
				// tablets, my-location items get their own row type instead.
				if (itemData.isDarkBackground){
					itemHolder.itemView.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
				} else{					
					itemHolder.itemView.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);				
				}				
				if (itemData.isMyLocation) {
                    itemHolder.locationIcon.setVisibility(View.VISIBLE);
				}else {
                    itemHolder.locationIcon.setVisibility(View.INVISIBLE);
				}
			}
			
			// A null or empty code becomes an empty string before it reaches the flag.
			itemData.nocCode = TextUtils.isEmpty(itemData.nocCode)?"":itemData.nocCode;
			
			itemHolder.leftFlag.setFlagImage(itemData.nocCode);
			
			// The title uses the long name in the current language and is blank when that name is
			// empty.
			String nocShortCurrentLanguageName = itemData.getNocLongCurrentLanguageName();

			if (!TextUtils.isEmpty(nocShortCurrentLanguageName)) {
				itemHolder.leftTitle.setText(nocShortCurrentLanguageName);
			} else {
				itemHolder.leftTitle.setText("");
			}
			
			// Left side check box
            itemHolder.leftCheck.setActivated(!favourite);
            itemHolder.leftCheck.setSelected(itemData.isChecked);
            itemHolder.leftCheck.setTag(R.id.id_data_tag, itemData.isChecked);
            
            // Binding a checked item records its position and sets favourite, so items bound after
            // it show their boxes as not activated; the right-hand check and the my-location check
            // record the position but leave favourite unchanged.
            if(itemData.isChecked){
            	currentCheckPosition = position;
            	favourite = true;
            	itemHolder.leftCheck.setActivated(true);
            }

			// Uses the two-column form only on a tablet in landscape; the left and right
			// containers get different listener classes that share the same row position.
			if (BuildConst.IS_TABLET && landscape) {
                itemHolder.leftContainer.setOnClickListener(new WizardCountryItemClickListener(this, position));

				if(itemData.hasRightItem){
                    itemHolder.rightContainer.setVisibility(View.VISIBLE);

					itemHolder.rightFlag.setFlagImage(itemData.nocCodeRight);

					String nocShortRightLanguageName = itemData.getRightNocLongCurrentLanguageName();
					if (TextUtils.isEmpty(nocShortRightLanguageName)) {
						itemHolder.rightTitle.setText("");
					} else {
						itemHolder.rightTitle.setText(nocShortRightLanguageName);
					}

                    itemHolder.rightCheck.setActivated(!favourite);
                    itemHolder.rightCheck.setSelected(itemData.isRightChecked);
                    itemHolder.rightCheck.setTag(R.id.id_data_tag, itemData.isRightChecked);

					if(itemData.isRightChecked){
						currentCheckPosition = position;
                        itemHolder.rightCheck.setActivated(true);
					}

                    itemHolder.rightContainer.setOnClickListener(new WizardCountryItemCheckClickListener(this, position));
				}else {
                    // Uses INVISIBLE rather than GONE so the hidden right container still keeps
                    // its space in the layout.
                    itemHolder.rightContainer.setVisibility(View.INVISIBLE);
				}
			}else {
				// Tap normal phone or vertical tablet
				itemHolder.itemView.setOnClickListener(new WizardCountryRowClickListener(this, position));
			}
		}else if( viewHolder instanceof WizardCountrySimpleItemHolder ) {
			WizardCountrySimpleItemHolder itemHolder = (WizardCountrySimpleItemHolder) viewHolder;
			
			itemHolder.itemView.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
			itemHolder.flag.setFlagImage(itemData.nocCode);
			// The my-location row shows the English short description, not the current-language
			// name used by ordinary rows.
			if (itemData.engNocShortDesc != null && !itemData.engNocShortDesc.isEmpty()) {
				itemHolder.title.setText(itemData.engNocShortDesc);
			} else {
				itemHolder.title.setText("");
			}

            itemHolder.check.setActivated(!favourite);
            itemHolder.check.setSelected(itemData.isChecked);
            itemHolder.check.setTag(R.id.id_data_tag, itemData.isChecked);
            
            if(itemData.isChecked){
            	currentCheckPosition = position;
            	itemHolder.check.setActivated(true);
            }
            
			// The whole my-location row is a single click target with its own listener class.
			viewHolder.itemView.setOnClickListener(new WizardCountryRowTapListener(this, position));
		} 
	}

	@Override
	public int getItemViewType(int position) {
		// Example: on a tablet, an item flagged both header and my-location gets 1000 because the
		// header test comes first; on a phone, my-location items are plain 1001 rows.
		if (BuildConst.IS_TABLET) {
			if (items.get(position).isHeader) {
				return 1000;
			} else if (items.get(position).isMyLocation) {
				return 1002;
			} else {
				return 1001;
			}
		}else {
			if (items.get(position).isHeader) {				
				return 1000;
			}else {
				return 1001;
			}
		}
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}
	
	
	/**
     * set LandScape Type 
     */
	public void setIsLandscape(boolean isLandscape){
		// Read during bind, so rows already bound keep their listeners until they are bound again.
		this.landscape = isLandscape;
	}

	/**
     * set Popup Type 
     */
	public void setIsPopup(boolean isPopup){
		this.popup = isPopup;
	}
	
	/**
     * get the flag which is that the list has favouriteTable.
     */
	public boolean hasFavourite(){
		return favourite;
	}
	
	/**
     * set the flag which is that the list has favouriteTable.
     */
	public void setHasFavourite(boolean has){
		this.favourite = has;
	}
	
	/**
     * get current selected position.
     */
	public int getCurrentCheckPosition(){
		return currentCheckPosition;
	}
	
	/**
     * set current selected position.
     */
	public void setCurrentCheckPosition(int position){
		// Only stored; the next bind of a checked item overwrites it.
		this.currentCheckPosition = position;
	}
	
	/**
	 * Set on item click listener.
	 * @param onItemClickListener
	 */
	public void setOnItemClickListener(WizardCountryAdapter.OnItemClickListener onItemClickListener){
		this.onItemClickListener = onItemClickListener;
	}
	/**
	 * Static accessor that gives code outside this class the private listener of the given
	 * adapter.
	 */
	public static WizardCountryAdapter.OnItemClickListener getOnItemClickListener(WizardCountryAdapter obj){
		return obj.onItemClickListener;
	}
	/**
	 * Static accessor that gives code outside this class the landscape flag of the given adapter.
	 */
	public static boolean isLandscape(WizardCountryAdapter obj){
		return obj.landscape;
	}

	public interface OnItemClickListener {
		public void onItemClick(int position, boolean isCheckClick);
	}
}

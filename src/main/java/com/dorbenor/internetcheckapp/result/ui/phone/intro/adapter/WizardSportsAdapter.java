/*
 * Fills a list of sports with one row per WizardSportsData, each row showing a title, a discipline
 * icon and an optional favourite check. getView reuses rows through a WizardSportsItemViews kept
 * in the view's tag, then binds the item's name, icon and check state. It also posts a follow-up
 * task on the title and passes the icon to the base class's addImageView. The check state follows
 * the item's own flag and the achieveMax field, and setIsAchieveMax redraws the list at once.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.BaseMemoryManageAdapter;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.models.WizardSportsData;

import java.util.ArrayList;

import unnamed.WizardSportsItemViews;
import unnamed.WizardSportsTextSizeTask;

/**
 * WizardSportsAdapter
 * 
 */
public class WizardSportsAdapter extends BaseMemoryManageAdapter<WizardSportsData> {
	
	/* Views */
	private Context context;
	
	/* Instances */
	private ArrayList<WizardSportsData> items = new ArrayList<WizardSportsData>();
	
	/* Datas */
	private int layoutResource;
	private boolean achieveMax = false;
	/**
	 * When true, the check view is hidden with GONE and no check state is bound.
	 */
	private boolean hideCheckbox;

	/**
	 * Static accessor that gives code outside this class the private context.
	 */
	public static Context getAdapterContext(WizardSportsAdapter obj) {
		return obj.context;
	}

	/**
	 * WizardSportsAdapter Method
	 * @param context
	 * @param layoutResource
	 * @param items
	 * @param hideCheckbox
	 */
	public WizardSportsAdapter(Context context, int layoutResource, ArrayList<WizardSportsData> items, boolean hideCheckbox) {
        super(context, layoutResource, items);
		this.layoutResource = layoutResource;
		this.context = context;
		// Replaces the empty list set at declaration with the caller's list, the same one that was
		// passed to the base class.
		this.items = items;
		this.hideCheckbox = hideCheckbox;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WizardSportsItemViews item;
		if (convertView == null) {
			// The cast requires an Activity; any other Context type throws ClassCastException
			// here.
			convertView = ((Activity) context).getLayoutInflater().inflate(layoutResource, parent, false);
	
			item = new WizardSportsItemViews(this, null);
			WizardSportsItemViews.setTitleView(item, (CustomTextView) convertView.findViewById(R.id.sports_tv_item_title));
			WizardSportsItemViews.setIconView(item, (ImageView) convertView.findViewById(R.id.sports_iv_item_icon));
			
			WizardSportsItemViews.setCheckView(item, (ImageView) convertView.findViewById(R.id.sports_chk_item));
			
			// The holder is kept in the tag so a recycled convertView skips the findViewById
			// calls.
			convertView.setTag(item);
		} else {
			item = (WizardSportsItemViews)convertView.getTag();
		}

		WizardSportsData rowItem = items.get(position);

        WizardSportsItemViews.getTitleView(item).setText(rowItem.getDisciplineCurrentLanguageName());
		WizardSportsItemViews.getIconView(item).setBackgroundDrawable(SportsUtil.getDisciplineImgSelectorDrawable(rowItem.sportsImageRes, rowItem.getDisciplineCode()));

        // post queues the task on the title view, so the task runs after getView has returned.
        WizardSportsItemViews.getTitleView(item).post(new WizardSportsTextSizeTask(this, item));

		if (hideCheckbox) {
			WizardSportsItemViews.getCheckView(item).setVisibility(View.GONE);
		}else {
			if (WizardSportsItemViews.getCheckView(item) != null) {
				// Example: with achieveMax true, an unchecked sport is bound as not activated,
				// while a checked sport is activated again just below.
				WizardSportsItemViews.getCheckView(item).setActivated(!achieveMax);
				boolean isFavouriteChecked = rowItem.getCheck();

				WizardSportsItemViews.getCheckView(item).setSelected(isFavouriteChecked);
				// The tag holds the boolean check state, not the row data as it does in the
				// athlete adapter.
				WizardSportsItemViews.getCheckView(item).setTag(isFavouriteChecked);

				if(isFavouriteChecked){
					WizardSportsItemViews.getCheckView(item).setActivated(true);
				}			
			}
		}
		
		addImageView(WizardSportsItemViews.getIconView(item));

        return convertView;
	}

    /**
     * Set true if the maximum selection is reached, then refresh the list
     * @param achieveMax
     */
	public void setIsAchieveMax(boolean achieveMax) {
		this.achieveMax = achieveMax;

		// Rebinds the visible rows so the new activated state shows at once.
		notifyDataSetChanged();
	}
}

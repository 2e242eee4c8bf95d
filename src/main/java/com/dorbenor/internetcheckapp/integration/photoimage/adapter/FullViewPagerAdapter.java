/*
 * Builds the pages of a full-screen photo ViewPager: one page per photo in the list, or a single
 * placeholder page when the list is null or empty. Each page is inflated from a tablet or phone
 * layout, and its CustomPhotoView is either handed to ImageManager for download or, with no URL,
 * given a default image. That image is sized by orientation and chosen by company code and app
 * language. Clicks go to a FullImageClickListener built with this adapter, and the static
 * accessors let such outside classes reach the touch listener and the default-image logic. Because
 * getItemPosition returns POSITION_NONE, a notifyDataSetChanged after setData rebuilds every page.
 */
package com.dorbenor.internetcheckapp.integration.photoimage.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.photoimage.CustomPhotoView;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.lanleno.simba.android.framework.module.imagemanager.ImageManager;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;
import com.lanleno.simba.android.framework.module.network.protocol.element.PhotoDetailElement;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.util.ArrayList;

import unnamed.FullImageClickListener;
import unnamed.PhotoLoadListener;

/**
 * R Photos 상세 화면 pagerView Adapter
 */
public class FullViewPagerAdapter extends PagerAdapter {

	private Context context;
	private ArrayList<PhotoDetailElement.PhotoImage> images;

	/**
	 * Set by setOnFullImageTouchListener and stays null until then; in this class it is read only
	 * through getTouchListener.
	 */
	private FullViewPagerAdapter.IOnFullImageTouchListener touchListener;

	// Lets the listener classes outside this package reach the private members.
	public static FullViewPagerAdapter.IOnFullImageTouchListener getTouchListener(FullViewPagerAdapter adapter) {
		return adapter.touchListener;
	}

	/**
	 * Runs the private showDefaultImage for a view on behalf of code outside this class.
	 */
	public static void applyDefaultImage(FullViewPagerAdapter adapter, CustomPhotoView imageView) {
		adapter.showDefaultImage(imageView);
	}

	public FullViewPagerAdapter(Context context, ArrayList<PhotoDetailElement.PhotoImage> images) {
		this.context = context;
		this.images = images;
	}
	
	@Override
	public int getItemPosition(Object object) {
	    // POSITION_NONE makes the ViewPager destroy and re-instantiate every page on
	    // notifyDataSetChanged, so a list replaced through setData is shown instead of the cached
	    // pages.
	    return POSITION_NONE;
	}
	@Override
	public int getCount() {
		// A null or empty list still yields one page, so the pager shows a placeholder instead of
		// nothing; e.g. 0 photos give 1 page, 3 photos give 3.
		return (images != null && images.size() >= 1) ? images.size() : 1;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		View v = null;
		if (BuildConst.IS_TABLET) {
			v = LayoutInflater.from(container.getContext()).inflate(
					R.layout.tablet_news_photos_image_detail_full_image_item, container, false);
		} else {
			v = LayoutInflater.from(container.getContext()).inflate(
					R.layout.news_photos_image_detail_full_image_item, container, false);
		}

		CustomPhotoView imageView = (CustomPhotoView) v.findViewById(R.id.news_photos_image_detail_full_image_item_image);

		if (imageView != null) {

			PhotoDetailElement.PhotoImage photoInfo = null;
			String url = null;
			// The size check covers the placeholder page: with an empty list, position 0 is out of
			// range, url stays null and loadImage falls back to the default image.
			if (images != null && images.size() > position) {
				photoInfo = images.get(position);

				if (photoInfo != null) {
					url = photoInfo.url;
				}
			}

			loadImage(imageView, url);

			imageView.setOnTouchEvent(false);
			imageView.setOnClickListener(new FullImageClickListener(this));

		}

		// The pager does not add the view itself; it must be added here and returned as the key
		// that isViewFromObject compares and destroyItem removes.
		container.addView(v);
		return v;
	}

	
	private void loadImage(CustomPhotoView imageView, String strURL) {

		// A null or empty URL never reaches ImageManager; the page gets the local default image
		// instead.
		if (TextUtils.isEmpty(strURL)) {
			showDefaultImage(imageView);
		} else {
			ImageRequest req = new ImageRequest();
			req.imageView = imageView;
			req.strURL = strURL;
			req.isCrops = false;
			req.listener = new PhotoLoadListener(this, imageView);

			ImageManager.getInstance().download(req);

		}
	}
	
	private void showDefaultImage(CustomPhotoView imageView) {

		// Landscape lets the placeholder fill the page height; portrait pins it to a fixed
		// dimension, a smaller resource on tablet than on phone.
		int nHeight;
		if (SBDeviceInfo.isDisplayLandscape()) {
			nHeight = ViewGroup.LayoutParams.MATCH_PARENT;
		} else {
			if (BuildConst.IS_TABLET) {
				nHeight = context.getResources().getDimensionPixelSize(R.dimen._460px);
			} else {
				nHeight = context.getResources().getDimensionPixelSize(R.dimen._774px);
			}
		}

		imageView.getLayoutParams().height = nHeight;

		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		
		// The company code picks between one fixed drawable and a language-specific one.
		if (PreferenceHelper.getInstance().getCurCompCode().equals("OG2016")) {
			imageView.setImageResource(R.drawable.rio_photo_big_default);
		} else {
			imageView.setImageResource(getLanguageDefaultImageId());
		}

		imageView.setBackgroundColor(context.getResources().getColor(R.color.color_e9e9e9));

	}

	private int getLanguageDefaultImageId() {
		
		// The English drawable is the fallback when the app language is unset, empty, or matches
		// none of POR, FRA and ESP.
		int retId = R.drawable.rio_photo_big_default_p_eng;
		String lang = null;
		
		if (RioBaseApplication.appLangCode != null) {
			lang = RioBaseApplication.appLangCode.getCode();
		}
		
		if (!TextUtils.isEmpty(lang)) {
			if (LangCode.POR.getCode().equals(lang)) {
				retId = R.drawable.rio_photo_big_default_p_por;
			} else if (LangCode.FRA.getCode().equals(lang)) {
				retId = R.drawable.rio_photo_big_default_p_fra;
			} else if (LangCode.ESP.getCode().equals(lang)) {
				retId = R.drawable.rio_photo_big_default_p_spa;
			}
		}
    
    return retId;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object key is the view that instantiateItem added, so it can be removed directly.
		container.removeView((View) object);
	}

	/**
	 * Only swaps the list reference; the caller must call notifyDataSetChanged for the pager to
	 * rebuild its pages.
	 */
	public void setData(ArrayList<PhotoDetailElement.PhotoImage> items){
		this.images = items;
	}

	public void setOnFullImageTouchListener(FullViewPagerAdapter.IOnFullImageTouchListener listener) {
		this.touchListener = listener;
	}

public interface IOnFullImageTouchListener 
{
	void onFullImageTouch();
}
}

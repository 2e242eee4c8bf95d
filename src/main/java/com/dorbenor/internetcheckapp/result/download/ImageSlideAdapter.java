/*
 * Pager adapter that inflates one slide per position and fills an image, a description, an app
 * icon and an app name from four parallel arrays indexed by that position. The page count is
 * imageResIds.length. descriptions, appIconResIds and appNames must each have at least that many
 * entries, or instantiateItem throws ArrayIndexOutOfBoundsException.
 */
package com.dorbenor.internetcheckapp.result.download;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;

public class ImageSlideAdapter extends PagerAdapter{
    /*info*/
    String[] descriptions = new String[]{"Provide mobile-optimized personal Games information, " +
        "and to be used as a second screen of accurate and fast delivered Games information", "Provide" +
        " information about the facilities, resources, accessibility, the area surrounding the routes" +
        " and means of transportation available", "Provide an entertainment service to record " +
        "necessary travel information of the Olympic visitors, manage their activities and gain " +
        "related rewards"};
    /*appicon*/
    int[] appIconResIds = new int[0];
    /*app*/
    String[] appNames = new String[]{"Results App", "Venues Guide App", "Entertainment App"};
    /*image*/
    int[] imageResIds = new int[]{};

    Context context = null;
    LayoutInflater inflater = null;

    public ImageSlideAdapter(Context context){
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount(){
        return imageResIds.length;
    }

    @Override
    public boolean isViewFromObject(View v, Object object){
        // instantiateItem returns the page view itself as its key, so an identity comparison
        // matches it.
        return v == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position){
        View rootView = inflater.inflate(R.layout.download_pager, container, false);

        ImageView imgIv = (ImageView) rootView.findViewById(R.id.download_pager_iv);
        imgIv.setImageResource(imageResIds[position]);

        CustomTextView descTv = (CustomTextView) rootView.findViewById(R.id.download_pager_tv);
        descTv.setText(descriptions[position]);
        ImageView appIconIv = (ImageView) rootView.findViewById(R.id.download_pager_app_iv);
        appIconIv.setImageResource(appIconResIds[position]);
        CustomTextView appNameTv = (CustomTextView) rootView.findViewById(R.id
            .download_pager_app_tv);
        appNameTv.setText(appNames[position]);

        // The page is added to the container here because it was inflated with attachToRoot set to
        // false.
        container.addView(rootView);
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
        // The cast requires the root view of download_pager to be a LinearLayout.
        container.removeView((LinearLayout) object);
    }

}

/*
 * Supplies the three pages of the torch schedule screen: an itinerary list, a post list and an
 * image list, with one title each from the tc_home_tab_list string array. The constructor creates
 * all three fragments up front, and createItem hands back those same instances. Because of that,
 * the setters can push data and city parameters into a fragment whether or not its page has been
 * shown yet. Each data setter stores the payload, passes it to the matching fragment and shows or
 * hides that fragment's load-more control depending on what setData returns. destroyItem is
 * overridden to do nothing, so each page keeps its fragment while the adapter lives.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.schedule.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.CollapsingCacheFragmentStatePagerAdapter;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.schedule.TorchImageItemFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.schedule.TorchItineraryFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.schedule.TorchPostItemFragment;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchScheduleElement;

public class TorchSchedulePagerAdapter extends CollapsingCacheFragmentStatePagerAdapter {
    private static String TAG = TorchSchedulePagerAdapter.class.getSimpleName();

    /**
     * Page titles; the array length is also the page count, while createItem only handles
     * positions 0, 1 and 2.
     */
    private final String[] tabTitles;
    private TorchItineraryFragment itineraryFragment;
    private TorchPostItemFragment postItemFragment;
    private ProtocolBase itineraryData;
    private ProtocolBase postData;

    private String cityId;
    private String cityName;
    private String date;

    private ProtocolBase imageData;
    private TorchScheduleElement.ScheduleElem scheduleElem;


    private TorchImageItemFragment imageItemFragment;
    public TorchSchedulePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        tabTitles = context.getResources().getStringArray(R.array.tc_home_tab_list);
        itineraryFragment = new TorchItineraryFragment();
        postItemFragment = new TorchPostItemFragment();
        imageItemFragment = new TorchImageItemFragment();
    }

    public void setScheduleElem(TorchScheduleElement.ScheduleElem elem){
        this.scheduleElem = elem;
    }
    /**
     * Keeps the latest itinerary payload and forwards it. A true result from setData shows the
     * fragment's load-more control and false hides it. setPostData and setImageData follow the
     * same pattern for their own fragments.
     */
    public void setItinerary(ProtocolBase itinerary) {
        this.itineraryData = itinerary;

        if(itineraryFragment != null) {
            if (itineraryFragment.setData(itineraryData)) {
                itineraryFragment.visibleLoadMore();
            } else {
                itineraryFragment.inVisibleLoadMore();
            }
        }
    }

    public void setPostData(ProtocolBase postData){
        this.postData = postData;

        if(postItemFragment != null) {
            if (postItemFragment.setData(postData)) {
                postItemFragment.visibleLoadMore();
            } else {
                postItemFragment.inVisibleLoadMore();
            }
        }
    }

    public void setImageData(ProtocolBase imageData){
        this.imageData = imageData;

        if(imageItemFragment != null) {
            if (imageItemFragment.setData(imageData)) {
                imageItemFragment.visibleLoadMore();
            } else {
                imageItemFragment.inVisibleLoadMore();
            }
        }
    }

    @Override
    protected BaseCollapsingSubFragment createItem(int position) {
        BaseCollapsingSubFragment fragment = null;
        if (position == 0) { // 전체 일정
            if (itineraryFragment == null) {
                Bundle args = new Bundle();
                itineraryFragment = new TorchItineraryFragment();
                itineraryFragment.setArguments(args);
            }
            fragment = itineraryFragment;
        } else if (position == 1) { // 게시물
            if (postItemFragment == null) {
                Bundle args = new Bundle();
                postItemFragment = new TorchPostItemFragment();
                postItemFragment.setArguments(args);

            }
            fragment = postItemFragment;
        } else if(position == 2){ // 이미지
            if(imageItemFragment == null){
                Bundle args = new Bundle();
                imageItemFragment = new TorchImageItemFragment();
                imageItemFragment.setArguments(args);
            }
            fragment = imageItemFragment;
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Do Nothing ( Do not destroy the fragment )
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    public void clear() {
        clearFragment();
    }

    // image, post, itinerary 에서만 사용.
    public void setParamData(String cityId, String cityName, String date) {

        this.cityId = cityId;
        this.cityName = cityName;
        this.date = date;

        // Records the city id, city name and date, then hands the same three values to each
        // fragment through the fields directly rather than through createItem.
        itineraryFragment.setParamData(cityId, cityName, date);
        postItemFragment.setParamData(cityId, cityName, date);
        imageItemFragment.setParamData(cityId, cityName, date);
    }


}

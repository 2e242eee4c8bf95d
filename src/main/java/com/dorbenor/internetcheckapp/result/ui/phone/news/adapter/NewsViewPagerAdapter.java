/*
 * Supplies the three pages of a tabbed news pager (stories, photos and videos), building each page
 * fragment on first request and caching it in a field so later calls reuse the same instance.
 * Protocol data can arrive before or after a page exists: each setter stores it so getItem can
 * pass it as the "protocolNewData" argument, and also pushes it straight into a fragment that is
 * already built. The page count and titles come from a string array resource, and getItem maps the
 * position onto one of the three cached fragments. The getters return null until getItem has built
 * the matching page.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.news.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.news.PhotosFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.news.StoriesFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.news.VideosFragment;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class NewsViewPagerAdapter extends FragmentStatePagerAdapter{
    private static String TAG = NewsViewPagerAdapter.class.getSimpleName();
    /**
     * Read once per adapter from the application context; its length drives getCount, and
     * getPageTitle indexes it directly, so a position past the array's end throws
     * ArrayIndexOutOfBoundsException.
     */
    private CharSequence[] tabTitles = RioBaseApplication.getContext().getResources().getStringArray(R.array.media_main_tab_list);

    private StoriesFragment storiesFragment;
    private PhotosFragment photosFragment;
    private VideosFragment videosFragment;

    private ProtocolBase storiesData;
    private ProtocolBase photosData;
    private ProtocolBase videosData;

    /**
     * The empty body replaces the pager adapter's default removal and state saving, so a page
     * fragment, once added, is not removed by the pager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    public NewsViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Stores the data for a later getItem call and, if the stories page already exists, hands it
     * over at once with the reset flag set to true.
     */
    public void setStoriesProtocolData(ProtocolBase storyData){
        storiesData = storyData;
        if(storiesFragment!=null){
            storiesFragment.setNewData(storyData,true);
        }
    }

    public void setPhotosProtocolData(ProtocolBase photosData){
        this.photosData = photosData;
        if(photosFragment!=null){
            photosFragment.setNewData(photosData,true);
        }
    }

    public void setVideosProtocolData(ProtocolBase videosData){
        this.videosData = videosData;
        if(videosFragment!=null){
            videosFragment.setNewData(videosData,true);
        }
    }

    /**
     * Does nothing when the stories page has not been built yet.
     */
    public void openStoriesDetailDialog(String story_id){
        if(storiesFragment!=null){
            storiesFragment.openStoriesDialog(story_id);
        }
    }

    @Override
    public Fragment getItem(int position) {
        SBDebugLog.d(TAG,"getItem("+position+")");
		if(position == 0){ // if the position is 0 we are returning the First tab
            // Built only once: the arguments snapshot storiesData as it is at this moment
            // (possibly null), and later data reaches the fragment only through
            // setStoriesProtocolData.
            if(storiesFragment == null) {
                Bundle mArgs = new Bundle();
                mArgs.putSerializable("protocolNewData", storiesData);
                storiesFragment = new StoriesFragment();
                storiesFragment.setArguments(mArgs);
                storiesFragment.setVisibleCollapsingHeader(true);
            }
            return storiesFragment;
		}else{
		    // Any position other than 0 and 1, for example 2, falls through to the videos page.
		    if(position == 1){
                if(photosFragment == null) {
                    Bundle mArgs = new Bundle();
                    mArgs.putSerializable("protocolNewData", photosData);
                    photosFragment = new PhotosFragment();
                    photosFragment.setArguments(mArgs);
                    photosFragment.setVisibleCollapsingHeader(true);
                }
                return photosFragment;
            }else{
                if(videosFragment == null) {
                    Bundle mArgs = new Bundle();
                    mArgs.putSerializable("protocolNewData", videosData);
                    videosFragment = new VideosFragment();
                    videosFragment.setArguments(mArgs);
                    videosFragment.setVisibleCollapsingHeader(true);
                }
                return videosFragment;
            }
		}
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return tabTitles[position];
    }

    @Override
    public int getCount() {
      return tabTitles.length;
    }

    /**
     * Calls onDestroyView directly on each cached fragment that exists; the fields are not
     * cleared, so the getters still return the same instances afterwards.
     */
    public void clear(){
        if(storiesFragment!=null){
            storiesFragment.onDestroyView();
        }
        if(photosFragment!=null){
            photosFragment.onDestroyView();
        }
        if(videosFragment!=null){
            videosFragment.onDestroyView();
        }
    }

    public StoriesFragment getStoriesFragment(){
        return this.storiesFragment;
    }

    public PhotosFragment getPhotosFragment(){
        return this.photosFragment;
    }

    public VideosFragment getVideosFragment(){
        return this.videosFragment;
    }
}

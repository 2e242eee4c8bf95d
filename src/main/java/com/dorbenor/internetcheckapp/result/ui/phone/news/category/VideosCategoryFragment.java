/*
 * Videos variant of the category screen. It builds a VideosFragment, forwards any
 * "protocolNewData" argument to it, collects one category code per video from the intent's
 * serialized list, and gives the fragment the code at the selected index as its category argument.
 * After the base class queues the fragment into its container, firstRefresh starts the fragment's
 * initial load. The public setters create a VideosFragment if none exists before delegating to it.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.news.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.news.VideosFragment;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.NewsListElement;

import java.util.ArrayList;
import java.util.Iterator;

public class VideosCategoryFragment extends BaseCategoryFragment {
    private ArrayList<NewsListElement.Video> videos;
    private ArrayList<String> categoryNames;
    private VideosFragment videosFragment;
    private int selectedPosition;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        videosFragment = new VideosFragment();
        categoryNames = new ArrayList<>();
        videos = (ArrayList<NewsListElement.Video>) intent.getSerializableExtra(EXTRA_CATEGORY_LIST);
        selectedPosition = intent.getIntExtra(EXTRA_CATEGORY_SELECT_POSITION,0);
        Bundle bundle = getArguments();
        if(bundle!=null){
            // Optional arguments, for example from a pager; when they are present, the data is
            // passed to the fragment with the reset flag set to true.
            ProtocolBase protocolData = (ProtocolBase) bundle.getSerializable("protocolNewData");
            if(protocolData!=null) {
                videosFragment.setNewData(protocolData,true);
            }
        }

        if(videos != null && videos.size() > 0){
            Iterator<NewsListElement.Video> iterator = videos.iterator();
            // Adds one name per video, so a name's index equals its video's index; duplicate codes
            // are kept.
            while (iterator.hasNext()){
                NewsListElement.Video video = iterator.next();
                String category = video.media_category_code;
                categoryNames.add(category);
            }

            Bundle bundle2 = new Bundle();
            bundle2.putString("EXTRA_TYPE", "EXTRA_TYPE_CATEGORY");
            // Reads the code from videos directly, so the selected position must index that list:
            // with three videos, position 3 would throw IndexOutOfBoundsException.
            bundle2.putString("EXTRA_DATA", videos.get(selectedPosition).media_category_code);
            videosFragment.setArguments(bundle2);
        }
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);
        // Runs after the base class has queued the replace transaction for videosFragment.
        firstRefresh();
    }

    @Override
    protected void setCategoryString(int position, String str) {
        selectedPosition = position;
    }

    @NonNull
    @Override
    protected Fragment getCategoryFragment() {
        return videosFragment;
    }

    @Override
    protected ArrayList<String> getCategoryList() {
        return categoryNames;
    }

    @Override
    protected int getCategorySelectPosition() {
        return selectedPosition;
    }

    public void setNewData(ProtocolBase protocolPayload,  boolean isReset) {
        // Creates the fragment on demand so that calls made while the field is null still have a
        // target.
        if(videosFragment == null) videosFragment = new VideosFragment();
        videosFragment.setNewData(protocolPayload, isReset);
    }

    public void firstRefresh(){
        if(videosFragment == null) videosFragment = new VideosFragment();
        videosFragment.firstRefresh();
    }

    public void setSearchString(String searchData){
        if(videosFragment == null) videosFragment = new VideosFragment();
    }
}

/*
 * Photos variant of the category screen. It reads a serialized list of photo elements from the
 * hosting activity's intent and flattens all their category codes into one name list. It then
 * gives a new PhotosFragment the name at the selected index as "EXTRA_TYPE_CATEGORY" arguments
 * before the base class installs it. The toolbar title is set after the base class's view setup.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.news.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.news.PhotosFragment;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.lanleno.simba.android.framework.module.network.protocol.element.NewsListElement;

import java.util.ArrayList;

public class PhotosCategoryFragment extends BaseCategoryFragment {
    private ArrayList<String> categoryNames;
    private PhotosFragment photosFragment;
    private int selectedPosition;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        photosFragment = new PhotosFragment();
        categoryNames = new ArrayList<>();
        // Unchecked cast of the extra stored under the base class's EXTRA_CATEGORY_LIST key.
        ArrayList<NewsListElement.Photos> photos = (ArrayList<NewsListElement.Photos>) intent.getSerializableExtra(EXTRA_CATEGORY_LIST);
        selectedPosition = intent.getIntExtra(EXTRA_CATEGORY_SELECT_POSITION,0);
        if(photos != null && photos.size() > 0){
            // gather the category codes of the photos
            int i = 0, m = 0;
            // For each photo, the inner loop reads codes at increasing indexes until get throws
            // IndexOutOfBoundsException, which resets m and moves on to the next photo. For
            // example, photos with codes [a, b] and [c] give [a, b, c], so the selected position
            // indexes the combined list, and duplicate codes are kept.
            while(i < photos.size()){
                while(true){
                    try{
                        categoryNames.add(photos.get(i).media_category_code.get(m)); m++;
                    }catch(IndexOutOfBoundsException e){m = 0; break;}
                }
                i++;
            }

            // Arguments are set only for an index inside the list; otherwise PhotosFragment is
            // created without them.
            if(selectedPosition >= 0 && selectedPosition < categoryNames.size()){
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_TYPE", "EXTRA_TYPE_CATEGORY");
                bundle.putString("EXTRA_DATA", categoryNames.get(selectedPosition));
                photosFragment.setArguments(bundle);
            }
        }
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);
        if(getActivity()!=null) {
            Toolbar toolbar = getToolbar();
            toolbar.setTitle(StringUtils.getToolbarTitle(mActivity,getString(R.string.media_sub_title_photos)));
        }
    }

    @Override
    protected void setCategoryString(int position, String str) {
        // Only the stored index changes; the base class has already updated the header text.
        selectedPosition = position;
    }

    @NonNull
    @Override
    protected Fragment getCategoryFragment() {
        return photosFragment;
    }

    @Override
    protected ArrayList<String> getCategoryList() {
        return categoryNames;
    }

    @Override
    protected int getCategorySelectPosition() {
        return selectedPosition;
    }
}

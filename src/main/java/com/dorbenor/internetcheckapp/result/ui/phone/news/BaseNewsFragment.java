/*
 * Base for news list fragments that load pages of media items from the CMS. onCreate works out a
 * photo height from the screen width. requestMediaList sends a GET whose query carries page, page
 * size and image size, plus a category and keyword when search text is set. Subclasses give the
 * next page number through getPageNo and take results through setNewData. setSearchText sets the
 * search state, clearTypeText clears it, and buildQueryParams reads it.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.news;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public abstract class BaseNewsFragment extends BaseFragment {

    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    public static final String EXTRA_TYPE_CATEGORY = "EXTRA_TYPE_CATEGORY";
    public static final String EXTRA_TYPE_TAG = "EXTRA_TYPE_TAG";
    public static final String EXTRA_TYPE_SEARCH = "EXTRA_TYPE_SEARCH";

    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String EXTRA_DATA_CATEGORY = "EXTRA_DATA_CATEGORY";

    public static final String EXTRA_MAIN_START_FLAG = "mainStartFlag";

    protected final int DATA_SET_COUNT = 20;
    protected int mCategoryType;
    protected String mSearchText;
    public int mPhotoHeight = 0;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Three quarters of the screen width minus twice a margin dimension. For example, 1080 px
        // wide with a 60 px margin gives (1080 - 120) * 0.75 = 720.
        mPhotoHeight = (int) ((RioBaseApplication.getContext().getResources().getDisplayMetrics().widthPixels - RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._78px)*2)*0.75);

    }


    public void clearTypeText() {
        mSearchText = null;
        mCategoryType = 0;
    }

    public void setSearchText(int categoryType, String searchText) {
        mCategoryType = categoryType;
        mSearchText = searchText;
    }

    protected void requestMediaList(String uuid, boolean firstPage, OnDataListener onDataListener) {

        GetRequestData get = new GetRequestData();
        get.uuid = uuid;
        // getClass gives the runtime subclass, so each fragment tags its requests with its own
        // class name.
        get.reserve = getClass().getSimpleName();
        get.param = buildQueryParams(firstPage);
        get.onDataListener = onDataListener;
        get.activity = getActivity();
        RequestHelper.getInstance().requestGetDataFromCMS(get);
    }

    private String buildQueryParams(boolean firstPage) {
        // A first-page request always asks for page 1, and otherwise the subclass decides. Without
        // search text the query is, for example, ?page=1&pagesize=20& followed by the image size
        // parameters.
        int pageNo = firstPage ? 1 : getPageNo();
        String queryParam = "?page=" + pageNo + "&pagesize=" + DATA_SET_COUNT + "&" + ViewUtils.getImageSizeParams();
        // The category goes out only with non-empty search text, so clearing the text alone drops
        // both. The keyword is URI-encoded so spaces and symbols survive.
        if(!TextUtils.isEmpty(mSearchText)){
            queryParam += "&category=" + getCategoryType(mCategoryType) + "&keyword=" + Uri.encode(mSearchText);
        }
        return queryParam;
    }

    public abstract int getPageNo();

    public abstract boolean setNewData(ProtocolBase result, boolean hasHeader);

    public static String getCategoryType(int position){
        String categoryType = "word";
        // 1: sport, 2: country, anything else: word
        if(position == 1){
            categoryType = "sport";
        } else if(position == 2){
            categoryType = "contry";
        }
        return categoryType;

    }
}

package com.dorbenor.internetcheckapp.torchrelay.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.constants.TorchCMSApi;
import com.dorbenor.internetcheckapp.integration.constants.TorchCMSApi.TorchCMSApiIndex;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.ViewPagerFixed;
import com.dorbenor.internetcheckapp.integration.pages.RioTorchPageManager;
import com.dorbenor.internetcheckapp.integration.utils.AnalyticsManager;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.home.adapters.FullViewPagerAdapter;
import com.dorbenor.internetcheckapp.torchrelay.ui.home.adapters.FullViewPagerAdapter.FullViewPagerAdapterListener;
import com.dorbenor.internetcheckapp.torchrelay.ui.news.adapter.ThumbnailScrollViewAdapter;
import com.dorbenor.internetcheckapp.torchrelay.ui.news.adapter.ThumbnailScrollViewAdapter.IOnThumbnailImageTouchListener;
import com.lanleno.simba.android.framework.module.imagemanager.ImageManager;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchPostElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchPostElement.PostElem;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchPostElement.PostElem.ImageArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ShareImageListener;

public class PhotosDetailFullScreenFragment extends BaseFragment implements OnPageChangeListener, View.OnClickListener,
        FullViewPagerAdapterListener, IOnThumbnailImageTouchListener, OnDataListener {

    private boolean defaultStyleReset = false; //  기본 progress 스타일 복원은 한 번만 수행하기 위해

    private ViewPagerFixed pager;
    private FullViewPagerAdapter adapter;
    private ThumbnailScrollViewAdapter thumbnailAdapter;

    /**
     * Index of the page being shown. setupPager opens the pager on it, so it carries over when the
     * view is rebuilt on a configuration change, and updateTexts reads the matching image title.
     */
    private int position;

    private ScrollView thumbnailScroll;

    /**
     * Means "hide on the next toggle", not the current state. updateControlsVisibility hides
     * everything when this is true and then flips it, so while the controls are hidden this is
     * false. updateTexts relies on the same meaning when it shows the sub-title only while this is
     * true.
     */
    private boolean controlsHidden;

    private LinearLayout gradientBackground;
    private CustomTextView titleText;
    private CustomTextView subTitleText;
    private CustomTextView descriptionText;
    private LinearLayout subTitleLayout;
    private boolean subTitleHidden = false;

    private ImageView closeButton;
    private ImageView shareButton;

    private PostElem postElem;
    private String postId;

    /**
     * Static accessor for the current post. It may still be the empty PostElem from onCreate while
     * the request is pending, and it is null after onDestroy.
     */
    public static PostElem getPostElem(PhotosDetailFullScreenFragment fragment) {
        return fragment.postElem;
    }

    /**
     * Static route into the private shareImage, taking a bitmap and an image URL.
     */
    public static void shareFromFragment(PhotosDetailFullScreenFragment fragment, Bitmap bitmap, String imageUrl) {
        fragment.shareImage(bitmap, imageUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* 보여줄 파라미터가 없더라도 임시 화면은 있어야 한다. */
        Resources resources = RioBaseApplication.getContext().getResources();
        // The default photo is decoded, scaled to the _249px by _300px dimensions and passed to
        // setCustomIndeterminateDrawable at that size. The resetDefaultStyleProgress override
        // below restores the default style a single time.
        Bitmap bm = BitmapFactory.decodeResource(resources, R.drawable.rio_tr_photo_default);
        bm = Bitmap.createScaledBitmap(bm, resources.getDimensionPixelSize(R.dimen._249px), resources
                .getDimensionPixelSize(R.dimen._300px), true);

        BitmapDrawable placeholderDrawable = new BitmapDrawable(bm);
        setCustomIndeterminateDrawable(placeholderDrawable, resources.getDimensionPixelSize(R.dimen._249px),
                resources.getDimensionPixelSize(R.dimen._300px));

        // The post, or the id of the post to fetch, arrives through the hosting activity's intent
        // extras, not through fragment arguments.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            postElem = (PostElem) intent.getSerializableExtra("extra.FRAGMENT_BUNDLE");
            postId = intent.getStringExtra("EXTRA_ID");
        }

        // Without a post, an empty PostElem lets setupPager and updateTexts run while requestList
        // fetches the post named by EXTRA_ID. With a post, its own id replaces any EXTRA_ID,
        // because the share link is built from postId.
        if (postElem == null) {
            postElem = new PostElem();
            requestList();
        } else {
            postId = postElem.id;
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if(mActivity!= null) {
            // 상태바 숨기기
            mActivity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
            // 화면 방향은 사용자 설정을 따른다
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // onConfigurationChanged calls this too, so each call rebinds every view field and builds
        // a new adapter at the saved position.
        View rootView = inflater.inflate(R.layout.tc_news_photos_image_detail, container, false);
        bindViews(rootView);
        setupPager();

        return rootView;
    }

    @Override
    public void onBaseViewCreated(View view,Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);
        updateTexts();
        // Setting the flag to true makes the next call hide all controls, so the photo opens alone
        // and the first tap on it shows them.
        controlsHidden = true;
        updateControlsVisibility();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup rootView = (ViewGroup) getView();
        if (rootView != null) {
            // The old views are dropped and a newly inflated layout is added for the new
            // configuration. onCreateView rebinds the fields and rebuilds the pager at position.
            rootView.removeAllViewsInLayout();
            rootView.addView(onCreateView(getActivity().getLayoutInflater(), rootView, null));

            updateTexts();
            // The flag is flipped first so the call reapplies the current state to the new views
            // instead of toggling it. Example: with controls showing, the flag is true, becomes
            // false, the call shows them, and the flag is set back to true.
            controlsHidden = !controlsHidden;
            updateControlsVisibility();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsManager.sendScreenName(AnalyticsManager.PHOTODETAIL);
    }

    /**
     * Looks up every view field. The share button starts INVISIBLE and the toolbar, if present, is
     * hidden for the full-screen layout.
     */
    private void bindViews(View rootView) {
        if (rootView != null) {
            titleText = (CustomTextView) rootView.findViewById(R.id.news_photos_image_detail_title_text);
            subTitleLayout = (LinearLayout) rootView.findViewById(R.id.news_photos_image_detail_sub_title_layout);
            subTitleText = (CustomTextView) rootView.findViewById(R.id.news_photos_image_detail_sub_title_text);
            descriptionText = (CustomTextView) rootView.findViewById(R.id.news_photos_image_detail_description_text);

            pager = (ViewPagerFixed) rootView.findViewById(R.id.news_photos_image_detail_flicker);
            thumbnailScroll = (ScrollView) rootView.findViewById(R.id.news_photos_image_detail_thumbnail_list_view);

            closeButton = (ImageView) rootView.findViewById(R.id.news_photos_image_detail_close_btn);
            closeButton.setOnClickListener(this);

            shareButton = (ImageView) rootView.findViewById(R.id.news_photos_image_detail_share_btn);
            shareButton.setVisibility(View.INVISIBLE);
            shareButton.setOnClickListener(this);

            gradientBackground = (LinearLayout) rootView.findViewById(R.id.news_photos_image_detail_gradient_background);

            if (getToolbar() != null) {
                getToolbar().setVisibility(View.GONE);
            }
            setVisibleCollapsingHeader(true);
        }
    }

    private void setupPager() {
        if (pager != null) {

            // A new adapter is built on each call, which is how setData shows the fetched post. An
            // offscreen limit of 1 keeps the page on each side of the current photo loaded.
            adapter = new FullViewPagerAdapter(mActivity, postElem);
            pager.setAdapter(adapter);
            pager.setCurrentItem(position);
            pager.setOffscreenPageLimit(1);

            adapter.setOnFullImageTouchListener(this);
            pager.addOnPageChangeListener(this);
        }
    }

    private void updateControlsVisibility() {

        if (controlsHidden) {
            if (gradientBackground != null) gradientBackground.setVisibility(View.GONE);
            if (thumbnailScroll != null) thumbnailScroll.setVisibility(View.GONE);
            if (closeButton != null)closeButton.setVisibility(View.GONE);
            if (shareButton != null) shareButton.setVisibility(View.GONE);
            if (titleText != null) titleText.setVisibility(View.GONE);
            if (subTitleLayout != null) subTitleLayout.setVisibility(View.GONE);
            if (descriptionText != null)descriptionText.setVisibility(View.GONE);
        } else {
            if (gradientBackground != null) gradientBackground.setVisibility(View.VISIBLE);
            if (thumbnailScroll != null) thumbnailScroll.setVisibility(View.VISIBLE);
            if (closeButton != null) closeButton.setVisibility(View.VISIBLE);
            if (shareButton != null) shareButton.setVisibility(View.VISIBLE);
            if (titleText != null) titleText.setVisibility(View.VISIBLE);
            // The sub-title row comes back only when updateTexts found something to put in it.
            if (subTitleLayout != null && !subTitleHidden) subTitleLayout.setVisibility(View.VISIBLE);
            if (descriptionText != null) descriptionText.setVisibility(View.VISIBLE);

            updateThumbnailPosition(position);
        }

        controlsHidden = !controlsHidden;
    }

    private void updateTexts() {
        if (postElem != null) {

            if (titleText != null) {
                // Prefers the current image's own title, and the size check guards position
                // against a list that is shorter or missing. Otherwise it falls back to the post
                // title. When both are null, the old text stays.
                if (postElem.images != null && postElem.images.size() > position
                        && postElem.images.get(position).title != null) {
                    titleText.setText(postElem.images.get(position).title);
                } else if (postElem.title != null) {
                    titleText.setText(postElem.title);
                }
            }

            String dateText = "";
            String infoText = "";

            if (subTitleLayout != null && subTitleText != null) {

                if (TextUtils.isEmpty(postElem.datetime)) {
                    dateText = "";
                } else {
                    dateText = TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_TIME.format(),
                            postElem.datetime);
                }

                if (TextUtils.isEmpty(postElem.copyright)) {
                    infoText = "";
                } else {
                    infoText = RioBaseApplication.getContext().getResources()
                            .getString(R.string.news_photos_detail_author, postElem.copyright);
                }

                if (TextUtils.isEmpty(dateText) && TextUtils.isEmpty(infoText)) {
                    infoText = "";
                } else if (TextUtils.isEmpty(dateText)) {

                } else if (TextUtils.isEmpty(infoText)) {
                    infoText = dateText;
                } else {
                    infoText = dateText + " | " + infoText;
                }

                // subTitleHidden is recorded for updateControlsVisibility. The row is made visible
                // here only while the controls are showing (flag true); otherwise the next toggle
                // shows it.
                if (TextUtils.isEmpty(infoText)) {
                    subTitleHidden = true;
                    subTitleLayout.setVisibility(View.GONE);
                } else {
                    subTitleHidden = false;
                    if (controlsHidden) {
                        subTitleLayout.setVisibility(View.VISIBLE);
                    }
                    subTitleText.setText(infoText);
                }
            }

            // A null text leaves the previous description in place.
            if (descriptionText != null && postElem.text != null) {
                descriptionText.setText(postElem.text);
            }
        }
    }

    private void updateThumbnailPosition(int position) {
        if (thumbnailScroll == null) {
            return;
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.news_photos_image_detail_close_btn) {
            getActivity().finish();
        } else if (id == R.id.news_photos_image_detail_share_btn) {

            // The first call restores the default progress style before showProgress runs below.
            resetDefaultStyleProgress();
            if (postElem != null && pager != null) {
                ArrayList<ImageArray> items = postElem.images;

                if (items != null && items.size() > 0) {
                    // The pager's current item, not the position field, picks the image. The
                    // download result goes to ShareImageListener while the progress shows.
                    int curr = pager.getCurrentItem();
                    ImageArray imageArray = items.get(curr);

                    if (imageArray != null && !TextUtils.isEmpty(imageArray.url)) {
                        ImageManager.getInstance().download(imageArray.url, new ShareImageListener(this));
                        showProgress();
                    }
                } else {
                    // With no images, the share goes out with no bitmap and with the post title in
                    // the image URL argument.
                    shareImage(null, postElem.title);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps position in step with swipes, so the texts and a rebuilt pager follow the visible
        // page.
        this.position = position;
        if (thumbnailAdapter != null) {
            thumbnailAdapter.setCurrentFocusedPosition(this.position);
            thumbnailAdapter.notifyDataSetChanged();
        }
        updateThumbnailPosition(position);
        updateTexts();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onFullImageTouch() {
        // A tap on the photo toggles all overlay controls.
        updateControlsVisibility();
    }

    @Override
    public void onRequestServer() {
        // Called by the adapter. The matching onResponseServer hides the progress and restores the
        // default style, the latter only on its first use.
        showProgress();
    }

    @Override
    public void onResponseServer() {
        hideProgress();
        resetDefaultStyleProgress();
    }

    @Override
    public void onThumbnailImageTouch(int position) {
        // Jumps the pager to the tapped thumbnail and refreshes the texts for it.
        this.position = position;
        pager.setCurrentItem(this.position);
        updateThumbnailPosition(position);
        updateTexts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the references to views and the post, so getPostElem returns null from here on.
        pager = null;
        thumbnailScroll = null;
        thumbnailAdapter = null;
        postElem = null;
    }

    @Override
    protected void resetDefaultStyleProgress() {
        // Called from share clicks, onResponseServer and both data callbacks. The flag lets only
        // the first of these reach the base class.
        if (!defaultStyleReset) {
            defaultStyleReset = true;
            super.resetDefaultStyleProgress();
        }
    }

    // for api
    protected void requestList() {

        // Runs from onCreate, before any view exists. The request is tagged with the Post API key
        // so onDataCompleted can pick out its own response.
        showProgress();

        final GetRequestData mRequestData;

        mRequestData = new GetRequestData();
        mRequestData.uuid = TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApiIndex.Post.ordinal());
        mRequestData.param = buildQuery(postId);
        mRequestData.onDataListener = this;
        mRequestData.activity = getActivity();
        RequestHelper.getInstance().requestGetDataFromCMS(mRequestData);

        mRequestData.reserve = getClass().getSimpleName();
    }

    private String buildQuery(String id) {
        // Always asks for page 1 of up to 20 posts filtered by id. Example: id "42" gives
        // "?page=1&pagesize=20&id=42". A null id is concatenated as the text null.
        return "?page=" + 1 + "&pagesize=" + 20 + "&id=" + id;
    }

    private void shareImage(Bitmap bitmap, String imageUrl) {

        // The share link is the photosdetail page URL with the post id, percent-encoded by
        // Uri.encode and appended to the share website base URL, so its reserved characters
        // survive the join.
        RioTorchPageManager tmo = new RioTorchPageManager();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("id", postId);
        String url = tmo.makeURL("photosdetail", paramMap);
        String urlEncoded = Uri.encode(url); // url Encode
        url = ServerApiConst.RIO_SHARE_WEBSITE_URL + urlEncoded;

        requestShareSNS(url, RioBaseApplication.getContext().getString(R.string.share_dialog_title),
                RioBaseApplication.getContext().getString(R.string.tc_share_photos_title), imageUrl, bitmap);
    }

    @Override
    public void onDataCompleted(RequestDataBase requestData, ProtocolBase protocolData) {
        hideProgress();
        resetDefaultStyleProgress();

        // Only responses whose uuid matches the Post API are handled, and the first returned item
        // becomes the post.
        if (requestData != null && TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApiIndex.Post.ordinal()).equals(
                requestData.uuid)) {

            TorchPostElement element = (TorchPostElement) protocolData;
            if (element != null && element.items != null && element.items.size() > 0) {
                setData(element.items.get(0));
            }
        }
    }

    @Override
    public void onDataFailed(RequestDataBase requestData, ProtocolBase protocolData) {
        hideProgress();
        resetDefaultStyleProgress();

        if (requestData != null && "needNetworkConnect".equals(requestData.errLocalMsg)) {

        }
    }

    protected void setData(PostElem elem) {
        // Replaces the post and its id, rebuilds the pager with a new adapter at the current
        // position and refreshes the texts. The controls keep their current visibility.
        postElem = elem;
        postId = elem.id;
        setupPager();
        updateTexts();
    }
    // end api
}

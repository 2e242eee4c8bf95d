/*
 * Shows a full-screen gallery for one photo set. onCreate reads photoId from the host activity's
 * intent, onCreateView inflates the tablet or phone layout and binds the views, and
 * onBaseViewCreated requests the set from the CMS with this fragment as the listener.
 * onDataCompleted stores the result, and showPhotoDetail fills in the title and the first photo's
 * subtitle and description, then builds the pager. updatePhotoInfo and toggleControls share
 * controlsVisible and infoHidden. toggleControls flips the overlay on load and on each image tap.
 * currentIndex follows page selection, so a rebuild after a configuration change returns to the
 * same photo.
 */
package com.dorbenor.internetcheckapp.integration.photoimage;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.ViewPagerFixed;
import com.dorbenor.internetcheckapp.integration.pages.RioPageManager;
import com.dorbenor.internetcheckapp.integration.photoimage.adapter.FullViewPagerAdapter;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.PhotoDetailElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.HashMap;

public class PhotoDetailFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, FullViewPagerAdapter.IOnFullImageTouchListener, OnDataListener {

    private final String TAG = PhotoDetailActivity.class.getSimpleName();

    private ViewPagerFixed viewPager;

    private String photoId;

    private PhotoDetailElement detailElement;

    private CustomTextView titleText;
    private CustomTextView subTitleText;
    private CustomTextView descriptionText;

    private LinearLayout gradientLayout;
    private LinearLayout subTitleLayout;
    private LinearLayout bottomLayout;

    private ImageView closeButton;
    private ImageView shareButton;

    /**
     * Whether the overlay controls are showing; toggleControls flips it after changing their
     * visibility, and updatePhotoInfo shows layouts only while it is true.
     */
    private boolean controlsVisible;
    /**
     * Set when the current photo has neither date nor author, so showing the overlay still keeps
     * the subtitle row hidden.
     */
    private boolean infoHidden = false;

    /**
     * Pager position of the photo on screen, which initViewPager restores when the pager is
     * rebuilt.
     */
    private int currentIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // photoId stays null when there is no activity or intent. Controls start as visible, so
        // the toggle that follows loading hides them.
        super.onCreate(savedInstanceState);

        Intent intent = null;

         if(mActivity != null)
             intent = mActivity.getIntent();

        if (intent != null) {
            photoId = intent.getStringExtra("photoId");
        }

        controlsVisible = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        // BuildConst.IS_TABLET selects the layout. Both layouts need the close and share button
        // ids, because bindViews sets their listeners without null checks.
        if (BuildConst.IS_TABLET) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.tablet_news_photos_image_detail, container, false);
        } else {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.news_photos_image_detail, container, false);
        }

        setVisibleCollapsingHeader(true);
        bindViews(view);
        return view;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);
        // The request is made only after the views are bound, because the response path writes
        // into them.
        requestPhotoDetail();
    }

    private void bindViews(View view) {
        titleText = ((CustomTextView) view.findViewById(R.id.news_photos_image_detail_title_text));
        subTitleText = ((CustomTextView) view.findViewById(R.id.news_photos_image_detail_sub_title_text));
        descriptionText = ((CustomTextView) view.findViewById(R.id.news_photos_image_detail_description_text));
        subTitleLayout = (LinearLayout) view.findViewById(R.id.news_photos_image_detail_sub_title_layout);
        bottomLayout = (LinearLayout) view.findViewById(R.id.news_photos_image_detail_bottom_layout);
        viewPager = (ViewPagerFixed) view.findViewById(R.id.news_photos_image_detail_flicker);
        closeButton = (ImageView) view.findViewById(R.id.news_photos_image_detail_close_btn);
        shareButton = (ImageView) view.findViewById(R.id.news_photos_image_detail_share_btn);
        view.findViewById(R.id.news_photos_image_detail_close_btn).setOnClickListener(this);
        view.findViewById(R.id.news_photos_image_detail_share_btn).setOnClickListener(this);

        gradientLayout = (LinearLayout) view.findViewById(R.id.news_photos_image_detail_gradient_background);
    }

    //Initial Procedure

    private void requestPhotoDetail() {
        // The progress shown here is hidden by either data callback.
        showProgress();
        GetRequestData req = new GetRequestData();
        req.uuid = CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.NewsPhotoDetail.ordinal());
        req.reserve = getClass().getSimpleName();
        // The path is the photo id, a "?", then ViewUtils' image size parameters; reserve carries
        // this class's simple name.
        req.param = photoId + "?" + ViewUtils.getImageSizeParams();
        req.onDataListener = this;
        req.activity = mActivity;
        RequestHelper.getInstance().requestGetDataFromCMS(req);
    }

    /**
     * Fills in the title and the first photo's info, then builds the pager and toggles the
     * overlay. Because controlsVisible starts true, the first load ends with the overlay hidden
     * and controlsVisible false, and the first tap shows it.
     */
    private void showPhotoDetail() {
        if (detailElement != null) {
            if (detailElement.title != null) {
                if (titleText != null) {
                    titleText.setText(detailElement.title);
                }
            }
            updatePhotoInfo(0);

            if (detailElement.photos != null) {
                initViewPager();
                toggleControls();
            }
        }

    }

    // Shows date, author and description of the photo at the given index
    private void updatePhotoInfo(final int index) {
        // An index past the end, or a missing photo list, hides the subtitle row instead of
        // failing.
        if (detailElement != null && detailElement.photos != null && detailElement.photos.size() > index) {
            PhotoDetailElement.PhotoImage image = detailElement.photos.get(index);
            if (subTitleLayout != null && subTitleText != null) {
                String date = TextUtils.isEmpty(image.datetime) ? "" : TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_TIME.format(), image.datetime);
                String author = TextUtils.isEmpty(image.author) ? "" : getResources().getString(R.string.news_photos_detail_author, image.author);
                String subTitle;

                // Date and author give "date | author", either one alone gives just that part, and
                // neither gives an empty string that hides the row.
                if (TextUtils.isEmpty(date) && TextUtils.isEmpty(author)) {
                    subTitle = "";
                } else if (!TextUtils.isEmpty(date)) {
                    if (TextUtils.isEmpty(author)) {
                        subTitle = date;
                    } else {
                        subTitle = date + " | " + author;
                    }
                } else {
                    subTitle = author;
                }

                // An empty subtitle hides the row and sets infoHidden so toggleControls will not
                // show it again. Otherwise the row is shown only while the overlay is up.
                if (TextUtils.isEmpty(subTitle)) {
                    infoHidden = true;
                    subTitleLayout.setVisibility(View.GONE);

                } else {
                    infoHidden = false;
                    if (controlsVisible) {
                        subTitleLayout.setVisibility(View.VISIBLE);
                    }
                    subTitleText.setText(subTitle);

                }
            }

            if (descriptionText != null) {
                // A null description is replaced by an empty string in the element itself, so
                // later reads see "" as well.
                image.description = image.description == null ? "" : image.description;
                descriptionText.setText(image.description);
                if (bottomLayout != null && controlsVisible) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }

        } else {
            infoHidden = true;
            if (subTitleLayout != null) {
                subTitleLayout.setVisibility(View.GONE);
            }
        }
    }

    private void initViewPager() {
        if (viewPager != null && mActivity != null) {
            // Requires detailElement.photos to be set; the adapter receives the application
            // context, and this fragment listens for taps and page changes.
            FullViewPagerAdapter adapter = new FullViewPagerAdapter(mActivity.getApplicationContext(), detailElement.photos);
            viewPager.setAdapter(adapter);
            // Keeps one page loaded on each side of the current one.
            viewPager.setOffscreenPageLimit(1);
            adapter.setOnFullImageTouchListener(this);
            viewPager.addOnPageChangeListener(this);
            // Returns to the last selected photo when the pager is rebuilt after a configuration
            // change.
            viewPager.setCurrentItem(currentIndex);
        }
    }

    // Set Visibility true/false of Icons
    private void toggleControls() {
        // Hides every overlay view when they are up and shows them otherwise, except that the
        // subtitle row stays hidden while infoHidden is set. The flag flips only at the end, so
        // inside the body it still describes the state before the call.
        if (controlsVisible) {
            if (gradientLayout != null) {
                gradientLayout.setVisibility(View.GONE);
            }
            if (closeButton != null) {
                closeButton.setVisibility(View.GONE);
            }
            if (shareButton != null) {
                shareButton.setVisibility(View.GONE);
            }
            if (titleText != null) {
                titleText.setVisibility(View.GONE);
            }
            if (subTitleLayout != null) {
                subTitleLayout.setVisibility(View.GONE);
            }
            if (descriptionText != null) {
                descriptionText.setVisibility(View.GONE);
            }
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.GONE);
            }

        } else {
            if (gradientLayout != null) {
                gradientLayout.setVisibility(View.VISIBLE);
            }
            if (closeButton != null) {
                closeButton.setVisibility(View.VISIBLE);
            }
            if (shareButton != null) {
                shareButton.setVisibility(View.VISIBLE);
            }
            if (titleText != null) {
                titleText.setVisibility(View.VISIBLE);
            }
            if (subTitleLayout != null && !infoHidden) {
                subTitleLayout.setVisibility(View.VISIBLE);
            }
            if (descriptionText != null) {
                descriptionText.setVisibility(View.VISIBLE);
            }
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        }

        controlsVisible = !controlsVisible;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // setLocaleConfiguration runs with appLangCode before the superclass handles the change,
        // ahead of the re-inflation below.
        RioBaseApplication.setLocaleConfiguration(RioBaseApplication.appLangCode);
        super.onConfigurationChanged(newConfig);

        ViewGroup parent = (ViewGroup) getView();

        if (parent != null) {
            // Flipped in advance because showPhotoDetail toggles once more, so the overlay
            // ends in the state it had before the change.
            if (detailElement != null && detailElement.photos != null) {
                controlsVisible = !controlsVisible;
            }
            // The view is rebuilt in place: the old children are removed, the layout is inflated
            // again for the new configuration, the fields are rebound to the new views, and the
            // loaded data is shown again without a new request.
            parent.removeAllViewsInLayout();
            parent.addView(onCreateView(getActivity().getLayoutInflater(), parent, null));
            showPhotoDetail();
        }
    }

    //View.OnClickListener event function
    @Override
    public void onClick(View v) {
        // Both buttons are gated by isCanClick; when it returns false the click is ignored.
        if (ViewUtils.isCanClick()) {
            int id = v.getId();
            if (id == closeButton.getId()) {
                if (mActivity != null) {
                    mActivity.finish();
                }

            } else if (id == shareButton.getId()) {
                if (detailElement != null) {
                    // An empty or null title is stored as "" before sharing.
                    detailElement.title = TextUtils.isEmpty(detailElement.title) ? "" : detailElement.title;

                    RioPageManager manager = new RioPageManager();
                    HashMap<String, String> parmas = new HashMap<>();
                    parmas.put("photoId", photoId);
                    parmas.put("competitionCode", PreferenceHelper.getInstance().getCurCompCode());
                    // The link for the "newsnphotos" page carries the photo id and the current
                    // competition code. Uri.encode escapes the whole link so it can be appended to
                    // the share site URL as one piece.
                    String encodedUrl = Uri.encode(manager.makeURL("newsnphotos", parmas));

                    requestShareSNS(ServerApiConst.RIO_SHARE_WEBSITE_URL + encodedUrl, getString(R.string.share_dialog_title), getString(R.string.menu_news), getString(R.string.news_share_msg), null);
                }
            }
        }
    }

    //ViewPager.OnPageChangeListener event function
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        // The info is updated first, then the position is stored for initViewPager to restore
        // after a rebuild.
        updatePhotoInfo(position);
        currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onFullImageTouch() {
        // Each tap on a full image shows or hides the overlay.
        toggleControls();
    }


    // OnDataListener event function
    @Override
    public void onDataCompleted(RequestDataBase request, ProtocolBase protocol) {
        // Progress is hidden before any check, so it also goes away for responses that are not
        // handled.
        hideProgress();
        if (request != null) {
            SBDebugLog.d(TAG, "onDataCompleted: " + request.uuid);
            // Only the photo-detail API response is handled, and only when its protocol is a
            // PhotoDetailElement; other responses are ignored.
            if ((CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.NewsPhotoDetail.ordinal()).equals(request.uuid))) {
                if (protocol != null && protocol instanceof PhotoDetailElement) {
                    detailElement = (PhotoDetailElement) protocol;
                    showPhotoDetail();
                }
            }
        }
    }

    @Override
    public void onDataFailed(RequestDataBase request, ProtocolBase protocol) {
        // A failure only hides the progress and logs the request id; no content or message is
        // shown.
        hideProgress();
        if (request != null) {
            SBDebugLog.d(TAG, "onDataFailed: " + request.uuid);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the references to the pager and the loaded data when the fragment is destroyed.
        viewPager = null;
        detailElement = null;
    }
}

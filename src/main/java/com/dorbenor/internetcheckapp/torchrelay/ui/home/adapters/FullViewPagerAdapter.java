/*
 * Supplies a ViewPager with one full-screen zoomable photo page per image of a post, or a single
 * placeholder page when the post has no images. instantiateItem inflates each page, picks the URL
 * for its position and hands it to loadImage. loadImage either shows the default drawable or
 * starts an ImageManager download whose callback object receives this adapter and the view. The
 * adapter's listener is told before each download starts, and static helpers give outside code
 * access to that listener and to the placeholder routine.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.home.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.photoimage.CustomPhotoView;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.lanleno.simba.android.framework.module.imagemanager.ImageManager;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchPostElement.PostElem;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import unnamed.TorchFullImageClickListener;
import unnamed.FullImageLoadListener;

public class FullViewPagerAdapter extends PagerAdapter {

    public interface FullViewPagerAdapterListener {
        void onFullImageTouch();
        void onRequestServer();
        void onResponseServer();
    }

    private Context context;
    private PostElem postElem;

    private FullViewPagerAdapterListener listener;

    public FullViewPagerAdapter(Context context, PostElem postElem) {
        this.context = context;
        this.postElem = postElem;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged, for example after
        // setData, destroy and re-create all pages rather than keep old images.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Never returns zero: a null post, a null image list or an empty one still yields one
        // page, which instantiateItem fills with the default image because it finds no URL there.
        if(postElem != null && postElem.images != null && postElem.images.size() >= 1) {
            return postElem.images.size();
        } else {
            return 1;
        }
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // instantiateItem returns the inflated page view itself as the page key, so an identity
        // comparison is enough.
        return v == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View contentView = LayoutInflater.from(container.getContext()).inflate(R.layout.tc_news_photos_image_detail_full_image_item, container, false);

        CustomPhotoView photoView = (CustomPhotoView) contentView.findViewById(R.id.news_photos_image_detail_full_image_item_image);
        if(photoView != null) {
            String url = null;
            // The size check also covers the single fallback page: position 0 with an empty list
            // leaves url null, which loadImage turns into the placeholder.
            if(postElem != null && postElem.images != null && postElem.images.size() > position) {
                url = postElem.images.get(position).url;
            }

            loadImage(photoView, url);

            photoView.setOnTouchEvent(false);
            photoView.setOnClickListener(new TorchFullImageClickListener(this));
        }

        container.addView(contentView);
        return contentView;
    }

    private void loadImage(final CustomPhotoView photoView, String url) {
        if(TextUtils.isEmpty(url)) {
            applyDefaultImage(photoView);
        } else {
            // onRequestServer fires only when a real download starts, never on the placeholder
            // path.
            if(listener != null) {
                listener.onRequestServer();
            }

            ImageRequest request = new ImageRequest();
            request.imageView = photoView;
            request.strURL = url;
            request.isCrops = false;
            request.scaleType = ImageView.ScaleType.FIT_CENTER;
            request.listener = new FullImageLoadListener(this, photoView);
            ImageManager.getInstance().download(request);
        }
    }

    private void applyDefaultImage(CustomPhotoView photoView) {
        // 가로/세로 화면에 따라 height 값을 분기 처리한다.
        int imageViewHeight = 0;
        // Portrait uses a fixed dimension resource; the height is written into the view's existing
        // layout params, which the inflated layout supplies because inflate was given the
        // container.
        if(SBDeviceInfo.isDisplayLandscape()) {
            imageViewHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            imageViewHeight = context.getResources().getDimensionPixelSize(R.dimen._774px);
        }
        photoView.getLayoutParams().height = imageViewHeight;
        photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        photoView.setImageResource(R.drawable.rio_tr_photo_default);
        photoView.setBackgroundColor(context.getResources().getColor(R.color.color_e9e9e9));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Only swaps the post reference; pages change once the caller calls notifyDataSetChanged,
     * which getItemPosition turns into a full rebuild.
     */
    public void setData(PostElem postElem) {
        this.postElem = postElem;
    }

    public void setOnFullImageTouchListener(FullViewPagerAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * These static accessors expose the private listener and the placeholder routine to code
     * outside the class that holds an adapter reference.
     */
    public static FullViewPagerAdapterListener getListener(FullViewPagerAdapter adapter) {
        return adapter.listener;
    }

    public static void setDefaultImage(FullViewPagerAdapter adapter, CustomPhotoView photoView) {
        adapter.applyDefaultImage(photoView);
    }

}

/*
 * Feeds a horizontal RecyclerView of photo thumbnails from a list of ImageArray entries, and shows
 * one placeholder item when the list is null or empty. The constructor works out a side padding
 * from the display width, and onBindViewHolder applies it as margins so the first and last
 * thumbnails can sit in the middle of the screen. Each bind draws a generated default image first,
 * then asks ImageManager to download the URL into the same ImageView. setCurrentFocusedPosition
 * moves the selected state between two items by asking for rebinds. A listener stored through the
 * setter is handed to other classes by the static getTouchListener.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.LayoutParams;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.CustomPhotoView;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.lanleno.simba.android.framework.module.imagemanager.ImageManager;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchPostElement.PostElem.ImageArray;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

import unnamed.TorchThumbnailClickListener;
import unnamed.ThumbnailViewHolder;

public class ThumbnailScrollViewAdapter extends RecyclerView.Adapter {

    private Context context;
    private RecyclerView recyclerView;
    /**
     * Held by reference, so changes the caller makes to this list show up when items are next
     * bound.
     */
    private ArrayList<ImageArray> imageList;

    private IOnThumbnailImageTouchListener touchListener;

    private int sidePadding = 0;
    /**
     * Starts at 0, so the first thumbnail shows as selected until setCurrentFocusedPosition is
     * called.
     */
    private int focusedPosition;

    public ThumbnailScrollViewAdapter(Context context, ArrayList<ImageArray> imageList, RecyclerView recyclerView) {
        this.context = context;
        this.imageList = imageList;
        this.recyclerView = recyclerView;

        int mDisplayCenterWidth = SBDeviceInfo.getWidthEx();
        // The thumbnail width depends on orientation and must match the item layout for the
        // centering below to line up.
        int thumbWidth = SBDeviceInfo.isDisplayLandscape() ? context.getResources().getDimensionPixelSize(R.dimen._188px) : context.getResources().getDimensionPixelSize(R.dimen._278px);
        // The padding is half the display width minus half the thumbnail width, so a thumbnail
        // with this margin sits in the middle. For example, a width of 1080 and a thumbnail of 300
        // give 540 - 150 = 390. A thumbnail wider than the display gives a negative value, which
        // is clamped to 0.
        int temp = mDisplayCenterWidth / 2 - (thumbWidth / 2);
        sidePadding = temp < 0 ? 0 : temp;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 썸네일 이미지 item을 구성한다.
        View view = LayoutInflater.from(context).inflate(R.layout.tc_news_photos_image_detail_thumbnail_item, recyclerView, false);

        return new ThumbnailViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;
        if(holder != null) {
            //썸네일 이미지 url
            String strThumbnailUrl = null;
            // Positions past the list keep a null URL. This covers the placeholder at position 0
            // of a null or empty list, which then shows only the default image.
            if(imageList != null && imageList.size() > position) {
                strThumbnailUrl = imageList.get(position).url;
            }

            //이미지 로딩
            loadThumbnail(ThumbnailViewHolder.getImageView(holder), strThumbnailUrl, position);

            //Focused Item 처리
            if(position == focusedPosition) {
                // Both branches set the flag because a recycled holder may still be marked
                // selected from the position it showed before.
                ThumbnailViewHolder.getSelectorView(holder).setSelected(true);
            }else {
                ThumbnailViewHolder.getSelectorView(holder).setSelected(false);
            }

            // A new listener is made on each bind so it carries the position this holder shows
            // now, not the one it was recycled from.
            ThumbnailViewHolder.getImageView(holder).setOnClickListener(new TorchThumbnailClickListener(this, position));

            //margin설정
            if(holder.itemView.getLayoutParams() != null) {
                // The cast holds because the item was inflated against the RecyclerView with
                // attachToRoot false, which gives it RecyclerView layout params.
                LayoutParams lp = (LayoutParams) holder.itemView.getLayoutParams();
                // One item gets padding on both sides. The first item gets left padding and the
                // last gets right padding. Middle items are reset to 0 because recycled holders
                // keep their old margins. With a null or empty list, the placeholder at position 0
                // gets padding on both sides, like one item.
                if(position == 0) {
                    if(imageList == null || imageList.size() <= 1) {
                        lp.setMargins(sidePadding, 0, sidePadding, 0);
                    }else {
                        lp.setMargins(sidePadding, 0, 0, 0);
                    }

                }else if(imageList != null && position == imageList.size()-1){
                    lp.setMargins(0, 0, sidePadding, 0);
                }else {
                    lp.setMargins(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * 이미지를 로딩한다.
     * @param imageView
     * @param strURL
     * @param position
     */
    private void loadThumbnail(ImageView imageView, String strURL, int position) {
        // Drawing the default first replaces any bitmap left in a recycled view while the download
        // is pending. It also stays as the final image when the URL is null or empty.
        setDefaultImage(imageView);

        if(!TextUtils.isEmpty(strURL)) {
            ImageRequest imgRequest = new ImageRequest();
            imgRequest.imageView = imageView;
            imgRequest.strURL = strURL;
            imgRequest.position = position;
            // The request carries the target view, the URL and the position, and ImageManager does
            // the loading from here.
            ImageManager.getInstance().download(imgRequest);
        }
    }

    /**
     * 기본 이미지 설정
     */
    private void setDefaultImage(ImageView imageView) {
        int width = 0;
        int height = 0;
        int defaultImageType = 0;
        // Landscape uses the smaller size pair and its default type. The enum constant's ordinal,
        // not the constant, is what ViewUtils.createDefaultImage receives.
        if(SBDeviceInfo.isDisplayLandscape()) {
            width = imageView.getResources().getDimensionPixelSize(R.dimen._150px);
            height = imageView.getResources().getDimensionPixelSize(R.dimen._111px);
            defaultImageType = CustomPhotoView.DEFAULT_IMG_TPE.SMALL_SIZE_67_87.ordinal();
        }else {
            width = imageView.getResources().getDimensionPixelSize(R.dimen._250px);
            height = imageView.getResources().getDimensionPixelSize(R.dimen._168px);
            defaultImageType = CustomPhotoView.DEFAULT_IMG_TPE.SMALL_SIZE_111_144.ordinal();
        }
        imageView.setImageBitmap(ViewUtils.createDefaultImage(imageView.getContext(), imageView.getResources(), width, height, defaultImageType));
    }

    @Override
    public int getItemCount() {
        // Returns 1 rather than 0 for a null or empty list, so one placeholder thumbnail is still
        // laid out and padded on both sides.
        if(imageList == null || imageList.size() < 1) {
            return 1;
        }else {
            return imageList.size();
        }
    }

    public static IOnThumbnailImageTouchListener getTouchListener(ThumbnailScrollViewAdapter adapter) {
        return adapter.touchListener;
    }

    public void setCurrentFocusedPosition(int position) {
        // Both the old and the new position are rebound, so one loses the selected state and the
        // other gains it. The rebinds run on a later layout pass, after focusedPosition is
        // assigned below.
        notifyItemChanged(focusedPosition);
        notifyItemChanged(position);
        focusedPosition = position;
    }

    /**
     * 썸네일 이미지 Touch Listener
     * @param touchListener
     */
    public void setOnThumbnailImageTouchListener(IOnThumbnailImageTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public interface IOnThumbnailImageTouchListener {

        void onThumbnailImageTouch(int position);

    }
}

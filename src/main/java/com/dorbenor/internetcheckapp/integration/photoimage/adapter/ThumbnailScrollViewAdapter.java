/*
 * Feeds a horizontal RecyclerView strip of photo thumbnails, one per image or a single placeholder
 * when the list is empty. The constructor works out edgeMargin once from screen width and item
 * width, and onBindViewHolder puts it on the outer side of the first and last items. On phone that
 * lets the end thumbnail sit at the screen centre; on tablet it centres the whole strip when it
 * fits. Each bind resets the thumbnail to a generated default bitmap, starts a download when a URL
 * exists, marks the selector of the item at focusedPosition and attaches a ThumbnailClickListener
 * carrying the position. setCurrentFocusedPosition moves the highlight by rebinding the old and
 * new positions.
 */
package com.dorbenor.internetcheckapp.integration.photoimage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.CustomPhotoView;
import com.lanleno.simba.android.framework.module.imagemanager.ImageManager;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;
import com.lanleno.simba.android.framework.module.network.protocol.element.PhotoDetailElement;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

import unnamed.ThumbnailClickListener;
import unnamed.ThumbnailViewHolder;

public class ThumbnailScrollViewAdapter extends RecyclerView.Adapter {

    private Context context;
    private RecyclerView recyclerView;

    private ArrayList<PhotoDetailElement.PhotoImage> images;

    private ThumbnailScrollViewAdapter.IOnThumbnailImageTouchListener touchListener;

    /**
     * Starts at 0, so the first thumbnail is highlighted until setCurrentFocusedPosition is
     * called.
     */
    private int focusedPosition;

    private int edgeMargin = 0;

    // Lets the click listener outside this package reach the listener field.
    public static ThumbnailScrollViewAdapter.IOnThumbnailImageTouchListener getTouchListener(ThumbnailScrollViewAdapter adapter) {
        return adapter.touchListener;
    }

    public ThumbnailScrollViewAdapter(Context context, ArrayList<PhotoDetailElement.PhotoImage> images, RecyclerView recyclerView) {
        this.context = context;
        this.images = images;
        this.recyclerView = recyclerView;

        int nWidthExclude = SBDeviceInfo.getWidthEx();

        // images must be non-null here; an empty list counts as one item, matching the placeholder
        // row from getItemCount.
        int nItemCount = 0;
        if (images.size() == 0) {
            nItemCount = 1;
        } else {
            nItemCount = images.size();
        }

        // On tablet nWidth is the width of the whole strip, item count times the _140px width; on
        // phone it is one thumbnail, sized by orientation.
        int nWidth = 0;
        if (BuildConst.IS_TABLET) {
            nWidth = nItemCount * context.getResources().getDimensionPixelSize(R.dimen._140px);
        } else {
            if (SBDeviceInfo.isDisplayLandscape() == true) {
                nWidth = context.getResources().getDimensionPixelSize(R.dimen._188px);
            } else {
                nWidth = context.getResources().getDimensionPixelSize(R.dimen._278px);
            }
        }

        // Tablet centres the strip: screen 1536 with five 140 px items gives (1536 - 700) / 2 =
        // 418. Phone centres one thumbnail: screen 1080 with a 278 px item gives 540 - 139 = 401.
        if (BuildConst.IS_TABLET) {
            edgeMargin = (nWidthExclude - nWidth) / 2;
        }
        else {
            edgeMargin = (nWidthExclude / 2) - (nWidth / 2);
        }
        // A strip wider than the screen makes the value negative, e.g. 20 tablet items at 140 px
        // on 1536 gives -632, so it is clamped to 0.
        if (edgeMargin < 0) {
            edgeMargin = 0;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against recyclerView with attachToRoot false gives the item RecyclerView
        // layout params, which onBindViewHolder casts to RecyclerView.LayoutParams.
        View v = null;
        if (BuildConst.IS_TABLET) {
            v = LayoutInflater.from(context).inflate(R.layout.tablet_news_photos_image_detail_thumbnail_item, recyclerView, false);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.news_photos_image_detail_thumbnail_item, recyclerView, false);
        }

        return new ThumbnailViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThumbnailViewHolder thumb = (ThumbnailViewHolder) holder;
        if (thumb != null) {

            PhotoDetailElement.PhotoImage photoInfo = null;
            String url = null;

            // The placeholder row or a null entry leaves url null, so only the default bitmap is
            // shown.
            if (images != null && position < images.size()) {
                photoInfo = images.get(position);

                if (photoInfo != null) {
                    url = photoInfo.url;
                }
            }

            loadImage(ThumbnailViewHolder.getImageView(thumb), url, position);

            // Both branches set the state because a recycled holder may still carry the selected
            // flag of another position.
            if (position == focusedPosition) {
                ThumbnailViewHolder.getSelectorView(thumb).setSelected(true);
            } else {
                ThumbnailViewHolder.getSelectorView(thumb).setSelected(false);
            }

            // A new listener is made on every bind so it carries the current position; a recycled
            // holder would otherwise report its old one.
            ThumbnailViewHolder.getImageView(thumb).setOnClickListener(new ThumbnailClickListener(this, position));

            if (thumb.itemView.getLayoutParams() != null && images != null) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) thumb.itemView.getLayoutParams();

                // Margins are set on every bind, including zeros for middle items, because
                // recycled holders keep their old margins. With an empty list, the placeholder at
                // position 0 gets both margins, like a single item.
                if (position == 0) {   // first item
                    if (images.size() <= 1) {    // first item && only ONE item
                        params.setMargins(edgeMargin, 0, edgeMargin, 0);  // only one item
                    } else {
                        params.setMargins(edgeMargin, 0, 0, 0);   // only first item
                    }
                } else if (position == (images.size() - 1)) {   // last item
                    params.setMargins(0, 0, edgeMargin, 0);    // only last item
                } else {
                    params.setMargins(0, 0, 0, 0);   // only middle item
                }
            }
        }
    }


    private void loadImage(ImageView imageView, String strURL, int position) {

        // The default is drawn before every download so a recycled view does not keep showing the
        // previous item's picture while the new one loads.
        showDefaultImage(imageView);

        if (!TextUtils.isEmpty(strURL)) {
            ImageRequest req = new ImageRequest();
            req.imageView = imageView;
            req.strURL = strURL;
            req.position = position;

            ImageManager.getInstance().download(req);
        }
    }

    private void showDefaultImage(ImageView img) {
        // Landscape uses the _120px by _80px box with SMALL_SIZE_67_87, and portrait uses _250px
        // by _168px with SMALL_SIZE_111_144. createDefaultImage receives the enum's ordinal, and a
        // new bitmap is made on every call.
        int width = 0;
        int height = 0;
        int type = 0;
        if (SBDeviceInfo.isDisplayLandscape()) {
            width = img.getResources().getDimensionPixelSize(R.dimen._120px);
            height = img.getResources().getDimensionPixelSize(R.dimen._80px);
            type = CustomPhotoView.DEFAULT_IMG_TPE.SMALL_SIZE_67_87.ordinal();
        } else {
            width = img.getResources().getDimensionPixelSize(R.dimen._250px);
            height = img.getResources().getDimensionPixelSize(R.dimen._168px);
            type = CustomPhotoView.DEFAULT_IMG_TPE.SMALL_SIZE_111_144.ordinal();
        }

        Bitmap defaultImage = ViewUtils.createDefaultImage(img.getContext(), img.getResources(), width, height, type);
        img.setImageBitmap(defaultImage);
    }

    @Override
    public int getItemCount() {
        // Same rule as the constructor's item count: a null or empty list gives one placeholder
        // row.
        return (images != null && images.size() >= 1) ? images.size() : 1;
    }

    public void setCurrentFocusedPosition(int position) {

        // Both the old and the new position are marked changed; their rebind runs on the next
        // layout, after focusedPosition below is updated, so one selector is cleared and the other
        // set.
        notifyItemChanged(this.focusedPosition);
        notifyItemChanged(position);

        this.focusedPosition = position;
    }

    public void setOnThumbnailImageTouchListener(ThumbnailScrollViewAdapter.IOnThumbnailImageTouchListener listener) {
        this.touchListener = listener;
    }

public interface IOnThumbnailImageTouchListener
    {
        void onThumbnailImageTouch(int position);
    }
}

/*
 * Adapter for the photos list in PhotosFragment, built on BaseLoadMoreRecyclerViewAdapter. The
 * base class calls onCreateItemViewHolder and onBindBaseViewHolder, which forward to
 * createPhotoViewHolder and bindPhoto. Every row uses view type 0 and a PhotoViewHolder. The item
 * list passed to the constructor is kept by reference, so changes the caller makes to it show up
 * in the next count and bind. bindPhoto fills in the thumbnail, title, photo count, alternating
 * background and first-row margin, and sets a click listener that opens the photo detail.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.BaseLoadMoreRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.customview.CustomPhotoView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.news.PhotosFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.PhotoListElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayList;

public class PhotosAdapter extends BaseLoadMoreRecyclerViewAdapter {

    final PhotosFragment fragment;
    /**
     * The constructor takes a raw ArrayList, so an element that is not a PhotoImage only fails,
     * with ClassCastException, when bindPhoto reads it.
     */
    private ArrayList<PhotoListElement.PhotoImage> items;

    public PhotosAdapter(PhotosFragment fragment, ArrayList items) {
        super();
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createPhotoViewHolder(parent, viewType);
    }

    @Override
    public RecyclerView.ViewHolder getLoadMoreViewHolder() {
        // This adapter supplies no holder for the load-more row.
        return null;
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhoto((PhotoViewHolder) holder, position);
    }

    @Override
    public int getBaseItemCount() {
        // A null list counts as an empty list.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getBaseItemType(int position) {
        // Every row uses the same view type, 0.
        return 0;
    }

    public PhotoViewHolder createPhotoViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Phones inflate media_video_list_item and tablets inflate tablet_media_video_list_item;
        // both go into the same holder type.
        if(!BuildConst.IS_TABLET) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_video_list_item, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tablet_media_video_list_item, parent, false);
        }
        return new PhotoViewHolder(this.fragment, itemView);
    }

    public void bindPhoto(PhotoViewHolder holder, int position) {
        // position must be below items.size(), or get throws IndexOutOfBoundsException.
        if(items == null)   return;

        PhotoListElement.PhotoImage image = items.get(position);
        // A null entry returns early, so the recycled row keeps the previous item's content and
        // click listener.
        if(image == null)   return;

        if(holder.getThumbImage() != null) {
            // The placeholder is 249_300 on phones and 64_76 on tablets. Phones also force the
            // thumbnail height to fragment.mPhotoHeight, while tablets keep the height from the
            // layout.
            int defimg = CustomPhotoView.DEFAULT_IMG_TPE.BIG_SIZE_249_300.ordinal();
            if(!BuildConst.IS_TABLET) {
                holder.getThumbImage().setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        fragment.mPhotoHeight
                ));
            } else {
                defimg = CustomPhotoView.DEFAULT_IMG_TPE.BIG_SIZE_64_76.ordinal();
            }
            holder.getThumbImage().setPressFlag(true);
            holder.getThumbImage().setVisibility(View.VISIBLE);
            SBDebugLog.d("CustomAdapter", "[secret]setImageUrl : " + image.previewUrl);
            holder.getThumbImage().setImageUrl(image.previewUrl, position , defimg);
            // The thumbnail is registered through PhotosFragment.getPhotosAdapter, and only when
            // that call returns non-null.
            if(PhotosFragment.getPhotosAdapter(fragment) != null) {
                PhotosFragment.getPhotosAdapter(fragment).addImageView(holder.getThumbImage());
            }
        }

        // This list shows only photos, so the type icon, and further down the play icon, are
        // hidden on every bind.
        if(holder.getIconImage() != null) {
            holder.getIconImage().setVisibility(View.GONE);
        }

        if( holder.getTitleText() != null) {
            // A null or empty title sets empty text, so a recycled row does not keep its old
            // title.
            holder.getTitleText().setText(TextUtils.isEmpty(image.title) ? "" : image.title);
        }

        if( holder.getTimeText() != null) {
            // For example, a count of "12" shows "12 " followed by the photo_count string, while
            // an empty count clears the text.
            holder.getTimeText().setText(TextUtils.isEmpty(image.count) ? "" : image.count + " " + RioBaseApplication.getContext().getResources().getString(R.string.photo_count));
        }

        if(holder.getRootView() != null) {
            // Even positions get the white background and odd positions the off-white one, which
            // stripes the rows; row 0 is white.
            if(position % 2 == 0) {
                holder.getRootView().setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
            } else {
                holder.getRootView().setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
            }
        }

        if(holder.getMarginView() != null) {
            // The margin appears only above the first row.
            if(position == 0) {
                holder.getMarginView().setVisibility(View.VISIBLE);
            } else {
                holder.getMarginView().setVisibility(View.GONE);
            }
        }

        if(holder.getPlayIcon() != null) {
            holder.getPlayIcon().setVisibility(View.GONE);
        }

        if(holder.getRootView() != null) {
            // A new listener is made on every bind, so a tap always opens the image bound last.
            holder.getRootView().setOnClickListener(new PhotoItemClickListener(this , image));
        }
    }
}

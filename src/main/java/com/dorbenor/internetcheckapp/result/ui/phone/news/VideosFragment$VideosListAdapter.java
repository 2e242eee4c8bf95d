package com.dorbenor.internetcheckapp.result.ui.phone.news;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.BaseLoadMoreRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.customview.CustomPhotoView;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.module.network.protocol.element.VideoListElement;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.VideoItemClickListener;
import unnamed.VideosViewHolder;

public class VideosFragment$VideosListAdapter extends BaseLoadMoreRecyclerViewAdapter<VideosViewHolder> {
    public final VideosFragment fragment;
    private int position;
    private VideosViewHolder viewHolder;
    private ArrayList<VideoListElement.VideoItem> videos;

    public VideosFragment$VideosListAdapter(VideosFragment fragment, ArrayList videos) {
        super();
        this.fragment = fragment;
        this.videos = videos;
    }

    @Override
    public RecyclerView.ViewHolder getLoadMoreViewHolder() {
        return null;
    }

    @Override
    public VideosViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (BuildConst.IS_TABLET) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.tablet_media_video_list_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.media_video_list_item, parent, false);
        }
        return new VideosViewHolder(fragment, view);
    }

    @Override
    public void onBindBaseViewHolder(VideosViewHolder holder, int position) {
        // Only the most recently bound holder and position are kept.
        viewHolder = holder;
        this.position = position;

        VideoListElement.VideoItem video = videos.get(position);

        if (video != null) {
            // Missing title or date become empty strings.
            String title = video.title == null ? "" : video.title.trim();
            String date = video.datetime == null ? "" : video.datetime.trim();

            if (holder.getTitleText() != null) {
                holder.getTitleText().setText(title);
            }

            if (holder.getTimeText() != null) {
                Calendar playDate = TimeUtility.getCalenderByServer(date);
                Calendar now = TimeUtility.getCalender(null);
                String strDate = "";
                // E.g. 45 000 ms gives "45SEC", 90 000 ms gives "1MIN", two hours falls through to
                // the full date.
                long timeGap = now.getTimeInMillis() - playDate.getTimeInMillis();
                long oneMinute = 60 * 1000;
                long oneHour = 60 * oneMinute;
                // seconds under a minute, minutes under an hour, otherwise the full date
                if (timeGap < oneMinute)
                    strDate = String.valueOf(timeGap / 1000) + "SEC";
                else if (timeGap >= oneMinute && timeGap < oneHour)
                    strDate = String.valueOf(timeGap / oneMinute) + "MIN";
                else {
                    strDate = TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_TIME.format(), date).toUpperCase();
                }
                holder.getTimeText().setText(strDate);
            }

            if (holder.getThumbImage() != null) {
                int photoSizeType = CustomPhotoView.DEFAULT_IMG_TPE.BIG_SIZE_249_300.ordinal();
                if (!BuildConst.IS_TABLET) {

                    // Phones size the thumbnail to the fragment's mPhotoHeight; tablets keep the
                    // layout size and use a smaller default image.
                    holder.getThumbImage().setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fragment.mPhotoHeight));
                } else {
                    photoSizeType = CustomPhotoView.DEFAULT_IMG_TPE.BIG_SIZE_64_76.ordinal();
                }

                String url = fragment.getVideoThumbnailUrl(video.videoId, true);
                holder.getThumbImage().setImageUrl(url, position, photoSizeType);
                holder.getThumbImage().setPressFlag(true);

                // Thumbnails and play buttons are registered on the fragment's adapter so
                // destroyImageView covers them.
                if (fragment.adapter != null) {
                    fragment.adapter.addImageView(holder.getThumbImage());
                }
            }

            if (holder.getIconImage() != null) {
                holder.getIconImage().setBackgroundResource(R.drawable.rio_ic_new_video);
            }

            if (holder.getItemView() != null) {
                // Even and odd rows use alternating backgrounds.
                if (position % 2 == 0) {
                    holder.getItemView().setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
                } else {
                    holder.getItemView().setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
                }
            }

            if (holder.getMarginView() != null) {
                // The top margin is shown only above the first row.
                if (position == 0) {
                    holder.getMarginView().setVisibility(View.VISIBLE);
                } else {
                    holder.getMarginView().setVisibility(View.GONE);
                }
            }

            if (holder.getPlayButtonImage() != null) {
                holder.getPlayButtonImage().setVisibility(View.VISIBLE);
                if (fragment.adapter != null) {
                    fragment.adapter.addImageView(holder.getPlayButtonImage());
                }
            }

            if (holder.itemView != null) {
                holder.itemView.setOnClickListener(new VideoItemClickListener(this, video));
            }
        }

    }

    @Override
    public int getBaseItemType(int position) {
        // Every row uses the same view type.
        return 0;
    }

    @Override
    public int getBaseItemCount() {
        // A null list counts as empty.
        return videos != null ? videos.size() : 0;
    }

}

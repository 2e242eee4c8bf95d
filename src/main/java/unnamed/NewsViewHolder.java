/*
 * Binds one news entry into a media row of the sub news list: a thumbnail from a video id or the
 * first image, a category icon, a play button, title, time, alternating background and first-row
 * margin, plus click handlers for thumbnail, play button and row. SubNewsAdapter creates it for
 * ordinary entries and calls bindNews with the entry and position. bindNews looks the entry up
 * again in SubNewsFragment.getNewsList by position, so the fragment's list and the adapter's list
 * must match index for index. Thumbnail and play button are registered with the fragment's news
 * adapter through addImageView on each bind.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.CornerRadiosImageView;
import com.dorbenor.internetcheckapp.integration.customview.CustomPhotoView;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.news.SubNewsFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.CommonNewsListElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.Calendar;

public class NewsViewHolder extends BaseItemViewHolder {
    /**
     * Supplies the news list, news adapter, photo height, TAG, video thumbnail URLs and the click
     * targets.
     */
    final SubNewsFragment fragment;
    private View marginView;
    private FrameLayout videoImageLayout;
    private ImageView playButtonImage;
    private CornerRadiosImageView thumbImage;
    private ImageView iconImage;
    private CustomTextView titleText;
    private CustomTextView timeText;
    private View itemView;

    @Override
    public void setBindViewHolder(Object object, int position, Object... objects) {
        bindNews((CommonNewsListElement.News) object, position, objects);
    }

    public NewsViewHolder(SubNewsFragment fragment,View view) {
        super(view);
        this.fragment = fragment;
        itemView = view;
        marginView = view.findViewById(R.id.margin_view);
        videoImageLayout = (FrameLayout) view.findViewById(R.id.video_image_layout);
        playButtonImage = (ImageView) view.findViewById(R.id.play_btn_image);
        thumbImage = (CornerRadiosImageView) view.findViewById(R.id.thumb_image);
        iconImage = (ImageView) view.findViewById(R.id.icon_image);
        titleText = (CustomTextView) view.findViewById(R.id.title_text);
        timeText = (CustomTextView) view.findViewById(R.id.time_text);
    }

    public void bindNews(CommonNewsListElement.News object, int position, Object... objects) {
        // A position past the end of the fragment's list throws IndexOutOfBoundsException; a null
        // entry ends the bind with the row left as it was.
        CommonNewsListElement.News news = SubNewsFragment.getNewsList(fragment).get(position);
        if (news == null) {
            return;
        }

        SBDebugLog.d(fragment.TAG, "setBindViewHolder(" + news + ")");

        if (thumbImage != null) {

            int defaultImage = 0;

            // Tablets keep the thumbnail's layout size; phones force full width and the fragment's
            // mPhotoHeight on every bind.
            if (BuildConst.IS_TABLET) {
                defaultImage = CustomPhotoView.DEFAULT_IMG_TPE.BIG_SIZE_100_118.ordinal();
            } else {
                defaultImage = CustomPhotoView.DEFAULT_IMG_TPE.BIG_SIZE_249_300.ordinal();
                thumbImage.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fragment.mPhotoHeight));
            }


            // Video entries get a thumbnail only when videoId is non-empty; otherwise the
            // thumbnail keeps what the recycled row last showed. The icon becomes the video icon
            // either way.
            if (SubNewsFragment.CATEGORY_TYPE_VIDEO.equals(news.category)) {
                if (!TextUtils.isEmpty(news.videoId)) {
                    String videoImageUrl = fragment.getVideoThumbnailUrl(news.videoId, true);
                    thumbImage.setImageUrl(videoImageUrl, position, defaultImage);
                    thumbImage.setVisibility(View.VISIBLE);
                }

                if (iconImage != null) {
                    iconImage.setBackgroundResource(R.drawable.rio_ic_new_video);
                }
            } else {

                // Other entries need a non-empty image list with a non-null first URL; only then
                // do they get a thumbnail, a thumbnail click and a visible photo icon.
                if (news.images != null && news.images.size() > 0 && news.images.get(0) != null) {
                    thumbImage.setImageUrl(news.images.get(0), position, defaultImage);
                    thumbImage.setVisibility(View.VISIBLE);
                    thumbImage.setOnClickListener(new NewsClickListener(this, news));

                    if (iconImage != null) {
                        iconImage.setBackgroundResource(R.drawable.rio_ic_new_photo);
                        iconImage.setVisibility(View.VISIBLE);
                    }
                }

                // Stories entries hide the icon even when the image branch just made it visible,
                // because this check runs after it.
                if (SubNewsFragment.CATEGORY_TYPE_STORIES.equals(news.category) ) {
                    if (iconImage != null) {
                        iconImage.setVisibility(View.GONE);
                    }
                }
            }

            thumbImage.setPressFlag(true);

            // A null news adapter skips registration of the thumbnail.
            if (SubNewsFragment.getNewsAdapter(fragment) != null) {
                SubNewsFragment.getNewsAdapter(fragment).addImageView(thumbImage);
            }
        }

        if (playButtonImage != null) {

            // The play button depends only on a non-empty videoId, not on category, so any entry
            // with a video id shows it and gets a play listener.
            if (!TextUtils.isEmpty(news.videoId)) {
                playButtonImage.setVisibility(View.VISIBLE);
                playButtonImage.setOnClickListener(new NewsVideoClickListener(this, news));
            } else {
                playButtonImage.setVisibility(View.GONE);
            }

            if (SubNewsFragment.getNewsAdapter(fragment) != null) {
                SubNewsFragment.getNewsAdapter(fragment).addImageView(playButtonImage);
            }
        }

        if (titleText != null) {
            titleText.setText(news.title);
        }

        // the time calculation should apply when last updated time is not nil
        if (!TextUtils.isEmpty(news.datetime) && timeText != null) {
            // The emptiness check reads news.datetime while the parse and the formatted date read
            // object.datetime, so both must be the same entry for the time to match the row.
            Calendar publishDate = TimeUtility.getCalenderByServer(object.datetime);
            Calendar todayDate = TimeUtility.getCalender(null);
            // Clamped at zero, so a future publish time shows 0SEC; 3,599,999 ms shows 59MIN and
            // 3,600,000 ms switches to the formatted date.
            long elapsedTimeInterval = Math.max(0, todayDate.getTimeInMillis() - publishDate.getTimeInMillis());

            long minsToMillis = 60 * 1000;
            long hourToMillis = 60 * minsToMillis;

            if (elapsedTimeInterval < minsToMillis) {
                timeText.setText(String.valueOf(elapsedTimeInterval / 1000) + "SEC");
            } else if (elapsedTimeInterval >= minsToMillis && elapsedTimeInterval < hourToMillis) {
                timeText.setText(String.valueOf(elapsedTimeInterval / minsToMillis) + "MIN");
            } else {
                timeText.setText(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_TIME.format(), object.datetime).toUpperCase());
            }
        }

        if (videoImageLayout != null) {
            // The media frame shows when the image list has at least one element, even a null one,
            // or when videoId is non-empty; otherwise it is hidden.
            if ((news.images != null && news.images.size() > 0) || !TextUtils.isEmpty(news.videoId)) {
                videoImageLayout.setVisibility(View.VISIBLE);
            } else {
                videoImageLayout.setVisibility(View.GONE);
            }
        }

		 // Even and odd positions alternate between two background drawables, both set on every
		 // bind.
		 if (position % 2 == 0) {
				if (null != itemView)
					itemView.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
		  } else {
				if (null != itemView)
					itemView.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
		  }

        // Only the first row shows the margin view; later rows collapse it with GONE.
        if (position == 0) {
            if (marginView != null) {
                marginView.setVisibility(View.VISIBLE);
            }
        } else {
            if (marginView != null) {
                marginView.setVisibility(View.GONE);
            }
        }


        if (itemView != null) {
            // Row taps go to NewsDetailClickListener, rebuilt on each bind with the current entry.
            itemView.setOnClickListener(new NewsDetailClickListener(this, news));
        }
    }
}

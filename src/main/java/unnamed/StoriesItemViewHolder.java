/*
 * Binds one story into a media row: thumbnail, play button, type icon, title, relative time,
 * alternating background, first-row margin and three click handlers. The type from
 * StoriesFragment.getItemType drives the choices: 300 swaps the thumbnail to a video thumbnail and
 * enables play, 200 picks the photo icon. StoriesAdapter creates it for types 200 and 300 and
 * calls setBindViewHolder, which casts and forwards to bindItem. Thumbnail and play button are
 * registered with the fragment's adapter through addImageView on each bind.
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
import com.dorbenor.internetcheckapp.result.ui.phone.news.StoriesFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.StoriesListElement;

import java.util.Calendar;

public class StoriesItemViewHolder extends BaseItemViewHolder {
    /**
     * Read by the three click listeners to reach onItemClick and startPlayer.
     */
    final StoriesFragment fragment;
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
        // Anything other than a StoriesItem fails the cast; a null passes it and bindItem returns
        // early.
        bindItem((StoriesListElement.StoriesItem) object, position, objects);
    }

    public StoriesItemViewHolder(StoriesFragment fragment, View view) {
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

    /**
     * A null item leaves the row as it was last bound. An empty title clears the title; an empty
     * datetime keeps the time from the row's previous bind, since recycled rows are not cleared
     * first.
     */
    public void bindItem(StoriesListElement.StoriesItem object, int position, Object... objects) {
        if (object == null) {
            return;
        }

        // 300 marks a video item, 200 a photo item
        int itemType = StoriesFragment.getItemType(fragment,object);

        if (thumbImage != null) {

            int defaultImage = 0;

            if (BuildConst.IS_TABLET) {
                // Tablets keep the layout size and use their own default image; phones get full
                // width and the fragment's mPhotoHeight on every bind.
                defaultImage = CustomPhotoView.DEFAULT_IMG_TPE.BIG_SIZE_64_76.ordinal();
            } else {
                defaultImage = CustomPhotoView.DEFAULT_IMG_TPE.BIG_SIZE_249_300.ordinal();
                thumbImage.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fragment.mPhotoHeight));
            }

            // Non-video items show previewUrl; type 300 replaces it with a URL the fragment builds
            // from videoId. Unlike NewsViewHolder, the image is set and made visible on every
            // bind.
            String imageUrl = object.previewUrl;

            if (itemType == 300) {
                imageUrl = fragment.getVideoThumbnailUrl(object.videoId, true);
            }

            thumbImage.setImageUrl(imageUrl, position, defaultImage);
            thumbImage.setVisibility(View.VISIBLE);
            thumbImage.setPressFlag(true);
            // Thumbnail taps reach the same onItemClick as row taps, through
            // StoriesThumbClickListener.
            thumbImage.setOnClickListener(new StoriesThumbClickListener(this, object));

            if (StoriesFragment.getAdapter(fragment) != null) {
                StoriesFragment.getAdapter(fragment).addImageView(thumbImage);
            }
        }

        if (playButtonImage != null) {

            // The play action is attached to videoImageLayout, not to the play button itself;
            // other types clear that listener with null so a recycled row cannot start the
            // previous item's video.
            if (itemType == 300) {
                playButtonImage.setVisibility(View.VISIBLE);
                if (videoImageLayout != null) {
                    videoImageLayout.setOnClickListener(new StoriesPlayClickListener(this, object));
                }
            } else {

                if (videoImageLayout != null) {
                    videoImageLayout.setOnClickListener(null);
                }
                playButtonImage.setVisibility(View.GONE);
            }

            if (StoriesFragment.getAdapter(fragment) != null) {
                StoriesFragment.getAdapter(fragment).addImageView(playButtonImage);
            }
        }

        if (iconImage != null) {
            // Any type other than 300 or 200 gets the document icon, so each bind sets one of the
            // three icons.
            if (itemType == 300) {
                iconImage.setBackgroundResource(R.drawable.rio_ic_new_video);
            } else if (itemType == 200) {
                iconImage.setBackgroundResource(R.drawable.rio_ic_new_photo);
            } else {
                iconImage.setBackgroundResource(R.drawable.rio_ic_new_document);
            }
        }

        if (titleText != null) {
            titleText.setText(object.title);
        }


        // the time calculation should apply when last updated time is not nil
        if (timeText != null && !TextUtils.isEmpty(object.datetime)) {
            Calendar publishDate = TimeUtility.getCalenderByServer(object.datetime);
            Calendar todayDate = TimeUtility.getCalender(null);
            long elapsedTimeInterval = Math.max(0, todayDate.getTimeInMillis() - publishDate.getTimeInMillis());

            long minsToMillis = 60 * 1000;
            long hourToMillis = 60 * minsToMillis;
            // Integer division truncates, so 45,000 ms shows 45SEC, 150,000 ms shows 2MIN, and
            // 3,600,000 ms or more shows the formatted date. A publish time later than now counts
            // as zero elapsed time and shows 0SEC.
            if (elapsedTimeInterval < minsToMillis) {
                timeText.setText(String.valueOf(elapsedTimeInterval / 1000) + "SEC");
            } else if (elapsedTimeInterval >= minsToMillis && elapsedTimeInterval < hourToMillis) {
                timeText.setText(String.valueOf(elapsedTimeInterval / minsToMillis) + "MIN");
            } else {
                timeText.setText(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_TIME.format(), object.datetime).toUpperCase());
            }

        }

		// A null itemView skips the background; otherwise position parity picks one of two
		// drawables.
		if (itemView != null) {
				if (position % 2 == 0) {
					itemView.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
				} else {
					itemView.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
				}
		}

        // Only position 0 shows the margin view; other rows collapse it with GONE.
        if (marginView != null) {
            if (position == 0) {
                marginView.setVisibility(View.VISIBLE);
            } else {
                marginView.setVisibility(View.GONE);
            }
        }


        if (itemView != null) {
            // A new row listener per bind replaces the previous item's.
            itemView.setOnClickListener(new StoriesRowClickListener(this, object));
        }
    }
}

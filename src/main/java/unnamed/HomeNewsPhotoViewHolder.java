/*
 * Binds one photo or video tile in the home news list. bindNews asks
 * HomeNewsFragment.resolveViewType for the item's type and uses it to choose the icon, the image
 * source and the clickable view. Video types 9001 and 9005 use a thumbnail from the video id and
 * take clicks on the play button; every other type uses the first image and takes clicks on the
 * gradient overlay. The constructor looks up the views once and sets the photo's placeholder. On
 * phones, each bind also sizes the photo and the overlay to the fragment's item width.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.CustomPhotoView;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.news.HomeNewsFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.CommonNewsListElement;

import java.util.Calendar;

public class HomeNewsPhotoViewHolder extends BaseItemViewHolder {

    /**
     * Owning fragment. Both this class and its click listeners use it to reach the list adapter,
     * the video helpers and the host activity.
     */
    final HomeNewsFragment newsFragment;

    public View gradientView;
    public CustomPhotoView photoImage;
    public ImageView iconImage, playButton;
    public CustomTextView dateText, titleText;

    public HomeNewsPhotoViewHolder(HomeNewsFragment fragment, View itemView) {
        super(itemView);
        newsFragment = fragment;
        gradientView = itemView.findViewById(R.id.home_photo_gradation);
        photoImage = (CustomPhotoView) itemView.findViewById(R.id.home_photo_image);
        iconImage = (ImageView) itemView.findViewById(R.id.icon_image);
        dateText = (CustomTextView) itemView.findViewById(R.id.date_text);
        titleText = (CustomTextView) itemView.findViewById(R.id.news_title);
        playButton = (ImageView) itemView.findViewById(R.id.play_btn);

        if(photoImage != null) {
            // Tablets get the 100_118 placeholder and phones the 249_300 one. setDefaultImageType
            // is given the enum ordinal, so the order of the enum constants decides which
            // placeholder is meant.
            int defaultImgType = BuildConst.IS_TABLET ? CustomPhotoView.DEFAULT_IMG_TPE.BIG_SIZE_100_118.ordinal() : CustomPhotoView.DEFAULT_IMG_TPE.BIG_SIZE_249_300.ordinal();
            photoImage.setDefaultImageType(defaultImgType);
            photoImage.setPressFlag(true);
        }
    }

    public void bindNews(CommonNewsListElement.News news, int position, Object... etcArgs) {

        if(news != null) {
            // The type is computed once per bind and reused for the icon, the image source and the
            // click wiring, so all three follow the same type.
            int newsType = HomeNewsFragment.resolveViewType(newsFragment, news, position);

            if(titleText != null) {
                titleText.setText(news.title);
            }

            if(iconImage != null ) {
                // types 9001 and 9002 show no icon, 9004 shows the photo icon
                if(newsType == 9001 || newsType == 9002) {
                    iconImage.setVisibility(View.GONE);
                } else {
                    // Any type other than 9001, 9002 and 9004 gets the video icon.
                    if(newsType == 9004) {
                        iconImage.setBackgroundResource(R.drawable.rio_ic_home_photo);
                    } else {
                        iconImage.setBackgroundResource(R.drawable.rio_ic_home_video);
                    }
                    // VISIBLE is set explicitly because a recycled row may have hidden the icon
                    // for an earlier 9001 or 9002 item.
                    iconImage.setVisibility(View.VISIBLE);
                    if(HomeNewsFragment.getListAdapter(this.newsFragment) != null) {
                        HomeNewsFragment.getListAdapter(this.newsFragment).addImageView(this.iconImage);
                    }
                }
            }

            // Same age buckets as the text row: under 60,000 ms shows seconds, under 3,600,000 ms
            // shows minutes, and anything older shows the formatted datetime.
            if(!TextUtils.isEmpty(news.datetime) && dateText != null) {
                Calendar itemCal;
                itemCal = TimeUtility.getCalenderByServer(news.datetime);
                long diff = Math.max(0, TimeUtility.getCalender(null).getTimeInMillis() - itemCal.getTimeInMillis()); // unit is millisecond.

                long sec = 1000 * 60;
                long min = 1000 * 60 * 60;
                if(diff < sec) {
                    dateText.setText(String.valueOf(diff / 1000) + "SEC");
                } else if(diff >= sec && diff < min) {
                    dateText.setText(String.valueOf(diff / (1000 * 60)) + "MIN");
                } else {
                    dateText.setText(TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_TIME.format(),news.datetime).toUpperCase());
                }
            }

            if(this.photoImage != null) {

                // On phones, the photo and the overlay both get a height equal to getItemWidth; on
                // tablets they keep the layout params they already have.
                if(!BuildConst.IS_TABLET) {
                    this.photoImage.setLayoutParams(new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            HomeNewsFragment.getItemWidth(this.newsFragment)
                    ));
                    this.gradientView.setLayoutParams(new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            HomeNewsFragment.getItemWidth(this.newsFragment)
                    ));
                }

                // types 9001 and 9005 carry a video
                if(newsType == 9005 || newsType == 9001) {
                    // For video types the image comes from the fragment's thumbnail URL for
                    // videoId, not from news.images.
                    String imageUrl = newsFragment.getVideoThumbnailUrl(news.videoId, true);
                    photoImage.requestImage(imageUrl, position);
                } else {
                    // Only the first image is used. An empty or null list, or a null first entry,
                    // means no image is requested in this bind.
                    if(news.images != null && news.images.size() > 0 && news.images.get(0) != null) {
                        this.photoImage.requestImage(news.images.get(0), position);
                    }
                }

                // The photo view is shown for every type once the image has been chosen.
                this.photoImage.setVisibility(View.VISIBLE);
                if(HomeNewsFragment.getListAdapter(this.newsFragment) != null) {
                    HomeNewsFragment.getListAdapter(this.newsFragment).addImageView(this.photoImage);
                }
            }

            // The click wiring changes with the type. Video items take clicks on the play button
            // and clear the overlay's listener, so a recycled row cannot keep a photo listener
            // from an earlier item. Other items hide the play button and make the overlay
            // clickable instead.
            if(newsType == 9005 || newsType == 9001) {
                if(this.playButton != null) {
                    this.playButton.setOnClickListener(new HomeNewsPlayClickListener(this, news));
                    this.playButton.setVisibility(View.VISIBLE);
                    if(HomeNewsFragment.getListAdapter(this.newsFragment) != null) {
                        HomeNewsFragment.getListAdapter(this.newsFragment).addImageView(this.playButton);
                    }
                }
                if(this.gradientView != null) {
                    this.gradientView.setOnClickListener(null);
                }
            } else {
                if(this.playButton != null) {
                    this.playButton.setVisibility(View.GONE);
                }
                if(this.gradientView != null) {
                    this.gradientView.setOnClickListener(new HomeNewsPhotoClickListener(this, news, newsType));
                }
            }
        }
    }

    /**
     * Entry point from BaseItemViewHolder. An item that is not a News throws ClassCastException
     * here.
     */
    @Override
    public void setBindViewHolder(Object item, int position, Object... etcArgs) {
        bindNews((CommonNewsListElement.News) item, position, etcArgs);
    }
}

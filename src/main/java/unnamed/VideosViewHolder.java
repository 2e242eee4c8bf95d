/*
 * Holds one video row for a RecyclerView. The constructor finds the margin, thumbnail, image
 * layout, play button, icon, title and time views once from the inflated row. The getters hand
 * them to the code that binds data into the row, and the fragment reference is kept alongside.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.CornerRadiosImageView;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.news.VideosFragment;

public class VideosViewHolder extends RecyclerView.ViewHolder {
    /**
     * This public field hides RecyclerView.ViewHolder's own itemView. The constructor sets both to
     * the same view, and getItemView returns this one.
     */
    public View itemView;
    final VideosFragment fragment;
    private final View marginView;
    private final CornerRadiosImageView thumbImage;
    private final ImageView playButtonImage;
    private final ImageView iconImage;
    private final CustomTextView titleText;
    private final CustomTextView timeText;
    private final FrameLayout videoImageLayout;

    public VideosViewHolder(VideosFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.itemView = itemView;
        // The casts assume the row layout defines these ids with matching view types. A different
        // type throws ClassCastException here, and a missing id leaves that field null.
        marginView = itemView.findViewById(R.id.margin_view);
        thumbImage = (CornerRadiosImageView) itemView.findViewById(R.id.thumb_image);
        videoImageLayout = (FrameLayout) itemView.findViewById(R.id.video_image_layout);
        playButtonImage = (ImageView) itemView.findViewById(R.id.play_btn_image);
        iconImage = (ImageView) itemView.findViewById(R.id.icon_image);
        titleText = (CustomTextView) itemView.findViewById(R.id.title_text);
        timeText = (CustomTextView) itemView.findViewById(R.id.time_text);
    }

    public View getItemView() {
        return itemView;
    }

    public CornerRadiosImageView getThumbImage() {
        return thumbImage;
    }

    public View getMarginView() {
        return marginView;
    }

    public ImageView getPlayButtonImage() {
        return playButtonImage;
    }

    public ImageView getIconImage() {
        return iconImage;
    }

    public CustomTextView getTitleText() {
        return titleText;
    }

    public CustomTextView getTimeText() {
        return timeText;
    }
}

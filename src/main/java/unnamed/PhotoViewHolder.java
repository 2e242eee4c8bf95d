/*
 * Holds the views of one row in the photos list. They are looked up once from the inflated row, so
 * PhotosAdapter can rebind the row without calling findViewById again. Any getter can return null
 * when the inflated layout has no view with that id, which is why the adapter checks each view
 * before using it. The same holder serves both the phone layout and the tablet layout.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.CornerRadiosImageView;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.news.PhotosFragment;

public class PhotoViewHolder extends RecyclerView.ViewHolder {

	final PhotosFragment fragment;
    private View rootView;
    private CornerRadiosImageView thumbImage;
    private ImageView iconImage;
    private ImageView playIcon;
    private CustomTextView titleText;
    private CustomTextView timeText;
    private View marginView;

    public PhotoViewHolder(PhotosFragment fragment, View v) {
        super(v);
        this.fragment = fragment;
        // rootView is the whole row; the adapter sets its background and its click listener.
        rootView = v;
        thumbImage = (CornerRadiosImageView) v.findViewById(R.id.thumb_image);
        iconImage = (ImageView) v.findViewById(R.id.icon_image);
        playIcon = (ImageView) v.findViewById(R.id.play_btn_image);
        titleText = (CustomTextView) v.findViewById(R.id.title_text);
        timeText = (CustomTextView)v.findViewById(R.id.time_text);
        // The adapter shows marginView only on the first row and hides it on every other row.
        marginView = v.findViewById(R.id.margin_view);
    }

    public CornerRadiosImageView getThumbImage() {
        return this.thumbImage;
    }

    public ImageView getIconImage() {
        return this.iconImage;
    }

    public ImageView getPlayIcon() { return this.playIcon; }

    public CustomTextView getTitleText() {
        return this.titleText;
    }

    public CustomTextView getTimeText() {
        return this.timeText;
    }

    public View getRootView() {
        return this.rootView;
    }

    public View getMarginView() {
        return this.marginView;
    }
}

/*
 * Holds one video row of a broadcaster list. The constructor finds two containers, four images and
 * two text views once and stores them in package-visible fields with the owning fragment, so code
 * in this package can fill the row without further lookups.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.broadcaster.BroadcasterFragment;

public class VideoItemViewHolder extends RecyclerView.ViewHolder {
    final BroadcasterFragment fragment;
    /**
     * The fields are package-private, so code in the same package reads them directly instead of
     * through accessors.
     */
    RelativeLayout itemContainer;
    FrameLayout playContainer;
    ImageView thumbImage;
    ImageView playButtonImage;
    ImageView logoImage;
    CustomTextView nameText;
    CustomTextView liveText;
    ImageView arrowIcon;

    public VideoItemViewHolder(BroadcasterFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        // Lookups search the whole inflated row: a missing id gives null, and a view of another
        // type fails at its cast with ClassCastException.
        this.playContainer = (FrameLayout)view.findViewById(R.id.play_container);
        this.itemContainer = (RelativeLayout)view.findViewById(R.id.item_container);
        this.thumbImage = (ImageView)view.findViewById(R.id.thumb_image);
        this.playButtonImage = (ImageView)view.findViewById(R.id.play_btn_image);
        this.logoImage = (ImageView)view.findViewById(R.id.logo_img);
        this.nameText = (CustomTextView)view.findViewById(R.id.name_text);
        this.liveText = (CustomTextView)view.findViewById(R.id.live_text);
        this.arrowIcon = (ImageView)view.findViewById(R.id.icon_arrow);
    }
}

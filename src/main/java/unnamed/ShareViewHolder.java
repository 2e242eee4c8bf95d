package unnamed;

import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.sns.ShareItemAdapter;

/**
 * ShareItemAdapter's row holder: the icon and the name of one share target.
 */
public class ShareViewHolder {
    final ShareItemAdapter adapter;
    public ImageView icon;
    public CustomTextView text;

    public ShareViewHolder(ShareItemAdapter adapter, Object marker) {
        this.adapter = adapter;
    }
}

package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds no item view, because the base class is given null.
 */
public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    protected PlaceholderViewHolder() {
        super((View)null);
    }
}

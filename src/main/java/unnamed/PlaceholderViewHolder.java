package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Holds no item view, because the base class is given null.
 */
public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    protected PlaceholderViewHolder() {
        super(null);
    }
}

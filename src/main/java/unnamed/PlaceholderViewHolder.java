package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder that binds nothing: the adapter only records its position.
 */
public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    protected PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}

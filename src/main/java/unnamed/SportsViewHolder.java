/*
 * Holds one sports row's view and its title text view, which is found by id once at creation so
 * each bind can reuse it.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;

class SportsViewHolder extends RecyclerView.ViewHolder {
	final SportsSearchAdapter adapter;
	CustomTextView titleView;
	public SportsViewHolder(SportsSearchAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		titleView = (CustomTextView) view.findViewById(R.id.search_history_item_title);
	}

}

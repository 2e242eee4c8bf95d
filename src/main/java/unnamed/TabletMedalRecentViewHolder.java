/*
 * View holder for the tablet recent-medal list. It looks up the category_title text view once,
 * when built, exposes it through getCategoryTitle, and keeps its adapter.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.medals.adapters.TabletMedalRecentRecyclerAdapter;

public class TabletMedalRecentViewHolder extends RecyclerView.ViewHolder {
  private final CustomTextView categoryTitle;
  final TabletMedalRecentRecyclerAdapter adapter;

  public TabletMedalRecentViewHolder(TabletMedalRecentRecyclerAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    // The lookup runs only here, so binding code reuses this reference instead of searching the
    // view again.
    this.categoryTitle = (CustomTextView)view.findViewById(R.id.category_title);
  }

  public CustomTextView getCategoryTitle() {
    return this.categoryTitle;
  }
}

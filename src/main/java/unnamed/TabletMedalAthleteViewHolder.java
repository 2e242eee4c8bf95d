/*
 * View holder for the tablet medal athlete list. It finds the category_title text view once, at
 * construction, returns it from getCategoryTitle, and keeps the adapter that created it.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.medals.adapters.TabletMedalAthleteRecyclerAdapter;

public class TabletMedalAthleteViewHolder extends RecyclerView.ViewHolder {
  private final CustomTextView categoryTitle;
  final TabletMedalAthleteRecyclerAdapter adapter;

  public TabletMedalAthleteViewHolder(TabletMedalAthleteRecyclerAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    // If the inflated layout has no category_title view, findViewById gives null and
    // getCategoryTitle returns null.
    this.categoryTitle = (CustomTextView)view.findViewById(R.id.category_title);
  }

  public CustomTextView getCategoryTitle() {
    return this.categoryTitle;
  }
}

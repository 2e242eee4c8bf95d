/*
 * Header view holder for the sports detail list that shows or hides the men, women and mixed
 * column headings to match the gender slots the fragment reports. Binding ignores its arguments
 * and reads getGenders afresh each time, so a rebind reflects the current slots.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailEventFragment;

public class SportsDetailHeaderViewHolder2 extends BaseItemViewHolder {
  final TabletSportsDetailEventFragment fragment;
  private LinearLayout menContainer;
  private LinearLayout womenContainer;
  private LinearLayout mixContainer;

  public SportsDetailHeaderViewHolder2(TabletSportsDetailEventFragment fragment, View view) {
    super(view);
    this.fragment = fragment;
    this.menContainer = (LinearLayout)view.findViewById(R.id.sports_detail_event_header_men_container);
    this.womenContainer = (LinearLayout)view.findViewById(R.id.sports_detail_event_header_women_container);
    this.mixContainer = (LinearLayout)view.findViewById(R.id.sports_detail_event_header_mix_container);
  }

  @Override
  public void setBindViewHolder(Object data, int position, Object... extras) {
    // A null array leaves the three containers with the visibility they already had.
    if(TabletSportsDetailEventFragment.getGenders(this.fragment) != null) {
      GenderType[] types = TabletSportsDetailEventFragment.getGenders(this.fragment);
      boolean hasMen = false;
      boolean hasWomen = false;
      boolean hasMix = false;
      int count = types.length;

      // Null slots are skipped and slot order does not matter. Any slot holding a type turns that
      // column on, so {Women, null, Men} shows men and women and hides mixed.
      for(int index = 0; index < count; ++index) {
        GenderType type = types[index];
        if(type != null) {
          if(type.equals(GenderType.Men)) {
            hasMen = true;
          } else if(type.equals(GenderType.Women)) {
            hasWomen = true;
          } else if(type.equals(GenderType.Mix)) {
            hasMix = true;
          }
        }
      }

      // GONE, not INVISIBLE, so a missing column takes no space in the header.
      if(hasMen) {
        this.menContainer.setVisibility(View.VISIBLE);
      } else {
        this.menContainer.setVisibility(View.GONE);
      }

      if(hasWomen) {
        this.womenContainer.setVisibility(View.VISIBLE);
      } else {
        this.womenContainer.setVisibility(View.GONE);
      }

      if(hasMix) {
        this.mixContainer.setVisibility(View.VISIBLE);
      } else {
        this.mixContainer.setVisibility(View.GONE);
      }
    }

  }
}

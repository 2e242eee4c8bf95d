/*
 * View holder for one sports detail row with up to three event titles side by side: men, women and
 * mixed. bindRow fills the titles from a SportsEventRow, picks the background from its alternate
 * flag and gives each title a click listener that opens its event through the fragment. The
 * adapter calls bindRow directly, and setBindViewHolder routes to it with a cast.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailEventFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsEventElement;

public class SportsDetailItemViewHolder extends BaseItemViewHolder {
  /**
   * Read by the per-title click listeners to reach the fragment.
   */
  final TabletSportsDetailEventFragment fragment;
  private CustomTextView menTitle;
  private CustomTextView womenTitle;
  private CustomTextView mixTitle;

  @Override
  public void setBindViewHolder(Object data, int position, Object... extras) {
    this.bindRow((SportsEventRow)data, position, extras);
  }

  public SportsDetailItemViewHolder(TabletSportsDetailEventFragment fragment, View view) {
    super(view);
    this.fragment = fragment;
    this.menTitle = (CustomTextView)view.findViewById(R.id.sports_detail_event_item_men_title);
    this.womenTitle = (CustomTextView)view.findViewById(R.id.sports_detail_event_item_women_title);
    this.mixTitle = (CustomTextView)view.findViewById(R.id.sports_detail_event_item_mixed_title);
  }

  /**
   * A null row leaves the views as they were. Names are trimmed, and a missing event or name
   * becomes empty text.
   */
  public void bindRow(SportsEventRow row, int position, Object... extras) {
    if(row != null) {
      SportsEventElement.Event menEvent = row.menEvent;
      SportsEventElement.Event womenEvent = row.womenEvent;
      SportsEventElement.Event mixEvent = row.mixEvent;
      String menName = "";
      String womenName = "";
      String mixName = "";
      if(menEvent != null && menEvent.event_nm != null) {
        menName = menEvent.event_nm.trim();
      }

      if(womenEvent != null && womenEvent.event_nm != null) {
        womenName = womenEvent.event_nm.trim();
      }

      if(mixEvent != null && mixEvent.event_nm != null) {
        mixName = mixEvent.event_nm.trim();
      }

      // The has flags, not event presence, decide visibility. With hasMen true and no men's event,
      // the title shows empty text; with hasMen false it is cleared and hidden, so a recycled view
      // drops its old name.
      if(row.hasMen) {
        this.menTitle.setText(menName);
        this.menTitle.setVisibility(View.VISIBLE);
      } else {
        this.menTitle.setText("");
        this.menTitle.setVisibility(View.GONE);
      }

      if(row.hasWomen) {
        this.womenTitle.setText(womenName);
        this.womenTitle.setVisibility(View.VISIBLE);
      } else {
        this.womenTitle.setText("");
        this.womenTitle.setVisibility(View.GONE);
      }

      if(row.hasMix) {
        this.mixTitle.setText(mixName);
        this.mixTitle.setVisibility(View.VISIBLE);
      } else {
        this.mixTitle.setText("");
        this.mixTitle.setVisibility(View.GONE);
      }

      // Rows the adapter marked alternate, those at even indices, get the first drawable; all
      // others get the second.
      if(row.alternate) {
        this.itemView.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
      } else {
        this.itemView.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
      }

      // New listeners are built on every bind, so each title opens the event of the row now shown.
      // Hidden titles get one too, possibly holding a null event.
      this.menTitle.setOnClickListener(new MenEventClickListener(this, menEvent));
      this.womenTitle.setOnClickListener(new WomenEventClickListener(this, womenEvent));
      this.mixTitle.setOnClickListener(new EventClickListener(this, mixEvent));
    }

  }
}

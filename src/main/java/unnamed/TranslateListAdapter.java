/*
 * RecyclerView adapter for the language list, in which one item is checked. Binding a checked item
 * records its button and position in selectedView and selectedPosition. TranslateItemClickListener
 * reads and updates these fields when another row is tapped. Rows alternate backgrounds by
 * position, and each row carries its TranslateItem as a view tag for the click listener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.BaseMemoryManageRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.customview.CustomCheckButton;
import com.dorbenor.internetcheckapp.integration.translate.samsung.LanguagesSelectFragment;
import com.dorbenor.internetcheckapp.integration.translate.samsung.TranslateItem;

import java.util.ArrayList;

public class TranslateListAdapter extends BaseMemoryManageRecyclerViewAdapter {
  private Context context;
  /**
   * Position and button of the checked row, set during bind and by the click listener.
   * selectedView stays null until a checked row is bound or clicked.
   */
  int selectedPosition;
  CustomCheckButton selectedView;
  /**
   * Held as given, not copied, so changes by the caller appear on the next bind.
   */
  ArrayList<TranslateItem> items;
  final LanguagesSelectFragment fragment;
  public TranslateListAdapter(LanguagesSelectFragment fragment, Context context, ArrayList items) {
    this.fragment = fragment;
    this.context = context;
    this.items = items;
  }
  
  /**
   * Tablet builds use their own row layout.
   */
  private int getItemLayoutId() {
    int layoutId;
    if (BuildConst.IS_TABLET) {
      layoutId = R.layout.tablet_translate_list_item;
    } else {
      layoutId = R.layout.translate_list_item;
    }
    return layoutId;
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflates with the stored context; attachToRoot is false because RecyclerView adds the row.
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(getItemLayoutId(), parent, false);
    return new TranslateItemViewHolder(this, view);
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    final TranslateItem translateItem = items.get(position);
    
    final TranslateItemViewHolder viewHolder = (TranslateItemViewHolder) holder;
    // On bind the state is set without animation; animation happens only on clicks.
    if (translateItem.isChecked) {
      viewHolder.checkButton.setSelected(true);
      // Because recycling re-binds rows, these fields track the last checked row that was bound.
      selectedView = viewHolder.checkButton;
      selectedPosition = position;
    } else {
      viewHolder.checkButton.setSelected(false);
    }
    viewHolder.titleView.setText(translateItem.langName);
    // A new listener on every bind captures the current holder and position.
    viewHolder.itemView.setOnClickListener(new TranslateItemClickListener(this, viewHolder, position));
    // Even positions such as 0 and 2 get the first background and odd ones the second, which
    // stripes the list.
    if (position % 2 == 0) {
      viewHolder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4));
    } else {
      viewHolder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4));
    }
    // The click listener reads the item back from this tag.
    viewHolder.itemView.setTag(R.id.id_data_tag, translateItem);
    viewHolder.checkButton.setTag(R.id.id_position, position);
  }
  
  @Override
  public int getItemCount() {
    return items != null ? items.size() : 0;
  }
}

/*
 * Binds a list of preset-phrase sub-categories to rows with a title and a check button, using the
 * tablet layout when BuildConst.IS_TABLET is set. It shares selectedButton and selectedPosition
 * with SubCategoryItemClickListener, which updates them on a tap, and with
 * SubCategoryResultRunnable, which returns selectedPosition to the calling activity. Binding seeds
 * that state from the fragment's preselected position.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.BaseMemoryManageRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.customview.CustomCheckButton;
import com.dorbenor.internetcheckapp.integration.translate.samsung.PresetPhrasesData;
import com.dorbenor.internetcheckapp.integration.translate.samsung.SubCategorySelectFragment;

import java.util.ArrayList;

public class SubCategoryListAdapter extends BaseMemoryManageRecyclerViewAdapter {
    private Context context;
    private ArrayList<PresetPhrasesData.SubCategory> subCategories;
    /**
     * Check button of the row currently marked as selected; it is null until a selected row is
     * bound or tapped.
     */
    CustomCheckButton selectedButton;
    /**
     * Defaults to 0 until a bind or a tap sets it, so a tap on row 0 before then skips the check
     * animation.
     */
    int selectedPosition;
    final SubCategorySelectFragment fragment;

    public SubCategoryListAdapter(SubCategorySelectFragment fragment, Context context, ArrayList subCategories) {
        this.fragment = fragment;
        this.context = context;
        this.subCategories = subCategories;
    }

    private int getItemLayoutRes() {
        return BuildConst.IS_TABLET ? R.layout.tablet_translate_list_item : R.layout.translate_list_item;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubCategoryViewHolder(this, LayoutInflater.from(this.context).inflate(getItemLayoutRes(), parent, false));
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PresetPhrasesData.SubCategory subCategory = this.subCategories.get(position);
        SubCategoryViewHolder holderRef = (SubCategoryViewHolder) holder;
        
        // Recycled holders keep their old check state, so rows that are not selected are
        // explicitly unchecked; the selected row also records its button for later taps.
        if (SubCategorySelectFragment.getSelectPosition(this.fragment) == position) {
            holderRef.checkButton.setSelected(true);
            this.selectedButton = holderRef.checkButton;
            this.selectedPosition = position;
        } else {
            holderRef.checkButton.setSelected(false);
        }
        
        holderRef.titleView.setText(subCategory.subCategoryTitle);
        // A new listener is attached on each bind, so it captures this row's current position and
        // holder.
        holderRef.itemView.setOnClickListener(new SubCategoryItemClickListener(this, position, holderRef));
        
        // Alternating backgrounds stripe the list: even positions such as 0 and 2 get the fbfbfb
        // variant, and odd positions get the ffffff one.
        if (position % 2 == 0) {
            holderRef.itemView.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4));
        } else {
            holderRef.itemView.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4));
        }
        // This SubCategory tag is what the click listener checks before acting.
        holderRef.itemView.setTag(R.id.id_data_tag, subCategory);
        holderRef.checkButton.setTag(R.id.id_position, Integer.valueOf(position));
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        // A null list yields an empty adapter rather than an exception.
        if (this.subCategories != null) {
            return this.subCategories.size();
        }
        return 0;
    }
}

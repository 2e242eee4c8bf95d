/*
 * Holder for the empty state of the medals list; on bind it shows the no-medals message taken from
 * the adapter context's resources.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.adapters.CountriesMedalsAdapter;

public class MedalsEmptyViewHolder extends BaseItemViewHolder {
    final CountriesMedalsAdapter adapter;
    CustomTextView emptyText;

    public MedalsEmptyViewHolder(CountriesMedalsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        emptyText = (CustomTextView) itemView.findViewById(R.id.empty_text);
    }

    @Override
    public void setBindViewHolder(Object o, int itemPosition, Object... argObjs) {
        // If the adapter has no context, the text is left unchanged instead of falling back to
        // another context.
        if (adapter.getAdapterContext() != null) {
            emptyText.setText(adapter.getAdapterContext().getResources().getString(R.string.medal_empty_msg));
        }
    }
}

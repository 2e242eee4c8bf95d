/*
 * Row holder for a continent list item that keeps the check button and name text found in the item
 * view, plus the adapter that created it.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomCheckButton;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.adapters.ContinentsRecyclerAdapter;

public class ContinentItemViewHolder extends RecyclerView.ViewHolder {
    final ContinentsRecyclerAdapter adapter;
    public CustomCheckButton checkButton;
    public CustomTextView nameText;

    public ContinentItemViewHolder(ContinentsRecyclerAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        // The casts assume the layout's continents_check and continents_name views are these
        // custom types; findViewById returns null when an id is absent.
        checkButton = (CustomCheckButton)v.findViewById(R.id.continents_check);
        nameText = (CustomTextView)v.findViewById(R.id.continents_name);
    }
}

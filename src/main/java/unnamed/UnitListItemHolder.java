/*
 * Caches the two text views of one unit list row so getView can skip findViewById when a row is
 * recycled.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;

class UnitListItemHolder {

    UnitListItemHolder(UnitListAdapter adapter) {
        this.adapter = adapter;
    }

    CustomTextView docCodeView;
    final UnitListAdapter adapter;
    CustomTextView titleView;
}

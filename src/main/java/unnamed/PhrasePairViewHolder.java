/*
 * Caches the views of one phrase row of PresetPhrasesAdapter: a bookmark view and a source and a
 * target container, each with a title text view. They are found once by id, so binding does not
 * repeat findViewById.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.R.id;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;

class PhrasePairViewHolder extends RecyclerView.ViewHolder {

    final PresetPhrasesAdapter owner;
    View bookmarkView;
    RelativeLayout sourceContainer;
    CustomTextView sourceTitle;
    RelativeLayout targetContainer;
    CustomTextView targetTitle;

    public PhrasePairViewHolder(PresetPhrasesAdapter owner, View view) {
        super(view);
        this.owner = owner;
        // Each lookup is a plain cast, so a view of the wrong type under one of these ids fails
        // with ClassCastException as soon as the holder is built.
        bookmarkView = view.findViewById(id.bookmark);
        sourceTitle = (CustomTextView) view.findViewById(id.source_title);
        targetTitle = (CustomTextView) view.findViewById(id.target_title);
        targetContainer = (RelativeLayout) view.findViewById(id.target_container);
        sourceContainer = (RelativeLayout) view.findViewById(id.source_container);
    }
}

/*
 * RecyclerView adapter that lists preset phrase pairs. Each row shows a source and a target
 * description, with the bookmark view hidden. The constructor and setPhrases copy the given items
 * into the adapter's own list. The source and target halves of a row each get their own click
 * listener bound to that row's phrase.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.translate.samsung.PresetPhrasesData.PresetPhrases;
import com.dorbenor.internetcheckapp.integration.translate.samsung.PresetPhrasesDetailFragment;

import java.util.ArrayList;

public class PresetPhrasesAdapter extends RecyclerView.Adapter {
  /**
   * The adapter's own list; the constructor and setPhrases copy callers' items into it rather than
   * keeping their lists.
   */
  ArrayList<PresetPhrases> phrases = new ArrayList<>();
  final PresetPhrasesDetailFragment fragment;
  public PresetPhrasesAdapter(PresetPhrasesDetailFragment fragment, ArrayList initialPhrases) {
    this.fragment = fragment;
    if (initialPhrases != null) {
      phrases.addAll(initialPhrases);
    }
  }
  
  /**
   * Replaces the contents; a null argument leaves the adapter empty.
   */
  public void setPhrases(ArrayList<PresetPhrases> phrases) {
    this.phrases.clear();
    if (phrases != null) {
      this.phrases.addAll(phrases);
    }
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the row itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.translate_preset_phrases_detail_list_item, parent, false);
    
    return new PhrasePairViewHolder(this, view);
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder parentHolder, int position) {
    if (phrases != null) {
      PresetPhrases phrase = phrases.get(position);
      PhrasePairViewHolder holder = (PhrasePairViewHolder) parentHolder;
      // INVISIBLE rather than GONE keeps the bookmark's space in the row layout.
      holder.bookmarkView.setVisibility(View.INVISIBLE);
      holder.sourceTitle.setText(phrase.sourceTranslateDesc);
      holder.targetTitle.setText(phrase.targetTranslateDesc);
      // New listeners on every bind mean a recycled holder acts on the phrase it currently shows.
      holder.sourceContainer.setOnClickListener(new PhraseDetailClickListener(this, phrase));
      holder.targetContainer.setOnClickListener(new PhraseDetailFlagClickListener(this, phrase));
      
    }
  }
  
  @Override
  public int getItemCount() {
    return this.phrases != null ? this.phrases.size() : 0;
  }
}

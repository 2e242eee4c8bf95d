/*
 * Counterpart of PhraseDetailClickListener: on a tap that ViewUtils.isCanClick() allows, it calls
 * PresetPhrasesDetailFragment.speakFor with the owning adapter's fragment and the stored phrase,
 * passing false as the third argument where the other listener passes true.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.translate.samsung.PresetPhrasesData;
import com.dorbenor.internetcheckapp.integration.translate.samsung.PresetPhrasesDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class PhraseDetailFlagClickListener implements View.OnClickListener {

    final PresetPhrasesAdapter owner;
    final PresetPhrasesData.PresetPhrases phrases;

    PhraseDetailFlagClickListener(PresetPhrasesAdapter owner, PresetPhrasesData.PresetPhrases phrases) {
        this.owner = owner;
        this.phrases = phrases;
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isCanClick()) {
            PresetPhrasesDetailFragment.speakFor(owner.fragment, phrases, false);
        }
    }
}

/*
 * On a tap that ViewUtils.isCanClick() allows, passes the owning adapter's fragment and the stored
 * phrase to PresetPhrasesDetailFragment.speakFor with true as the third argument;
 * PhraseDetailFlagClickListener makes the same call with false.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.translate.samsung.PresetPhrasesData;
import com.dorbenor.internetcheckapp.integration.translate.samsung.PresetPhrasesDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class PhraseDetailClickListener implements View.OnClickListener {

    final PresetPhrasesAdapter owner;
    final PresetPhrasesData.PresetPhrases phrases;

    PhraseDetailClickListener(PresetPhrasesAdapter owner, PresetPhrasesData.PresetPhrases phrases) {
        this.owner = owner;
        this.phrases = phrases;
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isCanClick()) {
            PresetPhrasesDetailFragment.speakFor(owner.fragment, phrases, true);
        }
    }
}

/*
 * Background job that reloads the preset-phrase tables of the local database from XML.
 * doInBackground parses phrases and then categories through PresetPhrasesXmlUtil and, for each
 * list that is non-empty, empties the matching table before inserting the new rows. onPostExecute
 * then runs the onComplete callback on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.dorbenor.internetcheckapp.integration.translate.samsung.PresetPhrasesCategoryParseData;
import com.dorbenor.internetcheckapp.integration.translate.samsung.PresetPhrasesParseData;
import com.dorbenor.internetcheckapp.integration.translate.samsung.PresetPhrasesXmlUtil;
import com.lanleno.simba.android.framework.module.database.OlympicLocalDBManager;

import java.util.List;

public final class PresetPhrasesImportTask extends AsyncTask<Void, Void, Void> {
    final Runnable onComplete;

    public PresetPhrasesImportTask(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(Void... params) {
        return importXmlToDatabase(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onImportFinished(result);
    }

    protected Void importXmlToDatabase(Void... params) {
        List<PresetPhrasesParseData> presetPhrasesList = PresetPhrasesXmlUtil.loadPresetPhrases();
        // A null or empty parse result leaves the existing table as it is instead of wiping it.
        // The two lists are checked separately, so one table can be replaced while the other is
        // kept.
        if (presetPhrasesList != null && presetPhrasesList.size() > 0) {
            OlympicLocalDBManager manager = OlympicLocalDBManager.getInstance();
            manager.removeAllPresetPhrasesParseTable();
            manager.addAllPresetPhrasesParseTable(presetPhrasesList);
        }
        List<PresetPhrasesCategoryParseData> categoryList = PresetPhrasesXmlUtil.loadPresetCategories();
        if (categoryList != null && categoryList.size() > 0) {
            OlympicLocalDBManager manager = OlympicLocalDBManager.getInstance();
            manager.removeAllPresetPhrasesCategoryParseTable();
            manager.addAllPresetPhrasesCategoryParseTable(categoryList);
        }
        return null;
    }

    protected void onImportFinished(Void result) {
        // onComplete must be non-null; it runs even when neither table was replaced.
        onComplete.run();
    }
}

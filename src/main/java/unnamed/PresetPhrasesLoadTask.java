/*
 * Loads preset-phrase categories from the local database for the fragment's current source and
 * target items, off the main thread. The fragment's progress view is shown before the load and
 * hidden after it. The result then replaces the category adapter's data, and the list scrolls back
 * to its first row.
 */
package unnamed;

import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorbenor.internetcheckapp.integration.translate.samsung.PresetPhrasesData;
import com.dorbenor.internetcheckapp.integration.translate.samsung.PresetPhrasesSubFragment;
import com.lanleno.simba.android.framework.module.database.OlympicLocalDBManager;

import java.util.ArrayList;

public class PresetPhrasesLoadTask extends AsyncTask<Void, Void,
        ArrayList<PresetPhrasesData>> {
    final PresetPhrasesSubFragment fragment;

    private PresetPhrasesLoadTask(PresetPhrasesSubFragment fragment) {
        this.fragment = fragment;
    }

    public PresetPhrasesLoadTask(PresetPhrasesSubFragment fragment, Object marker) {
        this(fragment);
    }

    @Override
    protected void onPreExecute() {
       fragment.showProgress();
    }

    @Override
    protected ArrayList<PresetPhrasesData> doInBackground(Void... params) {
        return loadFromDatabase(params);
    }

    @Override
    protected void onPostExecute(ArrayList<PresetPhrasesData> list) {
        showResults(list);
    }

    protected ArrayList<PresetPhrasesData> loadFromDatabase(Void... params) {
        // Source and target are read on the worker thread through PresetPhrasesSubFragment's
        // static accessors, so they reflect the fragment when the task runs, not when it was
        // created.
        return OlympicLocalDBManager.getInstance().
                getAllPresetPhrasesParseTable(PresetPhrasesSubFragment.getSourceItem(fragment),
                        PresetPhrasesSubFragment.getTargetItem(fragment));

    }

    protected void showResults(ArrayList<PresetPhrasesData> categories) {
        // setCategories ignores a null result, so the previous categories stay on screen while the
        // progress view is still hidden.
        PresetPhrasesSubFragment.getCategoryAdapter(fragment).setCategories(categories);
        fragment.hideProgress();
        if (PresetPhrasesSubFragment.getRecyclerView(fragment) == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = PresetPhrasesSubFragment.getRecyclerView(fragment).getLayoutManager();
        if (layoutManager != null) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
        }
    }
}

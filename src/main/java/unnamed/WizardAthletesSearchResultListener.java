/*
 * Receives the database result of an athlete search and feeds its cursor loader into the
 * fragment's list. Stale or unusable responses are dropped. Otherwise the adapter gets the query
 * text and the max flag, and the search loader with id 100 is started or restarted with the
 * fragment as its callbacks.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardAthletesFragment;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;

public class WizardAthletesSearchResultListener implements OnDatabaseListener {
    final WizardAthletesFragment fragment;
    final String query;

    public WizardAthletesSearchResultListener(WizardAthletesFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }
    
    @Override
    public void onDBResponse(BaseCmd oCommand) {
        // A response is ignored when its requestId differs from the fragment's current one, as
        // after a newer search, or when the search field is missing or blank, or the fragment is
        // detached.
        if (oCommand == null || oCommand.getResponseData() == null
                || oCommand.getRequestData().requestId != WizardAthletesFragment.getRequestId(fragment)
                || WizardAthletesFragment.getSearchEditText(fragment) == null
                || WizardAthletesFragment.getSearchEditText(fragment).getText().toString().trim().isEmpty() || fragment.isDetached()) {
            return;
        }

        WizardAthletesFragment.setCursorLoader(fragment, oCommand.getResponseData().cursorLoader);
        if (WizardAthletesFragment.getAdapter(fragment) != null) {
            WizardAthletesFragment.getAdapter(fragment).setSearchText(query);
        }
        // At five or more favourites the adapter is told the maximum is reached.
        if (WizardAthletesFragment.getFavouriteList(fragment).size() >= 5) {
            if (WizardAthletesFragment.getAdapter(fragment) != null) {
                WizardAthletesFragment.getAdapter(fragment).setIsAchieveMax(true);
            }
        }
        // The first result creates the LoaderManager and loader 100, but only while the fragment
        // is added; later results call restartLoader, which drops the existing loader 100 and
        // builds a new one.
        if (WizardAthletesFragment.getSearchLoaderManager(fragment) == null) {
            if (fragment.isAdded()) {
                WizardAthletesFragment.setLoaderManager(fragment, fragment.getLoaderManager());
                WizardAthletesFragment.getSearchLoaderManager(fragment).initLoader(100, null, fragment);
            }
        } else {
            WizardAthletesFragment.getSearchLoaderManager(fragment).restartLoader(100, null, fragment);
        }
    }
}

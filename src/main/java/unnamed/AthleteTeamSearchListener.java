/*
 * Receives the database result of an athlete or team search, stores its cursor loader in the
 * fragment, passes the query to the adapter for highlighting, then starts or restarts loader 100
 * on the fragment. A response is dropped when its request id differs from the fragment's current
 * one, when the search box is blank, or when the fragment is detached.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.common.search.AthleteTeamSearchFragment;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;

public class AthleteTeamSearchListener implements OnDatabaseListener {

    final AthleteTeamSearchFragment fragment;
    final String query;

    public AthleteTeamSearchListener(AthleteTeamSearchFragment fragment,String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public void onDBResponse(BaseCmd cmd) {
        //cmd와 requestID가 빈값일때를 처리하지 않음
    if (cmd == null || cmd.getResponseData() == null || cmd.getRequestData().requestId != AthleteTeamSearchFragment.getRequestId(fragment) || fragment.getSearchText().trim().isEmpty() || fragment.isDetached())
        return;
    // Stored first, so it is in place before loader 100 is started or restarted below.
    AthleteTeamSearchFragment.setCursorLoader(fragment,cmd.getResponseData().cursorLoader);
    if (AthleteTeamSearchFragment.getAdapter(fragment)!=null) {
        AthleteTeamSearchFragment.getAdapter(fragment).setSearchText(query);
    }

    //LoaderManager가 초기화되지 않았을 경우 생성한다.
    if (AthleteTeamSearchFragment.getLoaderManagerOf(fragment) == null) {
        if (fragment.isAdded()) {
            AthleteTeamSearchFragment.setLoaderManager(fragment,fragment.getLoaderManager());
            AthleteTeamSearchFragment.getLoaderManagerOf(fragment).initLoader(100,null,fragment);
        }
    }
    else {
        AthleteTeamSearchFragment.getLoaderManagerOf(fragment).restartLoader(100,null,fragment);
    }
    }
}

/*
 * Builds and sends the GET request for the fragment's schedule list on its own thread.
 * ScheduleReloadTask clears the list, interrupts a previous live request thread and starts this
 * one. run picks a query from the fragment's screen type (and for Main, also a request path),
 * fills the listener and reserve fields, and hands the request to RequestHelper. Responses reach
 * the fragment through getOnDataListener(showProgress). RightNow screens send a separate request
 * and return early.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.constants.CDNApi;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.EventScheduleListAdapter;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;

/**
 * Thread to actual request list.
 */
public class ScheduleRequestThread extends Thread {

    final ScheduleFragment fragment;
    /**
     * Receives ScheduleReloadTask's keyText and is passed to the date-based query builders.
     * Athlete, Team, FreeEntrance, FreeEntranceSports and RightNow screens do not use it.
     */
    private String dateKey;
    private boolean showProgress;

    public ScheduleRequestThread(ScheduleFragment fragment, String searchKey, boolean showProgress) {
        super();
        this.fragment = fragment;
        this.dateKey = searchKey;
        this.showProgress = showProgress;
    }

    @Override
    public void run() {
        // The thread was created without a Runnable target, so Thread.run does nothing here.
        super.run();
        String query = "";
        // Created as GetRequestData so the cast before sending holds. reserve starts empty so that
        // later appends build on a string rather than on null.
        RequestDataBase requestQuery = new GetRequestData();
        requestQuery.reserve = "";
        if (ScheduleFragment.ScreenType.Main.equals(ScheduleFragment.getScreenType(fragment))) {// if list is favoritetab, use favSchedule query else event Schedule query.
            // Favourite mode is chosen by the adapter's item type or by the fragment's own list
            // type. It selects the path, the query builder and the list-type prefix that begins
            // reserve.
            if ((ScheduleFragment.getListAdapter(fragment) != null && ScheduleFragment.getListAdapter(fragment).getItemType().equals(EventScheduleListAdapter.ListType.Favorite)) ||
                    (ScheduleFragment.getListType(fragment) != null && ScheduleFragment.getListType(fragment).equals(EventScheduleListAdapter.ListType.Favorite))) {
                // Only the Main screen sets the request path in this method. Every other screen
                // below is sent to whatever path the fragment already holds.
                ScheduleFragment.setRequestPath(fragment, "/schedule/favSchedule");
                query = ScheduleFragment.buildWizardQueryFor(fragment, dateKey);
                requestQuery.reserve = EventScheduleListAdapter.ListType.Favorite.toString();
            } else {
                ScheduleFragment.setRequestPath(fragment, "/schedule/eventSchedule");
                query = ScheduleFragment.buildScheduleQueryFor(fragment, dateKey);
                requestQuery.reserve = EventScheduleListAdapter.ListType.AllSports.toString();
            }
        } else if (ScheduleFragment.ScreenType.Countries.equals(ScheduleFragment.getScreenType(fragment))) {
            query = ScheduleFragment.buildCountryQueryFor(fragment, dateKey);

        } else if (ScheduleFragment.ScreenType.Sports.equals(ScheduleFragment.getScreenType(fragment))) {
            query = ScheduleFragment.buildMainQueryFor(fragment, dateKey);

        } else if (ScheduleFragment.ScreenType.Athlete.equals(ScheduleFragment.getScreenType(fragment)) ||
                ScheduleFragment.ScreenType.Team.equals(ScheduleFragment.getScreenType(fragment))) {
            // Athlete and Team screens ignore dateKey and reuse the fragment's stored athlete
            // query.
            query = ScheduleFragment.getAthleteQuery(fragment);
        } else if (ScheduleFragment.ScreenType.VenueDetail.equals(ScheduleFragment.getScreenType(fragment))) {
            query = ScheduleFragment.buildVenueQueryFor(fragment, dateKey);
            // When an observer is attached, the disconnect popup is suppressed for this request;
            // the FreeEntrance and FreeEntranceSports branches do the same.
            if (ScheduleFragment.getObserver(fragment) != null) {
                requestQuery.isHideDisconnectPop = true;
                requestQuery.isHideTryAgain = true;
            }

        } else if (ScheduleFragment.ScreenType.FreeEntrance.equals(ScheduleFragment.getScreenType(fragment))) {
            query = ScheduleFragment.getCompetitionQuery(fragment);
            if (ScheduleFragment.getObserver(fragment) != null) {
                requestQuery.isHideDisconnectPop = true;
                requestQuery.isHideTryAgain = true;
            }

        } else if (ScheduleFragment.ScreenType.FreeEntranceSports.equals(ScheduleFragment.getScreenType(fragment))) {
            query = ScheduleFragment.getEventsCodesQuery(fragment);
            if (ScheduleFragment.getObserver(fragment) != null) {
                requestQuery.isHideDisconnectPop = true;
                requestQuery.isHideTryAgain = true;
            }
        } else if (ScheduleFragment.ScreenType.RightNow.equals(ScheduleFragment.getScreenType(fragment))) {
            // RightNow builds its own request to the CDN uuid for "/home/rightNow" with the
            // current-date query. Its reserve is screen name plus time and has no list-type
            // prefix. It does not set isThreadListener and takes mActivity instead of
            // getActivity(). It returns before the shared setup below.
            GetRequestData request = new GetRequestData();
            request.uuid = CDNApi.getCDNUuid("/home/rightNow");
            request.param = ScheduleFragment.getCurrentDateQuery(fragment);
            request.isMultiListener = true;
            request.isHideTryAgain = true;
            if (ScheduleFragment.getScreenType(fragment) != null) {
                request.reserve = ScheduleFragment.getScreenType(fragment).name();
                if (ScheduleFragment.getSelectedCalendar(fragment) != null) {
                    request.reserve += String.valueOf(ScheduleFragment.getSelectedCalendar(fragment).getTimeInMillis());
                }
            }
            request.onDataListener = fragment.getOnDataListener(showProgress);
            request.activity = fragment.mActivity;
            RequestHelper.getInstance().requestGetData(request);
            return;
        } else if (ScheduleFragment.ScreenType.EventDetail.equals(ScheduleFragment.getScreenType(fragment))) {
            // EventDetail uses the same query builder as Main's all-sports branch but keeps the
            // fragment's current path and adds no list-type prefix.
            query = ScheduleFragment.buildScheduleQueryFor(fragment, dateKey);
        }

        // Shared setup for every screen but RightNow. A null or unmatched screen type also reaches
        // this point, with an empty query.
        requestQuery.uuid = ScheduleFragment.getRequestPath(fragment);
        requestQuery.isMultiListener = true;
        requestQuery.isThreadListener = true;
        requestQuery.isHideTryAgain = true;
        requestQuery.onDataListener = fragment.getOnDataListener(showProgress);

        // append the screen type and the selected date to the reserve key
        if (ScheduleFragment.getScreenType(fragment) != null) {
            // For Main favourites, reserve becomes the Favorite list-type string, then "Main",
            // then the selected time in milliseconds. A null calendar leaves off the time, and a
            // null screen type leaves off both.
            requestQuery.reserve += ScheduleFragment.getScreenType(fragment).name();
            if (ScheduleFragment.getSelectedCalendar(fragment) != null) {
                requestQuery.reserve += String.valueOf(ScheduleFragment.getSelectedCalendar(fragment).getTimeInMillis());
            }
        }
        requestQuery.activity = fragment.getActivity();

        ((GetRequestData) requestQuery).param = query;
        RequestHelper.getInstance().requestGetData(requestQuery);
    }

}

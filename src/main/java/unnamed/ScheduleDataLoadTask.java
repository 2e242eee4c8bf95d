/*
 * Filters a schedule list off the UI thread and then publishes it into the fragment's shared
 * schedule list. The caller passes the raw list to execute(). onPreExecute shows progress when the
 * fragment has a wizard selection. The background step filters by favourite mode or discipline
 * code and tags athlete or team entries. onPostExecute then copies the result into the fragment
 * and passes a ScheduleAutoScrollRunnable on to the footer calculation.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.EventScheduleListAdapter;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventScheduleElement;

import java.util.ArrayList;

/**
 * This class is to perform data filling in background.
 */
public class ScheduleDataLoadTask extends AsyncTask<ArrayList<EventScheduleElement.Schedule>, Void, ArrayList<EventScheduleElement.Schedule>> {

    final ScheduleFragment fragment;
    /**
     * Not read by this class itself. ScheduleAutoScrollRunnable and ScheduleDelayedScrollRunnable
     * use it to choose whether to scroll and which scroll call to make.
     */
    boolean showEmptyState;

    public ScheduleDataLoadTask(ScheduleFragment fragment, boolean showEmptyState) {
        this.fragment = fragment;
        this.showEmptyState = showEmptyState;
    }

    @Override
    protected void onPreExecute() {
        if (ScheduleFragment.hasWizardSelectionFor(fragment)) {
            fragment.showProgress();
        }
    }

    @Override
    protected ArrayList<EventScheduleElement.Schedule> doInBackground(ArrayList<EventScheduleElement.Schedule>... params) {
        // The returned list is always a new non-null list, so onPostExecute can read its size
        // without a null check.
        return filterSchedules(params);
    }

    protected ArrayList<EventScheduleElement.Schedule> filterSchedules(ArrayList<EventScheduleElement.Schedule>... params) {
        // The result starts empty. A null varargs array, an empty one or a null first list
        // therefore all end up on the empty-view path below. Only params[0] is ever used.
        ArrayList<EventScheduleElement.Schedule> filteredSchedules = new ArrayList<>();
        if (params != null && params.length > 0 && params[0] != null) {
            ArrayList<EventScheduleElement.Schedule> scheduleList = new ArrayList<>();
            // The copy holds the same Schedule objects as the caller's list. The targetAthleteCode
            // assignment below therefore also changes the caller's items.
            scheduleList.addAll(params[0]);
            // && binds tighter than ||, so this reads as (adapter exists and its item type is
            // Favorite) or (the fragment's list type is Favorite). Favourite lists are kept whole
            // without discipline filtering.
            if (ScheduleFragment.getListAdapter(fragment) != null && ScheduleFragment.getListAdapter(fragment).getItemType().equals(EventScheduleListAdapter.ListType.Favorite) ||
                    ScheduleFragment.getListType(fragment) != null && ScheduleFragment.getListType(fragment).equals(EventScheduleListAdapter.ListType.Favorite)) {
                filteredSchedules.addAll(scheduleList);

            } else if (ScheduleFragment.getDisciplineCode(fragment) != null) {
                // An empty discipline code keeps every schedule, and a null one reaches the final
                // else, which does the same.
                if (ScheduleFragment.getDisciplineCode(fragment).isEmpty()) {
                    filteredSchedules.addAll(scheduleList);
                } else {
                    for (EventScheduleElement.Schedule schedule : scheduleList) {
                        // Schedules with an empty document_code are dropped whenever a discipline
                        // code is set. For example, with three schedules (one without
                        // document_code, one whose derived code equals the fragment's, and one
                        // that differs), only the second is kept.
                        if (!TextUtils.isEmpty(schedule.document_code)) {
                            String disciplineCode = SportsUtil.getDisciplineCode(schedule.document_code);
                            if (ScheduleFragment.getDisciplineCode(fragment).equals(disciplineCode)) {
                                filteredSchedules.add(schedule);
                            }
                        }
                    }
                }
            } else {
                filteredSchedules.addAll(scheduleList);
            }
        }
        // On athlete and team screens, mark each schedule with the target competitor code
        if (filteredSchedules.size() > 0) {
            fragment.hideProgress();
            fragment.hideEmptyView();
            if (ScheduleFragment.ScreenType.Athlete.equals(ScheduleFragment.getScreenType(fragment))
                    || ScheduleFragment.ScreenType.Team.equals(ScheduleFragment.getScreenType(fragment))) {
                // A null or empty competitor code leaves every schedule untagged.
                if (ScheduleFragment.getCompetitorCode(fragment) != null && !ScheduleFragment.getCompetitorCode(fragment).isEmpty()) {
                    for (EventScheduleElement.Schedule event : filteredSchedules) {
                        event.targetAthleteCode = ScheduleFragment.getCompetitorCode(fragment);
                    }
                }
            }

        } else {
            // With nothing left after filtering, progress is hidden and the fragment's empty
            // message is shown. applyResults repeats the empty check once the result is delivered.
            fragment.hideProgress();
            fragment.showEmptyView(ScheduleFragment.getEmptyMessageResFor(fragment));
        }
        return filteredSchedules;
    }

    @Override
    protected void onCancelled() {
        // A cancelled task never reaches onPostExecute, so this is the only place its progress
        // indicator is cleared.
        fragment.hideProgress();
    }

    @Override
    protected void onPostExecute(ArrayList<EventScheduleElement.Schedule> schedules) {
        applyResults(schedules);
    }

    /**
     * Keeps the fragment's existing list object when there is one and only replaces its contents.
     * Anything that already holds that list reference sees the new items.
     */
    protected void applyResults(ArrayList<EventScheduleElement.Schedule> schedules) {
        // set retrieved content to schedule list
        if (ScheduleFragment.getScheduleListField(fragment) == null) {
            ScheduleFragment.setScheduleList(fragment, new ArrayList<>());
        } else {
            ScheduleFragment.getScheduleListField(fragment).clear();
        }

        // Items are added only when an adapter exists; without one, the fragment's list stays
        // empty. The empty view below still follows schedules.size() either way. The Object[]
        // passes the new item count and the adapter's item type to calculateFooterView along with
        // the scroll runnable.
        if (ScheduleFragment.getListAdapter(fragment) != null) {
            ScheduleFragment.getScheduleListField(fragment).addAll(schedules);
            fragment.calculateFooterView(true,
                    new ScheduleAutoScrollRunnable(this), new Object[]{ScheduleFragment.getScheduleListField(fragment).size(), ScheduleFragment.getListAdapter(fragment).getItemType()});
        }

        if (schedules.size() <= 0) {
            fragment.showEmptyView(ScheduleFragment.getEmptyMessageResFor(fragment));
        } else {
            fragment.hideEmptyView();
        }
        fragment.hideProgress();
    }

}

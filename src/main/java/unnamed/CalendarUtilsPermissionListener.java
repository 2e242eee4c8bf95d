/*
 * Handles request 13 like CalendarEventPermissionListener, but on a full grant it passes the
 * stored manager and event data to CalendarUtils.insertEventNow instead of calling the manager
 * itself. A denial or an empty result array leads to the calendar-permission alert on the stored
 * activity, but only when that activity is present and not finishing. Other request codes do
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.calendars.GoogleCalendarManager;
import com.dorbenor.internetcheckapp.integration.dialog.DialogUtil;
import com.dorbenor.internetcheckapp.integration.utils.CalendarUtils;
import com.dorbenor.internetcheckapp.integration.utils.listener.RequestPermissionListener;

import java.util.ArrayList;

public final class CalendarUtilsPermissionListener implements RequestPermissionListener {
    final GoogleCalendarManager calendarManager;
    final String eventTitle;
    final String eventDetail;
    final String eventStartTime;
    final String eventEndTime;
    final Activity activity;

    public CalendarUtilsPermissionListener(GoogleCalendarManager calendarManager, String eventTitle, String eventDetail, String eventStartTime, String eventEndTime, Activity activity) {
        this.calendarManager = calendarManager;
        this.eventTitle = eventTitle;
        this.eventDetail = eventDetail;
        this.eventStartTime = eventStartTime;
        this.eventEndTime = eventEndTime;
        this.activity = activity;
    }

    @Override
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 13) {
            // Denied names are gathered by index, so permissions needs at least as many entries as
            // grantResults; for grant results {0, -1}, only the second permission is listed and
            // the alert path is taken.
            ArrayList<String> deniedPermissions = new ArrayList<>();
            for (int index = 0; index < grantResults.length; index++) {
                if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    deniedPermissions.add(permissions[index]);
                }
            }
            if (grantResults.length > 0 && deniedPermissions.size() == 0) {
                // The manager is passed on without a null check, unlike
                // CalendarEventPermissionListener. Empty result arrays go to the dialog instead.
                CalendarUtils.insertEventNow(this.calendarManager, this.eventTitle, this.eventDetail, this.eventStartTime, this.eventEndTime);
                return;
            }
            Resources resources = RioBaseApplication.getContext().getResources();
            // A null or finishing activity ends the denial here, so the user sees no alert.
            if (this.activity == null || this.activity.isFinishing()) {
                return;
            }
            DialogUtil.alert(this.activity, resources.getString(R.string.permission_calendar_title), resources.getString(R.string.permission_calendar_message), resources.getString(R.string.custom_popup_btn_ok));
        }
    }
}

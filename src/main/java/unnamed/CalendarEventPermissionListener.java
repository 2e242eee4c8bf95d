/*
 * Handles the result of calendar permission request 13. When every returned permission is granted,
 * it asks the held GoogleCalendarManager to add an event built from the stored title, detail,
 * start time and end time. Otherwise it shows a calendar-permission alert on the stored activity.
 * All event data is fixed at construction, so one listener serves one pending event. Results with
 * any other request code are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.calendars.GoogleCalendarManager;
import com.dorbenor.internetcheckapp.integration.dialog.DialogUtil;
import com.dorbenor.internetcheckapp.integration.utils.listener.RequestPermissionListener;

import java.util.ArrayList;

public final class CalendarEventPermissionListener implements RequestPermissionListener {
    final GoogleCalendarManager calendarManager;
    final String eventTitle;
    final String eventDetail;
    final String eventStartTime;
    final String eventEndTime;
    final Activity activity;

    public CalendarEventPermissionListener(GoogleCalendarManager calendarManager, String eventTitle, String eventDetail, String eventStartTime, String eventEndTime, Activity activity) {
        this.calendarManager = calendarManager;
        this.eventTitle = eventTitle;
        this.eventDetail = eventDetail;
        this.eventStartTime = eventStartTime;
        this.eventEndTime = eventEndTime;
        this.activity = activity;
    }

    @Override // com.dorbenor.internetcheckapp.integration.utils.listener.RequestPermissionListener
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 13) {
            // Collects the names of denied permissions by matching index, so permissions must have
            // at least as many entries as grantResults; for grant results {0, -1}, only the second
            // name is added.
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    arrayList.add(permissions[i]);
                }
            }
            // Every permission was granted; empty result arrays are not a grant. With a null manager
            // the grant is dropped and nothing is added.
            if (grantResults.length > 0 && arrayList.size() == 0) {
                if (this.calendarManager != null) {
                    this.calendarManager.setCalendarEvent(this.eventTitle, this.eventDetail, this.eventStartTime, this.eventEndTime);
                    return;
                }
                return;
            }
            // Reached on any denial or on an empty result array; the alert texts come from
            // application resources, not from the activity.
            Resources resources = RioBaseApplication.getContext().getResources();
            // With no activity, or one already finishing, the denial ends here without any alert.
            if (this.activity == null || this.activity.isFinishing()) {
                return;
            }
            DialogUtil.alert(this.activity, resources.getString(R.string.permission_calendar_title), resources.getString(R.string.permission_calendar_message), resources.getString(R.string.custom_popup_btn_ok));
        }
    }
}

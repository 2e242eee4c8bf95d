/*
 * Turns a database response into a system notification for an alarm. When the command's response
 * carries a document row, it picks sport images by the row's discipline code and joins three
 * localized names into the text. If the service can supply a sports activity intent for that
 * document, it attaches a one-shot pending intent and posts the notification under the id given at
 * construction.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.alarm.AlarmReminderService;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.data.DBResponseData;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.DocumentTable;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public
class AlarmNotificationCallback
implements OnDatabaseListener
{
    public
    AlarmNotificationCallback(
            final AlarmReminderService service
            , final int notificationID
    )
    {
        this.service = service;
        // The same id is the pending intent's request code and the notification id, so a later
        // post with the same id replaces the earlier notification.
        notificationId = notificationID;
    }

    @Override
    public
    void onDBResponse(
            final BaseCmd cmd
    )
    {
        final DBResponseData data = cmd.getResponseData();
        // A response without data or without a document row produces no notification and no log.
        if(data != null
           && data.documentTable != null)
        {
            final DocumentTable doc = data.documentTable;
            final int largeIconId = SportsUtil.getSportsImgResource(doc.disciplineCode, "color");
            final int colorIconId = SportsUtil.getSportsImgResource(doc.disciplineCode, "blue");
            final NotificationCompat.Builder notiBuilder = new NotificationCompat.Builder(RioBaseApplication.getContext());
            final Bitmap colorBit = BitmapFactory.decodeResource(
                    service.getResources(),
                    colorIconId);
            // The 'color' image is the small icon and the decoded 'blue' bitmap is the large one.
            // Under Android's vibration pattern rules the first entry is a delay and the second an
            // on time, so the device waits one second and then vibrates for one second.
            notiBuilder.setSmallIcon(largeIconId)
                       .setLargeIcon(colorBit)
                       .setContentTitle(service.getString(R.string.gamestart))
                       .setContentText(doc.getDisciplineCurrentLanguageName()
                                       + " " + doc.getEventLongCurrentLanguageName()
                                       + " " + doc.getEventUnitPrintCurrentLanguageName())
                       .setAutoCancel(true)
                       .setVibrate(new long[]{1000, 1000, 0, 0, 0, 0});
            final Intent intent = service.getSportsActivity(doc.documentCode);
            // With no intent for the document nothing is posted or logged, although the builder is
            // already filled.
            if(intent != null) {
                intent.putExtra("olympic_type", doc.competitionCode);
                // FLAG_UPDATE_CURRENT makes an existing matching pending intent take this intent's
                // extras, such as the new competition code; FLAG_ONE_SHOT lets it be sent only
                // once.
                final PendingIntent pendingIntent = PendingIntent.getActivity(
                        service.getApplicationContext()
                        , notificationId
                        , intent
                        , PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
                SBDebugLog.d(
                        AlarmReminderService.getLogTag(service),
                        doc.getDisciplineCurrentLanguageName()
                        + " " + doc.getEventLongCurrentLanguageName()
                        + " " + doc.getEventUnitPrintCurrentLanguageName());
                notiBuilder.setContentIntent(pendingIntent);
                final NotificationManager notiManager = (NotificationManager)service.getSystemService(Service.NOTIFICATION_SERVICE);
                notiManager.notify(notificationId, notiBuilder.build());
            }
        }
    }

    final AlarmReminderService service;
    final int notificationId;
}

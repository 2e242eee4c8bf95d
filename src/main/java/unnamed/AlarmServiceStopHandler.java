/*
 * Handler that stops the alarm service it holds when it receives the service's completion message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dorbenor.internetcheckapp.integration.alarm.AlarmReminderService;

public
class AlarmServiceStopHandler
extends Handler
{
    public
    AlarmServiceStopHandler(
            final AlarmReminderService service
    )
    {
        this.service = service;
    }

    @Override
    public
    void handleMessage(
            final Message msg
    )
    {
        // Messages with any other what code are ignored and leave the service running.
        if(msg.what == AlarmReminderService.getCompletionMessageId()) {
            service.stopSelf();
        }
    }

    final AlarmReminderService service;
}

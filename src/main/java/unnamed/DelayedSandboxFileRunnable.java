/*
 * Runnable that turns a file into a byte-array extra for SubActivity. The whole file is read
 * before any intent is built, so a failed read skips the launch and is only logged. A failed
 * launch instead shows an alert built from the fragment's strings. The fragment serves as both the
 * launching context and the source of those strings.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.dialog.DialogUtil;
import com.dorbenor.internetcheckapp.integration.servicefactory.ResultServiceFactory;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.model.FreeEntranceSport;
import com.dorbenor.internetcheckapp.spectators.view.fragment.FreeEntranceSportFragment;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the whole file into memory, then opens the schedule screen in SubActivity with those bytes,
 * the discipline code and the circuit's event codes.
 */
public class DelayedSandboxFileRunnable implements Runnable {
    final File file;
    final FreeEntranceSportFragment free;
    final String mDisciplineCode;
    final String[] eventCodes;

    /**
     * Only stores references; nothing is read until run, so the file's contents are taken as they
     * are at run time, not at construction.
     */
    public DelayedSandboxFileRunnable(final FreeEntranceSportFragment freeEntranceSportFragment, final File file, final String discipline_code, final String[] eventCodes) {
        this.free = freeEntranceSportFragment;
        this.eventCodes = eventCodes;
        this.file = file;
        mDisciplineCode = discipline_code;

    }

    @Override
    public void run() {

        InputStream instream = null;

        try {
            instream = new FileInputStream(file);
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            // Copies one byte per read call until read returns -1 at end of stream; for an empty
            // file the loop ends at once and an empty array is sent.
            boolean ready = true;
            while (ready) {
                int next = instream.read();
                ready = next != -1;
                if (ready) {
                    output.write(next);
                }
            }
            try {
                // The fragment class name comes from the ResultServiceFactory singleton and
                // travels as the fragmentName extra.
                final String subActivityClassName = ResultServiceFactory.getInstance().getScheduleClassName();
                final Intent intent = new Intent(free.getActivity(), SubActivity.class);
                intent.putExtra("fragmentName", subActivityClassName);
                intent.putExtra("request_type", 1002);
                intent.putExtra("discipline_code", mDisciplineCode);
                intent.putExtra("events_codes", eventCodes);
                // toByteArray returns a copy holding every byte read, so later writes to output
                // would not change the extra.
                intent.putExtra("byte_array_sports_detail", output.toByteArray());
                free.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                SBDebugLog.e("Unable to start activity.", ex.getLocalizedMessage());

                final AlertDialog activityNotFoundDialog =
                        DialogUtil.alert(free.getActivity(), free.getString(R.string.dialog_error_alert_title),
                                free.getString(R.string.dialog_open_events_list_error_message), free.getString(R.string.dialog_error_btn_ok));
                activityNotFoundDialog.show();
            }

        } catch (IOException e) {
            // Opening or reading the file failed, so no activity is started; the message is logged
            // with the FreeEntranceSport simple name as tag.
            SBDebugLog.d(FreeEntranceSport.class.getSimpleName(), e.getMessage());
        } finally {
            // Closes the stream whether reading succeeded, failed, or the launch threw; instream
            // stays null if the FileInputStream constructor itself threw.
            if (instream != null) {
                try {
                    instream.close();
                } catch (IOException e) {
                    SBDebugLog.d(FreeEntranceSport.class.getSimpleName(), e.getMessage());
                }
            }
        }
    }
}

/*
 * Dialog button listener that closes the dialog for any button pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.dorbenor.internetcheckapp.integration.calendars.GoogleCalendarManager;

public
class DialogDismissListener
implements DialogInterface.OnClickListener
{
    public
    DialogDismissListener(
            final GoogleCalendarManager manager
    )
    {
        this.manager = manager;
    }

    @Override
    public void onClick(
            final DialogInterface dialog,
            final int which) {
        // The which value is ignored, so positive, negative and neutral buttons all act the same.
        dialog.dismiss();
    }

    final GoogleCalendarManager manager;
}

/*
 * Button callback given to the confirm dialog. It keeps the click listener that created it, and
 * its onClick body is empty, so pressing any button runs no code here.
 */
package unnamed;

import android.content.DialogInterface;

class TestConfirmDialogListener implements DialogInterface.OnClickListener {
    TestConfirmDialogListener(TestConfirmClickListener owner) {
        super();
        this.owner = owner;
    }

    final TestConfirmClickListener owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

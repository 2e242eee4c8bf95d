/*
 * Handles a tap on a list row inside a custom dialog. The supplied list listener gets the tapped
 * view, its position and the matching entry from the item list. Afterwards the dialog is closed if
 * dismissOnClick was set, even when no listener exists.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dorbenor.internetcheckapp.integration.dialog.CustomDialog;
import com.dorbenor.internetcheckapp.integration.dialog.CustomListDialogListener;

import java.util.ArrayList;

/**
 * dialog item click listener
 */
public class DialogItemClickListener implements AdapterView.OnItemClickListener {
    /** dialog */
    final CustomDialog dialog;
    /** dialog listener */
    final CustomListDialogListener listener;
    /** data list */
    final ArrayList items;
    /** dismiss? */
    final boolean dismissOnClick;

    /**
     * constructor
     * @param customDialog
     * @param listener
     * @param itemList
     * @param dismiss
     */
    public DialogItemClickListener(CustomDialog customDialog, CustomListDialogListener listener, ArrayList itemList, boolean dismiss) {
        this.dialog = customDialog;
        this.listener = listener;
        this.items = itemList;
        this.dismissOnClick = dismiss;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.listener != null) {
            // The list position indexes items directly, so items must line up with the rows shown;
            // a shorter list throws IndexOutOfBoundsException.
            this.listener.onItemClick(view, position, this.items.get(position));
        }
        if (this.dismissOnClick) {
            this.dialog.dismiss();
        }
    }
}

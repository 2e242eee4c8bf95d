package com.dorbenor.internetcheckapp.integration.dialog;

import android.view.View;

/**
 * Told which row of a CustomDialog list was tapped, with that row's item.
 */
public interface CustomListDialogListener {
    void onItemClick(View view, int position, Object item);
}

/*
 * Callback that receives a schedule status string when a favourite changes.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard;

public interface WizardChangeFavouriteListener {
    public void onChangeFavourite(String schedule_status);
}

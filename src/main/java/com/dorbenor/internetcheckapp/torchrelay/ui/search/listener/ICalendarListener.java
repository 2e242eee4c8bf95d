/*
 * Callback that receives the Calendar date the user picked.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.search.listener;

import java.util.Calendar;

public interface ICalendarListener {
    public void onClickDate(Calendar date);
}

/*
 * Callback contract that hands an implementer two lists of MedalistsData: an athlete list and a
 * recent list.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.medals.listeners;

import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.MedalistsData;

import java.util.ArrayList;

public interface IMedalsDataListener {
    void onAthleteList(ArrayList<MedalistsData> athleteList);

    void onRecentList(ArrayList<MedalistsData> recentList);
}

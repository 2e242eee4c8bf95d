/*
 * Opens a sport's detail either from a sport and its free-entrance model or from a generic event,
 * a file and event codes, and reports the sandbox directory path.
 */
package com.dorbenor.internetcheckapp.spectators.view;

import com.dorbenor.internetcheckapp.spectators.model.FreeEntranceSport;
import com.dorbenor.internetcheckapp.spectators.model.Sport;
import java.io.File;

/**
 * View contract of FreeEntranceSportFragment, called by its controller.
 */
public interface FreeEntranceSportView extends AbstractView {

    void openSportDetail(Sport sport, FreeEntranceSport freeEntranceSport);

    void openSportDetail(String genericEvent, File file, String[] eventCodes);

    String getSandboxPathDir();
}

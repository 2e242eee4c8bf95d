package com.dorbenor.internetcheckapp.spectators.controller;

import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.service.DownloadService;

import java.io.Serializable;

/**
 * Definition methods for controlling the Venue Details Visitors Info fragment.
 */
public interface VenuesDetailsVisitorsInfoController extends AbstractController {

    void onContentDefined(Venue venue);

    void proceedGuideDownload();

    /**
     * Method to notify the controller that dialog has been dismiss and to reset the member of the controller
     * indicating that a dialog is being displayed.
     */
    void dismissDialogNotify();

    /**
     * Separate from dismissDialogNotify; each dismissal has its own callback.
     */
    void dismissDialogPdfNotify();

    void notifyDialogPdfNotInstalled();

    void onBindService(DownloadService downloadService);

    /**
     * The returned model must be serializable as a whole, including every non-transient field it
     * holds.
     */
    Serializable getSaveInstanceModel();
}

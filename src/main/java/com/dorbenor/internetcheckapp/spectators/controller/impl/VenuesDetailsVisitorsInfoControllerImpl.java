/*
 * Fills the venue visitors-info screen from a Venue and keeps each guide's download state in step
 * with a DownloadService and with the PDF viewer. onContentDefined stores the venue in the model
 * and builds the arrival, guides, transports and services sections. onBindService, the download
 * callbacks and the connectivity callbacks all feed guide statuses into updateViewGuide, which
 * updates the Guide and its row and tells the service to stop or dequeue. A guide click goes
 * through the storage-permission check before proceedGuideDownload opens, starts or cancels the
 * guide. Dialog flags live in the serializable model returned by getSaveInstanceModel, so a
 * recreated screen can show those dialogs again.
 */
package com.dorbenor.internetcheckapp.spectators.controller.impl;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;

import com.dorbenor.internetcheckapp.spectators.controller.VenuesDetailsVisitorsInfoController;
import com.dorbenor.internetcheckapp.spectators.model.Guide;
import com.dorbenor.internetcheckapp.spectators.model.Transport;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.model.VenueDetails;
import com.dorbenor.internetcheckapp.spectators.service.DownloadService;
import com.dorbenor.internetcheckapp.spectators.service.listener.DownloadBroadcastReceiverListener;
import com.dorbenor.internetcheckapp.spectators.service.listener.DownloadListener;
import com.dorbenor.internetcheckapp.spectators.view.VenuesDetailsVisitorsInfoView;
import com.dorbenor.internetcheckapp.spectators.view.listener.OnGuideClickListener;
import com.dorbenor.internetcheckapp.spectators.view.model.VenueDetailTabModel;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * Controller of the venue details visitors info screen.
 */

public class VenuesDetailsVisitorsInfoControllerImpl extends AbstractControllerImpl<VenuesDetailsVisitorsInfoView, VenueDetailTabModel> implements VenuesDetailsVisitorsInfoController, DownloadBroadcastReceiverListener, DownloadListener, OnGuideClickListener {

    /**
     * Stays null until onBindService, so the guide status calls in setupGuides are skipped if
     * content comes first, and onBindService applies the statuses later.
     */
    private DownloadService downloadService;
    /**
     * Gives the API-level check, the storage-permission check and the Context used for the
     * permission preferences.
     */
    private final DeviceUtil deviceUtil;

    public VenuesDetailsVisitorsInfoControllerImpl(DeviceUtil deviceUtil) {
        super(new VenueDetailTabModel());
        this.deviceUtil = deviceUtil;
    }

    @Override
    public void onViewPrepared(boolean viewFirstTimeCreated) {

    }

    /**
     * Needs a PDF viewer. Without one it shows the dialog and sets the model flag, and with one
     * the service resolves the local file by the guide's file name.
     */
    private void openGuide(Guide guide) {
        if (!view.isPdfInstalled()) {
            notifyDialogPdfNotInstalled();
        } else {
            File file = downloadService.getGuideFile(guide.getFileName());
            this.view.openVenueGuide(file);
        }
    }

    /**
     * A null venue only shows the failure message. When the venue has no details, the base
     * components are set up but no section is filled and no dialog is restored.
     */
    @Override
    public void onContentDefined(Venue venue) {
        if (venue == null) {
            this.view.showFailedToLoadVenueMessage();
        } else {
            this.model.setVenue(venue);
            this.view.initBaseComponents();
            VenueDetails venueDetails = venue.getDetails();

            if (venueDetails != null) {
                setupWhenToArrive(venueDetails);
                setupGuides(venueDetails);
                setupTransports(venueDetails);
                setupServicesFacilities(venueDetails);
                // The flags come from the model, so after a recreation the dialogs that were open
                // are shown again.
                if (model.hasDialogNoInternetShow()) {
                    this.view.showNoInternetDialog();
                }
                if (model.hasDialogPdfShow()) {
                    this.view.clearDialogOnTop();
                    this.view.showNoPdfInstalledDialog();
                }
            }
        }
    }

    /**
     * The section is hidden only when it has neither an HTML description nor a list. Either part
     * alone shows the separator and hides the other part.
     */
    private void setupServicesFacilities(VenueDetails venueDetails) {

        if (!venueDetails.hasServicesFacilitiesHTML() && !venueDetails.hasServicesFacilities()) {
            this.view.hideSectionServicesFacilities();
        } else {
            // [BEGIN] Services and Facilities HTML description

            if (venueDetails.hasServicesFacilitiesHTML()) {
                this.view.setServicesFacilitiesDescription(venueDetails.getServicesFacilitiesHTML());

                this.view.showServicesSeparatorView();
            } else {
                this.view.hideServicesFacilitiesDescription();
            }
            // [END] Services and Facilities HTML description

            // [BEGIN] Services and Facilities List
            if (venueDetails.hasServicesFacilities()) {
                List<String> servicesFacilities = venueDetails.getServicesFacilities();

                if (servicesFacilities != null) {
                    // The items are joined with a blank line between them and none after the last,
                    // so ["Wifi", "Lockers"] becomes "Wifi\n\nLockers".
                    StringBuilder stringBuilder = new StringBuilder();

                    int countServicesFacilities = servicesFacilities.size();
                    for (int counter = 0; counter < countServicesFacilities; counter++) {

                        stringBuilder.append(servicesFacilities.get(counter));

                        if (counter != countServicesFacilities - 1) {
                            stringBuilder.append("\n\n");
                        }
                    }
                    this.view.showServicesSeparatorView();
                    this.view.setServicesFacilitiesItems(stringBuilder.toString());
                }
            } else {
                this.view.hideServicesFacilitiesItems();
            }
            // [END] Services and Facilities List
        }
    }

    /**
     * Transports of the same type are grouped only when they are next to each other. A title is
     * added each time the type differs from the previous one, so types Bus, Bus, Train, Bus give
     * the titles Bus, Train, Bus.
     */
    private void setupTransports(VenueDetails venueDetails) {
        if (venueDetails.hasTransports()) {
            this.view.showTransportsSeparatorView();

            String lastTransportType = "";
            for (Transport transport : venueDetails.getTransports()) {
                if (!transport.getType().equals(lastTransportType)) {
                    this.view.addTransportTitle(transport.getType());
                }
                this.view.addTransportInfo(transport.getDescription());
                lastTransportType = transport.getType();
            }

            String transportsHeaderText = venueDetails.getTransportHeaderText();
            this.view.setTransportHeaderText(transportsHeaderText);

            String transportsFooterText = venueDetails.getTransportFooterText();
            this.view.setTransportFooterText(transportsFooterText);
        } else {
            this.view.hideSectionTransports();
        }
    }

    /**
     * Adds one row per guide with this controller as its click listener, then takes the padding
     * off the last row.
     */
    private void setupGuides(VenueDetails venueDetails) {
        SBDebugLog.e(VenuesDetailsVisitorsInfoController.class.getSimpleName(), "defineSectionGuides");
        if (venueDetails.hasGuides()) {
            this.view.showGuidesSeparatorView();

            for (Guide guide : venueDetails.getGuides()) {
                this.view.addSectionGuide(guide, this);
                if (this.downloadService != null) {
                    SBDebugLog.e(VenuesDetailsVisitorsInfoController.class.getSimpleName(), "VenuesDetailsVisitorsInfoControllerImpl - defineSectionGuides - Guide: " + guide.getFileName() + " GetStatus " + downloadService.getGuideStatus(guide));
                    updateViewGuide(guide, this.downloadService.getGuideStatus(guide));
                }
            }
            this.view.removeExtraPaddingGuideView(venueDetails.getGuides().get(venueDetails.getGuides().size() - 1));
        } else {
            this.view.hideSectionGuides();
        }
    }

    private void setupWhenToArrive(VenueDetails venueDetails) {
        //region When to arrive
        if (venueDetails.hasWhenToArriveMinutes()) {
            String minutes = venueDetails.getWhenToArriveMinutes();
            String exceptionHtml = venueDetails.getWhenToArriveExceptionHtml();

            this.view.setWhenToArriveMinutes(minutes);
            this.view.setWhenToArriveExceptionHtml(exceptionHtml);
        } else {
            this.view.hideSectionWhenToArrive();
        }
        //endregion
    }

    /**
     * Clearing the model flags here keeps a recreated screen from showing again a dialog the user
     * has closed.
     */
    @Override
    public void dismissDialogNotify() {
        this.model.setShowDialogNoInternet(false);
    }

    @Override
    public void notifyDialogPdfNotInstalled() {
        this.view.showNoPdfInstalledDialog();
        this.model.setShowDialogPdfNotify(true);
    }

    @Override
    public void dismissDialogPdfNotify() {
        this.model.setShowDialogPdfNotify(false);
    }

    @Override
    public void downloadReceived(Guide guide, Guide.StatusGuide status) {
        if (guide != null) {
            updateViewGuide(guide, status);
        }
    }

    /**
     * Stores the service and registers this controller with both the service and the view's
     * broadcast receiver, then reconciles every guide of the venue.
     */
    @Override
    public void onBindService(DownloadService downloadService) {
        Venue venue = model.getVenue();
        this.downloadService = downloadService;
        if (view != null && downloadService != null) {
            this.downloadService.registerListenerDownload(this);
            this.view.registerDownloadBroadcastReceiver(this);
            if(hasGuides(venue) ){
                for (Guide guide :  venue.getDetails().getGuides()) {
                    // The service status is read before the branches below change the guide, and
                    // it is this earlier value that is passed to updateViewGuide at the end.
                    Guide.StatusGuide statusFile = downloadService.getGuideStatus(guide);
                    // A guide that has a positive download id and is DOWNLOADING is attached to
                    // its running download again, so that progress keeps arriving.
                    if (guide.getDownloadId() != null && guide.getDownloadId() > 0 && guide.getStatusGuide() == Guide.StatusGuide.DOWNLOADING) {
                        SBDebugLog.d("VisitorsInfo", "VenuesDetailsVisitorsInfoControllerImpl - onBindService - Guide - registerDownload: " + guide.getDownloadId());
                        this.downloadService.registerDownload(guide.getDownloadId(), guide);
                    }
                    // Any other guide with no download id, or whose own status is not DOWNLOADED,
                    // is stopped, dequeued and marked TO_DOWNLOAD.
                    else if (guide.getDownloadId() == null || guide.getDownloadId() ==0 || guide.getStatusGuide() != Guide.StatusGuide.DOWNLOADED) {
                        this.downloadService.stopDownload(guide);
                        this.downloadService.removeFromQueueMap(guide);
                        guide.setStatusGuide(Guide.StatusGuide.TO_DOWNLOAD);
                    }
                    updateViewGuide(guide, statusFile);
                }
            }
        }
    }

    private boolean hasGuides(Venue venue) {
        return venue != null && venue.getDetails() != null && venue.getDetails().getGuides() != null;
    }

    /**
     * Runs the bind reconciliation again with the service already held.
     */
    @Override
    public void notifyInternetConnected() {
        onBindService(this.downloadService);
    }

    @Override
    public void notifyInternetDisconnected() {
        // Requires a venue in the model with a guides list.
        if (hasGuides(model.getVenue()) && downloadService != null) {
            for (Guide guide : model.getVenue().getDetails().getGuides()) {
                Guide.StatusGuide statusFile = downloadService.getGuideStatus(guide);
                // Only DOWNLOADED and TO_DOWNLOAD are kept. Every other status becomes FAILED,
                // which updateViewGuide turns back into TO_DOWNLOAD with progress 0.
                if (statusFile != Guide.StatusGuide.DOWNLOADED && statusFile != Guide.StatusGuide.TO_DOWNLOAD) {
                    statusFile = Guide.StatusGuide.FAILED;
                }
                updateViewGuide(guide, statusFile);
            }
        }
        onBindService(this.downloadService);
    }

    /**
     * Single place where a status is applied. It sets the status on the guide, updates the row,
     * and clears the id and progress wherever the download ends. It depends on downloadService
     * being set for the TO_DOWNLOAD, DOWNLOADED and FAILED cases and for resetMissingGuide.
     */
    private void updateViewGuide(Guide guide, Guide.StatusGuide status) {
        SBDebugLog.e(VenuesDetailsVisitorsInfoController.class.getSimpleName(), "VenuesDetailsVisitorsInfoControllerImpl - updateViewGuide - Guide: " + guide.getFileName() + " Status: " + status);
        if (status != null && isGuideInVenue(guide)) {
            guide.setStatusGuide(status);
            switch (status) {
                case DOWNLOADING:
                case PAUSED:
                    this.view.notifyViewStartDownloading(guide);
                    this.view.notifyProgressDownload(guide.getTitle(), guide.getProgressDownload());
                    resetMissingGuide(guide);
                    break;
                case TO_DOWNLOAD:
                    // Resetting the id to 0 means a later onBindService will not attach this guide
                    // to an old download.
                    guide.setProgressDownload(0);
                    guide.setDownloadId((long)0);
                    this.downloadService.stopDownload(guide);
                    this.view.notifyViewStopDownload(guide);
                    break;
                case DOWNLOADED:
                    this.downloadService.removeFromQueueMap(guide);
                    // Only DOWNLOADED shows 100. Progress reported while a download runs is held
                    // at 95 at most.
                    guide.setProgressDownload(100);
                    guide.setDownloadId((long)0);
                    this.view.notifyProgressDownload(guide.getTitle(), guide.getProgressDownload());
                    this.view.notifyViewFinishDownloading(guide);
                    resetMissingGuide(guide);
                    break;
                case FAILED:
                    guide.setProgressDownload(0);
                    guide.setDownloadId((long)0);
                    // FAILED is not kept on the guide. It is stored as TO_DOWNLOAD so the next
                    // click starts the download again.
                    guide.setStatusGuide(Guide.StatusGuide.TO_DOWNLOAD);
                    this.downloadService.removeFromQueueMap(guide);
                    this.downloadService.stopDownload(guide);
                    this.view.notifyViewStopDownload(guide);
                    break;
            }
        }
    }

    /**
     * If the file is gone, the guide is removed from the download manager and the queue and reset
     * to TO_DOWNLOAD. The TO_DOWNLOAD case does not call back here, so the recursion stops after
     * one step.
     */
    private void resetMissingGuide(Guide guide) {
        if (!this.downloadService.isFileExists(guide.getFileName())) {
            this.downloadService.removeFromDownloadManager(guide);
            this.downloadService.removeFromQueueMap(guide);
            updateViewGuide(guide, Guide.StatusGuide.TO_DOWNLOAD);
        }
    }

    /**
     * Guides are compared by file name, ignoring case. The result is false when the model has no
     * venue, details or guide list.
     */
    private boolean isGuideInVenue(Guide guide) {
        if (model != null && model.getVenue() != null && model.getVenue().getDetails() != null && model.getVenue().getDetails().getGuides() != null) {
            for (Guide guideFromVenue : model.getVenue().getDetails().getGuides()) {
                if (guideFromVenue.getFileName().equalsIgnoreCase(guide.getFileName())) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Progress 0 while offline is a failure. If the file exists, progress is clamped: 50 stays 50,
     * and 97 or a negative value becomes 95. With no file, a guide that already had progress and a
     * download id is marked failed.
     */
    @Override
    public void onDownloadingProgressUpdated(Guide guide, int progress) {
        if (guide != null) {
            if(progress == 0 && ! view.isInternetConnected()) {
                this.downloadService.stopDownload(guide);
                this.downloadService.removeFromQueueMap(guide);
                updateViewGuide(guide, Guide.StatusGuide.FAILED);
            } else if (DownloadService.getInstance().isFileExists(guide.getFileName())) {
                Guide.StatusGuide statusFile = downloadService.getGuideStatus(guide);
                if (progress >= 0 && progress < 95) {
                    guide.setProgressDownload(progress);
                } else {
                    guide.setProgressDownload(95);
                }
                updateViewGuide(guide, statusFile);
            } else if (guide.getProgressDownload() > 0 && guide.getDownloadId() != 0) {
                this.downloadService.stopDownload(guide);
                this.downloadService.removeFromQueueMap(guide);
                updateViewGuide(guide, Guide.StatusGuide.FAILED);
            }
        }
    }

    /**
     * Reads the guide that onGuideClicked stored in the model, so it also works when it is called
     * again after a permission grant. It needs the storage permission only from the API level that
     * deviceUtil checks.
     */
    @Override
    public void proceedGuideDownload() {
        if (!deviceUtil.isMarshmallowOrBiggest() || deviceUtil.isStoragePermissionEnabled()) {
            Guide venueGuide = model.getVenueGuide();
            boolean isFileExists = downloadService.isFileExists(venueGuide.getFileName());
            // A guide marked DOWNLOADED whose file is gone is cleaned up and set to TO_DOWNLOAD,
            // so the branches below start a new download instead of opening a missing file.
            if (venueGuide.getStatusGuide() == Guide.StatusGuide.DOWNLOADED && !isFileExists) {
                this.downloadService.removeFromQueueMap(venueGuide);
                this.downloadService.removeGuideFile(venueGuide);
                this.downloadService.removeGuideFromDownloadService(venueGuide);
                this.downloadService.stopDownload(venueGuide);
                venueGuide.setStatusGuide(Guide.StatusGuide.TO_DOWNLOAD);
                venueGuide.setDownloadId((long)0);
            }
            if (venueGuide.getStatusGuide() == Guide.StatusGuide.DOWNLOADED) {
                openGuide(venueGuide);
            } else if (venueGuide.getStatusGuide() != Guide.StatusGuide.DOWNLOADING && venueGuide.getStatusGuide() != Guide.StatusGuide.PAUSED && venueGuide.getStatusGuide() != Guide.StatusGuide.PENDING && venueGuide.getStatusGuide() != Guide.StatusGuide.FAILED) {
                venueGuide.setStatusGuide(Guide.StatusGuide.DOWNLOADING);
                this.view.notifyProgressDownload(venueGuide.getTitle(), venueGuide.getProgressDownload());
                this.view.notifyViewStartDownloading(venueGuide);
                this.downloadService.startDownload(venueGuide);
            } else {
                venueGuide.setStatusGuide(Guide.StatusGuide.TO_DOWNLOAD);
                this.view.notifyViewStopDownload(venueGuide);
                this.downloadService.stopDownload(venueGuide);
                // When a file is present, it is deleted together with the service and queue
                // entries, so the next download starts from nothing.
                if (isFileExists) {
                    this.downloadService.removeGuideFromDownloadService(venueGuide);
                    this.downloadService.removeFromQueueMap(venueGuide);
                    this.downloadService.removeGuideFile(venueGuide);
                    this.downloadService.stopDownload(venueGuide);
                    venueGuide.setDownloadId((long)0);
                }
            }
        }
    }

    /**
     * The guide is stored first because proceedGuideDownload reads it from the model, also after
     * the asynchronous permission request.
     */
    @Override
    public void onGuideClicked(Guide guide) {
        model.setVenueGuide(guide);
        if (deviceUtil.isMarshmallowOrBiggest()) {
            if (deviceUtil.isStoragePermissionEnabled()) {
                proceedGuideDownload();
            } else if (view.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                view.requestPermissions();
            } else {
                SharedPreferences storagePermissionPreferences = deviceUtil.getContext().getSharedPreferences("storagePermissionsPref",
                        Context.MODE_PRIVATE);
                // The preference defaults to true, so the system request is made on the first
                // denial. Later denials without a rationale show the app's own alert.
                if (storagePermissionPreferences.getBoolean("firstTimeRequestStoragePermission", true)) {
                    SharedPreferences.Editor editor = storagePermissionPreferences.edit();
                    editor.putBoolean("firstTimeRequestStoragePermission", false);
                    editor.apply();

                    view.requestPermissions();
                } else {
                    view.showAlertStoragePermission();
                }
            }
        } else {
            proceedGuideDownload();
        }
    }

    @Override
    public Serializable getSaveInstanceModel() {
        return this.model;
    }
}

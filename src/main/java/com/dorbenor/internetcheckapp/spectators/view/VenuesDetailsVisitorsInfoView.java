/*
 * Fills a venue's visitors info page section by section: services and facilities, when to arrive,
 * transport header, titles, info and footer, and guides, hiding empty sections and showing
 * separators. Guide downloads are driven through a broadcast receiver listener, progress per guide
 * name and start, stop and finish notices; a downloaded guide file is opened, with checks for
 * internet and a PDF viewer, dialogs when either is missing, and the storage permission flow.
 */
package com.dorbenor.internetcheckapp.spectators.view;

import com.dorbenor.internetcheckapp.spectators.model.Guide;
import com.dorbenor.internetcheckapp.spectators.service.listener.DownloadBroadcastReceiverListener;
import com.dorbenor.internetcheckapp.spectators.view.listener.OnGuideClickListener;
import java.io.File;

/**
 * View contract of VenuesDetailsVisitorsInfoFragment, called by its controller.
 */
public interface VenuesDetailsVisitorsInfoView extends AbstractView {

    void initBaseComponents();

    /**
     * Progress is reported per guide name as an int.
     */
    void notifyProgressDownload(String guideName, int progress);

    void registerDownloadBroadcastReceiver(DownloadBroadcastReceiverListener listener);

    void showNoInternetDialog();

    void showNoPdfInstalledDialog();

    void clearDialogOnTop();

    void setServicesFacilitiesDescription(String description);

    void setServicesFacilitiesItems(String serviceFacilities);

    void setWhenToArriveMinutes(String minutes);

    void setWhenToArriveExceptionHtml(String description);

    void addTransportTitle(String title);

    void addTransportInfo(String transportInfo);

    void addSectionGuide(Guide guide, OnGuideClickListener listener);

    void removeExtraPaddingGuideView(Guide guide);

    boolean isInternetConnected();

    void openVenueGuide(File file);

    boolean isPdfInstalled();

    void showFailedToLoadVenueMessage();

    void notifyViewStopDownload(Guide guide);

    void notifyViewStartDownloading(Guide guide);

    void notifyViewFinishDownloading(Guide guide);

    void showAlertStoragePermission();

    void requestPermissions();

    void hideSectionWhenToArrive();

    void hideSectionGuides();

    void hideSectionTransports();

    void hideSectionServicesFacilities();

    void hideServicesFacilitiesDescription();

    void hideServicesFacilitiesItems();

    void showGuidesSeparatorView();

    void showTransportsSeparatorView();

    void showServicesSeparatorView();

    void setTransportHeaderText(String description);

    void setTransportFooterText(String messageAsHtml);

    void permissionGranted();

    /**
     * Matches the public shouldShowRequestPermissionRationale(String) of Activity and support
     * Fragment, so an implementing Activity or Fragment already provides it.
     */
    boolean shouldShowRequestPermissionRationale(String permission);
}

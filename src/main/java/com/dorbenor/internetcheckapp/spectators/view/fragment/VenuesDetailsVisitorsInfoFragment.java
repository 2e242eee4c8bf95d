/*
 * Fills a venue's visitor-information screen and runs its guide downloads, acting as the view that
 * VenuesDetailsVisitorsInfoController drives. The controller gets the Venue in onViewCreated and
 * pushes text into the four section views (when to arrive, guides, transport, services and
 * facilities), then hides sections and chooses separators or flush margins. Download events reach
 * the controller through a local GuideDownloadBroadcastReceiver and a DownloadService binding,
 * both set up in onStart; the controller answers through the notify methods, which post runnables
 * to the UI thread. A shared ViewUtility flag keeps the PDF chooser and the no-PDF dialog from
 * being shown at the same time.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.dialog.DialogUtil;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.controller.VenuesDetailsVisitorsInfoController;
import com.dorbenor.internetcheckapp.spectators.controller.impl.VenuesDetailsVisitorsInfoControllerImpl;
import com.dorbenor.internetcheckapp.spectators.model.Guide;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.service.DownloadService;
import com.dorbenor.internetcheckapp.spectators.service.listener.DownloadBroadcastReceiverListener;
import com.dorbenor.internetcheckapp.spectators.service.receiver.GuideDownloadBroadcastReceiver;
import com.dorbenor.internetcheckapp.spectators.util.ConnectionUtil;
import com.dorbenor.internetcheckapp.spectators.view.VenuesDetailsVisitorsInfoView;
import com.dorbenor.internetcheckapp.spectators.view.component.SectionGuideView;
import com.dorbenor.internetcheckapp.spectators.view.component.SectionServiceFacilitiesView;
import com.dorbenor.internetcheckapp.spectators.view.component.SectionTransportView;
import com.dorbenor.internetcheckapp.spectators.view.component.SectionWhenToArriveView;
import com.dorbenor.internetcheckapp.spectators.view.listener.OnGuideClickListener;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;
import com.dorbenor.internetcheckapp.spectators.view.util.ViewUtility;

import java.io.File;
import java.util.List;

import unnamed.VenuesVisitorsServiceConnection;
import unnamed.VenuesVisitorsFinishDownloadRunnable;
import unnamed.VenuesVisitorsProgressRunnable;
import unnamed.VenuesVisitorsStartDownloadRunnable;
import unnamed.VenuesVisitorsStopDownloadRunnable;

public class VenuesDetailsVisitorsInfoFragment extends AbstractFragment implements VenuesDetailsVisitorsInfoView {

    /**
     * Created lazily by getController(); onViewCreated reads this field directly, so
     * getController() must have run before the view is created.
     */
    private VenuesDetailsVisitorsInfoController controller;

    //Permission variables
    protected static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 201;

    //Message Dialog
    private AlertDialog noInternetDialog;
    private AlertDialog noPdfDialog;

    /**
     * Request code for the PDF chooser. onActivityResult releases the dialog flag for any code it
     * receives.
     */
    private static final int REQUEST_PDF_CODE = 10;


    private GuideDownloadBroadcastReceiver guideDownloadReceiver;

    /**
     * Bound once, in the first onStart. The binding is kept, so DownloadService lives on with the
     * downloads it watches.
     */
    private ServiceConnection serviceConnection;

    //Section Views
    private SectionWhenToArriveView sectionWhenToArrive;
    private SectionGuideView sectionGuide;
    private SectionTransportView sectionTransport;
    private SectionServiceFacilitiesView sectionServiceFacilities;

    private LinearLayout guidesContainer;
    private LinearLayout transportsContainer;
    private LinearLayout servicesContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The section views are not looked up here; initBaseComponents does that once getView()
        // returns this inflated layout.
        return inflater.inflate(R.layout.fragment_venues_details_visitors_info, container, false);
    }

    @Override
    public void initBaseComponents() {
        // getView() is null before onCreateView returns or after the view is destroyed; in that
        // case every section field keeps its old value, possibly null.
        final View containerView = getView();

        if(containerView != null) {
            sectionWhenToArrive = (SectionWhenToArriveView) containerView.findViewById(R.id.section_when_to_arrive);
            sectionGuide = (SectionGuideView) containerView.findViewById(R.id.section_guides);
            sectionTransport = (SectionTransportView) containerView.findViewById(R.id.section_transports);
            sectionServiceFacilities = (SectionServiceFacilitiesView) containerView.findViewById(R.id.section_services_facilities);
            guidesContainer = (LinearLayout) containerView.findViewById(R.id.visitors_info_guides_container);
            transportsContainer = (LinearLayout) containerView.findViewById(R.id.visitors_info_transports_container);
            servicesContainer = (LinearLayout) containerView.findViewById(R.id.visitors_info_services_container);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        // The hosting code must put a Serializable Venue under "VENUE"; with no arguments bundle,
        // getArguments() is null and this line throws.
        final Venue venue = (Venue) getArguments().getSerializable("VENUE");

        controller.onContentDefined(venue);
    }

    @Override
    public void notifyProgressDownload(final String guideName, final int progress) {
        final FragmentActivity activity = getActivity();
        // May be called from any thread. The update is posted to the UI thread and dropped if the
        // fragment is detached or its activity is finishing, so the runnable never touches views
        // of a closing screen.
        if(activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new VenuesVisitorsProgressRunnable(this, guideName, progress));
        }
    }

    @Override
    public void registerDownloadBroadcastReceiver(final DownloadBroadcastReceiverListener listener) {
        // The receiver exists only between onStart and onDestroy; a listener passed before onStart
        // is dropped.
        if(guideDownloadReceiver != null) {
            guideDownloadReceiver.registerListener(listener);
        }
    }

    @Override
    public void showNoInternetDialog() {
        // Only one no-internet dialog is kept: a visible earlier one is dismissed before the field
        // is replaced.
        if(noInternetDialog != null && noInternetDialog.isShowing()) {
            noInternetDialog.dismiss();
        }

        noInternetDialog = DialogUtil.alert(getActivity(), getString(R.string.dialog_error_alert_title),
                getString(R.string.network_disconnect_msg), getString(R.string.custom_popup_btn_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ViewUtility.clearDialog();
                    }
                });
    }

    @Override
    public void showNoPdfInstalledDialog() {
        // Only one app dialog at a time. The shared ViewUtility flag is checked, then claimed with
        // PDF_DIALOG, and the OK button releases it. If another dialog holds the flag, nothing is shown.
        if (ViewUtility.hasNoDialog()) {
            ViewUtility.setDialogOnTop(ViewUtility.DialogType.PDF_DIALOG);

            // A still-visible earlier dialog is dismissed before the field is overwritten, so it
            // does not stay on screen with no reference left to it.
            if(noPdfDialog != null && noPdfDialog.isShowing()) {
                noPdfDialog.dismiss();
            }

            noPdfDialog = DialogUtil.alert(getActivity(),
                    getString(R.string.dialog_error_alert_title),
                    getString(R.string.dialog_pdf_error_message),
                    getString(R.string.custom_popup_btn_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ViewUtility.clearDialog();
                        }
                    });
            // The result of DialogUtil.alert is null-checked before show(), so a null dialog is
            // skipped.
            if(noPdfDialog != null) {
                noPdfDialog.show();
            }
        }
    }

    @Override
    public void clearDialogOnTop() {
        ViewUtility.clearDialog();
    }

    @Override
    public void setServicesFacilitiesDescription(final String description) {
        sectionServiceFacilities.setDescription(description);
    }

    @Override
    public void setServicesFacilitiesItems(final String serviceFacilities) {
        sectionServiceFacilities.setAmountContent(serviceFacilities);
    }

    @Override
    public void setWhenToArriveMinutes(final String minutes) {
        // Exact string match picks the singular word only for "0" and "1": "1" gives the minute
        // word and "5" the minutes word, while "01" gets the plural. minutes must not be null.
        final int plural = (minutes.equals("0") || minutes.equals("1")) ? R.string.tourist_info_venue_info_to_arrive_minute_word : R.string.tourist_info_venue_info_to_arrive_minutes_word;
        sectionWhenToArrive.setWhenToArriveMinuteText(plural, minutes);
    }

    @Override
    public void setWhenToArriveExceptionHtml(final String description) {
        sectionWhenToArrive.setWhenToArriveExceptionHtml(description);
    }

    @Override
    public void addTransportTitle(final String title) {
        sectionTransport.addTransportTitle(title);
    }

    @Override
    public void addTransportInfo(final String transportInfo) {
        sectionTransport.addTransportInfo(transportInfo);
    }

    @Override
    public void addSectionGuide(final Guide guide, final OnGuideClickListener listener) {
        sectionGuide.addSectionItem(guide, listener);
    }

    @Override
    public void removeExtraPaddingGuideView(final Guide guide) {
        // Extra padding is removed only on devices DeviceUtil reports as smartphones; on other
        // devices the guide view is left as it is. Needs an attached activity.
        if(DeviceUtil.getInstance(getActivity().getApplicationContext()).isSmartPhone()) {
            sectionGuide.removeExtraPaddingGuideView(guide);
        }
    }

    @Override
    public boolean isInternetConnected() {
        return ConnectionUtil.getInstance().isInternetConnected(getContext());
    }

    @Override
    public VenuesDetailsVisitorsInfoController getController() {
        if(controller == null) {
            controller = new VenuesDetailsVisitorsInfoControllerImpl(DeviceUtil.getInstance(getContext()));
        }

        return controller;
    }

    @Override
    public void openVenueGuide(final File file) {
        // Views the given file as application/pdf. NO_HISTORY keeps the viewer activity out of the
        // back stack after the user leaves it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file),"application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        try {
            // The chooser opens only when no other app dialog holds the ViewUtility flag; it
            // claims PDF_DIALOG first, and onActivityResult releases it. ActivityNotFoundException
            // is passed to the controller, which decides on the no-PDF message.
            if(ViewUtility.hasNoDialog()) {
                ViewUtility.setDialogOnTop(ViewUtility.DialogType.PDF_DIALOG);
                startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_pdf_application)), REQUEST_PDF_CODE);
            }

        } catch (ActivityNotFoundException exception) {
            getController().notifyDialogPdfNotInstalled();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser's result is ignored. This call only releases the dialog flag claimed before
        // the chooser was launched.
        ViewUtility.clearDialog();
    }

    @Override
    public boolean isPdfInstalled() {
        // Builds the same kind of ACTION_VIEW application/pdf intent as openVenueGuide and asks
        // the package manager for matching default activities; a non-empty list means true.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(File.class.toString())),"application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        final PackageManager pm = getActivity().getPackageManager();
        final List<ResolveInfo> installedActivities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        return installedActivities != null && !installedActivities.isEmpty();
    }

    @Override
    public void onDestroy() {
        // Detaches the listener before unregistering, so a broadcast that is already being
        // delivered cannot reach a destroyed view. The field is reset so a later onStart would
        // register a new receiver.
        if(guideDownloadReceiver != null) {
            guideDownloadReceiver.registerListener(null);
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(guideDownloadReceiver);
            guideDownloadReceiver = null;
        }

        noInternetDialog = null;
        noPdfDialog = null;

        sectionTransport = null;
        sectionServiceFacilities = null;
        sectionGuide = null;
        sectionWhenToArrive = null;

        guidesContainer = null;
        servicesContainer = null;
        transportsContainer = null;

        // The section and container references are cleared before super.onDestroy(), so any setter
        // called after this throws a NullPointerException.
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The filter is built on every start but used only on the first one, while the receiver
        // field is still null.
        final IntentFilter filter = new IntentFilter();
        filter.addAction("spectators.guide.action.DOWNLOAD_SUCCESS");
        filter.addAction("spectators.guide.action.DOWNLOAD_STOP");
        filter.addAction("spectators.guide.action.DOWNLOAD_FAIL");
        filter.addAction("spectators.guide.action.INTERNET_STATUS_ON");
        filter.addAction("spectators.guide.action.INTERNET_STATUS_OFF");
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        if(guideDownloadReceiver == null) {
            guideDownloadReceiver = new GuideDownloadBroadcastReceiver();
            // Uses the application context, so registration does not depend on the current
            // activity; onDestroy unregisters with the same context.
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(guideDownloadReceiver, filter);
        }

        if(serviceConnection == null) {
            serviceConnection = new VenuesVisitorsServiceConnection(this);
            // BIND_AUTO_CREATE starts DownloadService if it is not running. The binding uses the
            // application context, so it is not tied to this activity.
            getActivity().getApplicationContext().bindService(new Intent(getActivity().getApplicationContext(), DownloadService.class),
                    serviceConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void showFailedToLoadVenueMessage() {
        // Skipped when the fragment is detached; the toast uses the application context.
        if(getActivity() != null && getActivity().getApplicationContext() != null) {
            Toast.makeText(getActivity().getApplicationContext(), R.string.failed_to_load_venue_details, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void notifyViewStopDownload(final Guide guide) {
        final FragmentActivity activity = getActivity();
        if(activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new VenuesVisitorsStopDownloadRunnable(this, guide));
        }
    }

    @Override
    public void notifyViewStartDownloading(final Guide guide) {
        final FragmentActivity activity = getActivity();
        if(activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new VenuesVisitorsStartDownloadRunnable(this, guide));
        }
    }

    @Override
    public void notifyViewFinishDownloading(final Guide guide) {
        final FragmentActivity activity = getActivity();
        if(activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new VenuesVisitorsFinishDownloadRunnable(this, guide));
        }
    }

    @Override
    public void showAlertStoragePermission() {
        // ViewUtility builds the alert from the fragment's context; this method only passes that
        // context on.
        ViewUtility.alertStoragePermission(getContext());
    }

    @Override
    public void requestPermissions() {
        // Both storage permissions are requested in one system dialog under request code 201. The
        // result is delivered to the activity, and permissionGranted is the place that checks it
        // again.
        ActivityCompat.requestPermissions(getActivity(),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void hideSectionWhenToArrive() {
        sectionWhenToArrive.show();
    }

    @Override
    public void hideSectionGuides() {
        sectionGuide.hide();
    }

    @Override
    public void hideSectionTransports() {
        sectionTransport.hide();
    }

    @Override
    public void hideSectionServicesFacilities() {
        sectionServiceFacilities.hide();
    }

    @Override
    public void hideServicesFacilitiesDescription() {
        sectionServiceFacilities.hideDescription();
    }

    @Override
    public void hideServicesFacilitiesItems() {
        sectionServiceFacilities.hideAmountContent();
    }

    @Override
    public void showGuidesSeparatorView() {
        // Guides get a separator only when the when-to-arrive section above them is visible.
        // Otherwise the guides container drops its vertical margins, so it sits flush at the top.
        if(sectionWhenToArrive.isVisible()) {
            sectionGuide.showSeparator();
        }
        else {
            guidesContainer.setLayoutParams(zeroVerticalMargins(guidesContainer));
        }
    }

    @Override
    public void showTransportsSeparatorView() {
        // Same rule one level down: a separator if either section above is visible; if both are
        // hidden, transports become the top block and lose their vertical margins.
        if(sectionWhenToArrive.isVisible() || sectionGuide.isVisible()) {
            sectionTransport.showSeparator();
        }
        else {
            transportsContainer.setLayoutParams(zeroVerticalMargins(transportsContainer));
        }
    }

    @Override
    public void showServicesSeparatorView() {
        // Services follow the same rule and check all three sections above. For example, with only
        // services visible, the services container gets top and bottom margins of 0.
        if(sectionWhenToArrive.isVisible() || sectionGuide.isVisible() || sectionTransport.isVisible()) {
            sectionServiceFacilities.showSeparator();
        }
        else {
            servicesContainer.setLayoutParams(zeroVerticalMargins(servicesContainer));
        }
    }

    /**
     * Edits the container's own LayoutParams in place and returns that same object; passing it to
     * setLayoutParams is what triggers the new layout. The cast requires the container's parent to
     * be a LinearLayout.
     */
    private LinearLayout.LayoutParams zeroVerticalMargins(final LinearLayout container) {
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
        params.topMargin = 0;
        params.bottomMargin = 0;

        return params;
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(java.lang.String permission) {
        return super.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public void setTransportHeaderText(String description) {
        sectionTransport.addTransportHeaderInfo(description);
    }

    @Override
    public void setTransportFooterText(String messageAsHtml) {
        sectionTransport.addTransportFooterInfo(messageAsHtml);
    }

    @Override
    public void permissionGranted() {
        // The download continues only if both WRITE and READ external storage are granted; if
        // either is denied, nothing happens.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {

            getController().proceedGuideDownload();
        }
    }

    // Accessors for the runnables and the service connection in unnamed/, which hold this fragment.
    public static SectionGuideView getSectionGuide(final VenuesDetailsVisitorsInfoFragment fragment) {
        return fragment.sectionGuide;
    }

    public static VenuesDetailsVisitorsInfoController getVisitorsInfoController(final VenuesDetailsVisitorsInfoFragment fragment) {
        // Can return null if getController() has not yet been called on this fragment.
        return fragment.controller;
    }
}

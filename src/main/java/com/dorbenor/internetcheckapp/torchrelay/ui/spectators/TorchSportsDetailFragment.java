/*
 * Detail page for one sport. onCreate reads the competition, discipline code and sport name from
 * the host activity's intent, shows progress and sends a CMS GET request with this fragment as the
 * OnDataListener. onCreateView binds the views and queries the local database for the discipline's
 * events through EventListCallback. onDataCompleted fills the aim, why and debut texts, shows the
 * guide-download row only when a guide URL exists, and stores the venue list as the venues row's
 * tag. The guide PDF flow runs startDownload, then storePdfInfo, then openPdf. Static accessors
 * let listener and task classes in another package reach private members.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.spectators;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.TorchCMSApi;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomCircleProgressView;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.lanleno.simba.android.framework.module.database.command.EventCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchSportsElement;
import com.lanleno.simba.android.framework.utilities.SBString;

import java.io.File;

import unnamed.DownloadClickListener;
import unnamed.EventListCallback;
import unnamed.EventsLayoutClickListener;
import unnamed.OpenPdfClickListener;
import unnamed.PdfDownloadTask;
import unnamed.VenueOpenClickListener;
import unnamed.VenuesLayoutClickListener;

public class TorchSportsDetailFragment extends BaseFragment implements OnDataListener {
    /**
     * Sent as the CMS request's reserve value.
     */
    private final String TAG = "TorchSportsDetailFragment";

    private TorchSportsElement sportsElement;

    /**
     * One fixed file on external storage, so every sport's guide is downloaded to the same path
     * and overwrites the previous one.
     */
    private String pdfPath = Environment.getExternalStorageDirectory().getPath()+"/rio2016torchtemp.pdf" ;

    private String competition;
    private String disciplineCode;
    private String sportsName;

    private CustomTextView aimText;
    private CustomTextView whyText;
    private CustomTextView debutText;

    private CustomTextView eventTitleText;

    private RelativeLayout venueLayout;
    private RelativeLayout eventsLayout;

    private RelativeLayout downloadFullLayout;
    private RelativeLayout downloadLayout;
    private RelativeLayout venuesLayout;

    private CustomTextView downloadTitleText;
    private CustomCircleProgressView progressView;
    private ImageView downloadStatusImage;
    private ImageView openStatusImage;
    private PdfDownloadTask downloadTask;


    public static RelativeLayout getEventsLayout(TorchSportsDetailFragment fragment) {
        return fragment.eventsLayout;
    }

    public static RelativeLayout getVenuesLayout(TorchSportsDetailFragment fragment) {
        return fragment.venuesLayout;
    }

    public static CustomCircleProgressView getProgressView(TorchSportsDetailFragment fragment) {
        return fragment.progressView;
    }

    public static String getPdfPath(TorchSportsDetailFragment fragment) {
        return fragment.pdfPath;
    }

    /**
     * The static call and get methods are the only entry points that the listener and task classes
     * use to reach the private download and open logic.
     */
    public static void callStartDownload(TorchSportsDetailFragment fragment) {
        fragment.startDownload();
    }

    public static void callResetDownloadState(TorchSportsDetailFragment fragment) {
        fragment.resetDownloadState();
    }

    public static void callStorePdfInfo(TorchSportsDetailFragment fragment, String url, String downloadedFileSize) {
        fragment.storePdfInfo(url, downloadedFileSize);
    }

    public static void callOpenPdf(TorchSportsDetailFragment fragment) {
        fragment.openPdf();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sports_name must be present in the intent, because updateToolbar upper-cases it without
        // a null check.
        competition = getActivity().getIntent().getStringExtra("EXTRA_COMPETITION");
        disciplineCode = getActivity().getIntent().getStringExtra("discipline_code");
        sportsName = getActivity().getIntent().getStringExtra("sports_name");

        // Progress is hidden in both onDataCompleted and onDataFailed, so every outcome of this
        // request clears it.
        showProgress();
        requestList(disciplineCode);

        updateToolbar(sportsName);
    }

    private void loadEvents(String competitionCode, String disciplineCode) {
        DBRequestData dbRequestData = new DBRequestData();
        // Command id is the enum ordinal; the query is filtered by both competition and
        // discipline.
        dbRequestData.cmdId = CmdConst.EVENT_DATA.SELECT_FROM_COMP_DISCIPLINE_EVENT_LIST.ordinal();
        dbRequestData.competition = competitionCode;
        dbRequestData.disciplineCode = disciplineCode;

        EventCmd protocolCmd = new EventCmd();
        protocolCmd.requestCmd(dbRequestData, new EventListCallback(this));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tc_sports_detail, container, false);

        aimText = (CustomTextView) view.findViewById(R.id.sports_aim_text);
        whyText = (CustomTextView) view.findViewById(R.id.sports_why_text);
        debutText = (CustomTextView) view.findViewById(R.id.sports_debut_text);

        eventTitleText = (CustomTextView) view.findViewById(R.id.event_title);

        venueLayout = (RelativeLayout) view.findViewById(R.id.venue_layout);

        downloadFullLayout = (RelativeLayout) view.findViewById(R.id.download_full_layout);
        downloadLayout = (RelativeLayout) view.findViewById(R.id.download_layout);
        downloadTitleText = (CustomTextView)view.findViewById(R.id.download_title);
        progressView = (CustomCircleProgressView) view.findViewById(R.id.pg_guide);

        venuesLayout = (RelativeLayout) view.findViewById(R.id.venues_layout);
        venuesLayout.setOnClickListener(new VenuesLayoutClickListener(this));

        eventsLayout = (RelativeLayout) view.findViewById(R.id.events_layout);
        eventsLayout.setOnClickListener(new EventsLayoutClickListener(this));

        downloadStatusImage = (ImageView) view.findViewById(R.id.image_status_download_guide);
        downloadLayout.setOnClickListener(new DownloadClickListener(this));

        openStatusImage = (ImageView) view.findViewById(R.id.image_status_open_guide);

        // Runs on every view creation, so recreating the view repeats the event query.
        loadEvents(competition, disciplineCode);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Runs before super so that any running download is cancelled while the views it resets
        // still exist.
        resetDownloadState();
        super.onDestroyView();
    }

    private void startDownload() {
        // Does nothing until the CMS reply has set sportsElement, or when that reply has no guide
        // URL.
        if (sportsElement != null && !SBString.isEmpty(sportsElement.guideUrl)) {
            String downloadText = RioBaseApplication.getContext().getString(R.string.tc_sports_download);
            downloadTitleText.setText(downloadText);
            downloadTitleText.setTextColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_5fbb46));

            downloadStatusImage.setVisibility(View.INVISIBLE);
            progressView.setVisibility(View.VISIBLE);

            // Progress range is 0 to 100 and starts at 0 on every new download.
            progressView.setMax(100L);
            progressView.setProgress(0L);
            // Each call creates a new task and replaces the reference, so only the latest task can
            // be cancelled by resetDownloadState.
            downloadTask = new PdfDownloadTask(this);
            downloadTask.execute(sportsElement.guideUrl);
        }
    }

    private void resetDownloadState() {
        if (downloadTask != null) {
            // cancel(true) allows the running task to be interrupted; cleanUp is then asked to
            // release whatever the task holds.
            downloadTask.cancel(true);
            downloadTask.cleanUp();
        }
        // Restores the idle look: grey title, download icon shown, progress and open icons hidden.
        downloadTitleText.setTextColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_737373));
        String downloadText = RioBaseApplication.getContext().getString(R.string.tc_sports_download);
        downloadTitleText.setText(downloadText);
        downloadStatusImage.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.INVISIBLE);
        openStatusImage.setVisibility(View.INVISIBLE);
    }

    private void storePdfInfo(String url, String downloadedFileSize) {
        // The stored size is what openPdf later compares with the file length to decide whether
        // the download finished.
        PreferenceHelper.getInstance().setPDFURL(url);
        PreferenceHelper.getInstance().setPDFSize(downloadedFileSize);

        String downloadText = RioBaseApplication.getContext().getString(R.string.tc_sports_download);
        SpannableString content = new SpannableString(downloadText);
        // The whole text is underlined so it reads as a link.
        content.setSpan(new UnderlineSpan(), 0, downloadText.length(), 0);
        downloadTitleText.setText(content);
        downloadTitleText.setTextColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_45a6d3));
        // After a download the title text opens the PDF; the download row keeps its own listener.
        downloadTitleText.setOnClickListener(new OpenPdfClickListener(this));
        downloadStatusImage.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.INVISIBLE);
    }

    private void openPdf() {
        File file = new File(pdfPath);

        // If the stored size fails the "num" check, fileSize stays -1; File.length() is never
        // negative, so the file is then never opened.
        long fileSize = -1;
        if (SBString.checkParameter("num", PreferenceHelper.getInstance().getPDFSize())) {
            fileSize = Long.valueOf(PreferenceHelper.getInstance().getPDFSize());
        }

        // only open the file once it has been downloaded completely
        if (file != null && file.exists() && file.length() == fileSize) {
            // For example, a stored size "2048" opens the file only when it exists and is exactly
            // 2048 bytes long.
            Intent openPdfIntent = new Intent(Intent.ACTION_VIEW);
            openPdfIntent.setDataAndType(Uri.fromFile(file), "application/pdf");
            // NO_HISTORY keeps the viewer activity out of the back stack once the user leaves it.
            openPdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            try {
                getActivity().startActivity(openPdfIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void updateToolbar(String title) {
        Toolbar toolbar = getToolbar();
        // The toolbar may be null here because this is called from onCreate, so the styling is
        // skipped in that case.
        if (toolbar != null) {
            toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_67257a));
            toolbar.setTitle(title.toUpperCase());
        }
    }

    /**
     * request sports detail list from cms
     */
    protected void requestList(String disciplineCode) {
        // An empty competition gives tag "", "OG2016" gives "olympic", and any other value, such
        // as "PG2016", gives "paralympic".
        String tag = "";
        if(!TextUtils.isEmpty(competition)) {
            if ("OG2016".equals(competition)) {
                tag = "olympic";
            } else {
                tag = "paralympic";
            }
        }
        GetRequestData requestData = new GetRequestData();
        // The request id is looked up by tag and the Sports index, and onDataCompleted recomputes
        // it to recognise the reply.
        requestData.uuid = TorchCMSApi.getInstance().getTorchCMSApi(tag, TorchCMSApi.TorchCMSApiIndex.Sports.ordinal());
        requestData.reserve = TAG;
        // The discipline code is the request parameter, so the CMS returns data for this sport
        // only.
        requestData.param = disciplineCode;
        requestData.onDataListener = this;
        requestData.activity = getActivity();
        RequestHelper.getInstance().requestGetDataFromCMS(requestData);
    }


    @Override
    public void onDataCompleted(RequestDataBase requestDataBase, ProtocolBase protocolBase) {
        hideProgress();
        // This mapping must stay identical to the one in requestList, or the uuid check below
        // never matches.
        String tag = "";
        if(!TextUtils.isEmpty(competition)) {
            if ("OG2016".equals(competition)) {
                tag = "olympic";
            } else {
                tag = "paralympic";
            }
        }
        if (requestDataBase != null) {
            String uuid = TorchCMSApi.getInstance().getTorchCMSApi(tag, TorchCMSApi.TorchCMSApiIndex.Sports.ordinal());
            // Replies for any other uuid, or with no protocol object, are ignored, even though
            // progress has already been hidden.
            if (uuid.equals(requestDataBase.uuid) && protocolBase != null) {
                // The cast assumes a reply to the Sports request is always a TorchSportsElement.
                sportsElement = (TorchSportsElement) protocolBase;
                // The request is sent in onCreate, so the reply can arrive before onCreateView has
                // bound the views; hence the null checks.
                if (aimText != null) {
                    aimText.setText(sportsElement.aim);
                }
                if (whyText != null) {
                    whyText.setText(sportsElement.why);
                }
                if (debutText != null) {
                    debutText.setText(sportsElement.debut);
                }
                // An empty guide URL hides the whole download row, which matches the guard in
                // startDownload.
                if(!SBString.isEmpty(sportsElement.guideUrl)) {
                    if (downloadFullLayout != null && downloadFullLayout.getVisibility() != View.VISIBLE) {
                        downloadFullLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (downloadFullLayout != null && downloadFullLayout.getVisibility() != View.GONE) {
                        downloadFullLayout.setVisibility(View.GONE);
                    }
                }
                if(venuesLayout != null) {
                    // The venue list travels on the row's tag, so whoever handles the row click
                    // can read it without touching this fragment.
                    venuesLayout.setTag(sportsElement.venues);
                 }
            }
        }
    }

    @Override
    public void onDataFailed(RequestDataBase requestDataBase, ProtocolBase protocolBase) {
        hideProgress();
    }

    /**
     * Appends one inflated row per venue to venueLayout; calling it again adds the rows a second
     * time, because nothing is removed first.
     */
    public void setVenueList() {
        ViewGroup layout = null;

        LayoutInflater inflater = (LayoutInflater)mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        // Does nothing before the CMS reply has arrived or when it has no venues.
        if(sportsElement != null) {
            if(sportsElement.venues != null) {
                for(int i = 0; i < sportsElement.venues.size(); i++) {
                    // With a root argument, inflate attaches the new row and returns the root
                    // itself, that is venueLayout.
                    layout = (ViewGroup) inflater.inflate(R.layout.tc_sports_venue_list, venueLayout);
                    // The row just added is the container's last child.
                    RelativeLayout relativeLayout = (RelativeLayout) layout.getChildAt(layout.getChildCount() - 1);
                    CustomTextView venueText = (CustomTextView) relativeLayout.findViewById(R.id.sports_venue_text);
                    venueText.setText(sportsElement.venues.get(i).name);
                    ImageView openButton = (ImageView) relativeLayout.findViewById(R.id.venue_open_button);
                    String code = sportsElement.venues.get(i).code;
                    // Each open button carries the code of its own venue, taken at index i.
                    openButton.setOnClickListener(new VenueOpenClickListener(this, code));
                }
            }
        }
    }
}

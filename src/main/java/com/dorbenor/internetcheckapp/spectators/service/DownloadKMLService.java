/*
 * Downloads KML circuit map files into the app's internal files directory and reports progress
 * through local broadcasts. onHandleIntent runs on the IntentService worker thread; for the
 * DOWNLOAD_ADD action it gathers the CircuitMapModel list from the CIRCUIT_MAP_LIST extra into the
 * circuitMaps field, keyed by URL. downloadAllCircuitMaps then fetches every gathered entry and
 * broadcasts STARTED, then SUCCESS or FAIL, under the STATUS extra. The map is emptied only once
 * every download has succeeded.
 */
package com.dorbenor.internetcheckapp.spectators.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dorbenor.internetcheckapp.spectators.model.CircuitMapModel;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.Charset;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DownloadKMLService extends IntentService {
    public static final String DOWNLOAD_KML_SERVICE = DownloadKMLService.class.getSimpleName();
    public static final String STATUS = "DOWNLOAD_KML_STATUS";
    public static String CIRCUIT_MAP_LIST = "CIRCUIT_MAP_LIST";
    private static final Charset CHARSET = Charset.forName("UTF-8");
    /**
     * Keyed by map URL so each URL is fetched once per pass; entries stay here after a failed pass
     * because only the success path clears it.
     */
    private HashMap<String, CircuitMapModel> circuitMaps = new HashMap<String, CircuitMapModel>();

    public DownloadKMLService() {
        super(DOWNLOAD_KML_SERVICE);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SBDebugLog.d(DOWNLOAD_KML_SERVICE, "ACTION: " + intent.getAction());
        ArrayList<CircuitMapModel> listCircuitMap = (ArrayList<CircuitMapModel>) intent.getSerializableExtra(CIRCUIT_MAP_LIST);

        SBDebugLog.d(DOWNLOAD_KML_SERVICE, "Start download");
        // The intent must carry an action, since getAction() is dereferenced directly; any other
        // action is ignored.
        if (intent.getAction().equals("spectators.kml.action.DOWNLOAD_ADD")) {
            if (listCircuitMap != null && !listCircuitMap.isEmpty()) {
                for (CircuitMapModel circuitMapModel : listCircuitMap) {
                    addCircuitMap(circuitMapModel.getCircuitMapURL(), circuitMapModel);
                    SBDebugLog.d(DOWNLOAD_KML_SERVICE, "code: " + circuitMapModel.getDisciplineCode());
                    SBDebugLog.d(DOWNLOAD_KML_SERVICE, "url: " + circuitMapModel.getCircuitMapURL());
                }
            }
            // Runs even when the list is empty or missing, and then broadcasts STARTED and SUCCESS
            // for whatever the map already holds.
            downloadAllCircuitMaps();
        }
    }

    private void downloadAllCircuitMaps() {
        InputStream input = null;
        FileOutputStream fileOutputStream = null;
        try {
            sendStatusBroadcast("spectators.kml.action.DOWNLOAD_STATUS", "spectators.action.DOWNLOAD_STARTED");

            for (Map.Entry<String, CircuitMapModel> circuitMap : circuitMaps.entrySet()) {
                CircuitMapModel circuitMapModel = circuitMap.getValue();
                String circuitMapURL = circuitMapModel.getCircuitMapURL();

                // Example: files dir /data/files, discipline code ATH and URL
                // .../circuit_track.kml give /data/files/ath_track.kml; the name part is
                // everything after the URL's last underscore.
                String patternToFileName = "{0}/{1}_{2}";
                String src = getApplication().getApplicationContext().getFilesDir().toString();
                String disciplineCode = circuitMapModel.getDisciplineCode().toLowerCase();
                String filename = circuitMapURL.substring(circuitMapURL.lastIndexOf("_") + 1);
                String pathToFileName = new MessageFormat(patternToFileName).format(new String[]{src, disciplineCode, filename});

                File fileToDownload = new File(pathToFileName);
                SBDebugLog.d(DOWNLOAD_KML_SERVICE, " ************************************************ ");
                SBDebugLog.d(DOWNLOAD_KML_SERVICE, " file download to " + fileToDownload.getAbsolutePath());

                // An earlier copy is deleted so that createNewFile can succeed and the download
                // replaces it; if createNewFile still returns false, this map is skipped without
                // any error.
                if (fileToDownload.exists()) {
                    SBDebugLog.d(DOWNLOAD_KML_SERVICE, " file exists ");
                    SBDebugLog.d(DOWNLOAD_KML_SERVICE, " file deleted: " + fileToDownload.delete());
                }

                if (fileToDownload.createNewFile()) {
                    URL url = new URL(circuitMapURL);
                    input = url.openConnection().getInputStream();
                    InputStreamReader inputStreamReader = new InputStreamReader(input, CHARSET);
                    fileOutputStream = new FileOutputStream(fileToDownload.getPath());
                    ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
                    int totalRead;

                    SBDebugLog.d(DOWNLOAD_KML_SERVICE, " ********************************** ");
                    SBDebugLog.d(DOWNLOAD_KML_SERVICE, " reading ... " + circuitMapURL);
                    // Reads one byte at a time into memory and writes the whole buffer at once, so
                    // the file gets content only after the full body is read; a read failure
                    // leaves it empty.
                    while ((totalRead = input.read()) != -1) {
                        byteOutputStream.write(totalRead);
                    }

                    SBDebugLog.d(DOWNLOAD_KML_SERVICE, " totalRead: " + byteOutputStream.size());
                    SBDebugLog.d(DOWNLOAD_KML_SERVICE, " ********************************** ");
                    fileOutputStream.write(byteOutputStream.toByteArray());
                    fileOutputStream.close();
                    // Closing the reader also closes input; the finally block closes the last
                    // input and output stream again in case an exception skipped these closes.
                    inputStreamReader.close();
                    SBDebugLog.d(DOWNLOAD_KML_SERVICE, "circuitMapUrl: " + circuitMapURL + " DownloadSuccess ");
                }
                SBDebugLog.d(DOWNLOAD_KML_SERVICE, " ******************** file download finish ******************** ");
            }
            circuitMaps.clear();
            sendStatusBroadcast("spectators.kml.action.DOWNLOAD_STATUS", "spectators.action.DOWNLOAD_SUCCESS");
            SBDebugLog.d(DOWNLOAD_KML_SERVICE, " ******************** Send broadcast download finish ******************** ");
        } catch (IOException ex) {
            SBDebugLog.d(DOWNLOAD_KML_SERVICE, "circuitMapUrl: " + ex.toString());
            sendStatusBroadcast("spectators.kml.action.DOWNLOAD_STATUS", "spectators.action.DOWNLOAD_FAIL");
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ex) {
                    SBDebugLog.d(DOWNLOAD_KML_SERVICE, "circuitMapUrl: " + ex.toString());
                }
            }

            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ex) {
                    SBDebugLog.d(DOWNLOAD_KML_SERVICE, "circuitMapUrl: " + ex.toString());
                }
            }
        }
    }

    /**
     * Keeps the first model seen for a URL; later models with the same URL are ignored.
     */
    private void addCircuitMap(String url, CircuitMapModel circuitMapModel) {
        if (circuitMaps == null) {
            circuitMaps = new HashMap<String, CircuitMapModel>();
        }

        if (!circuitMaps.containsKey(url)) {
            SBDebugLog.d(DOWNLOAD_KML_SERVICE, "add url: " + url);
            circuitMaps.put(url, circuitMapModel);
        }
    }

    /**
     * Broadcast the state of the download: started, successful or failed.
     */
    private void sendStatusBroadcast(String actionStatus, String downloadState) {
        // LocalBroadcastManager delivers only inside this process; receivers select the broadcast
        // by action and read the state from the STATUS extra.
        Intent broadcastintent = new Intent(getApplicationContext(), DownloadKMLService.class);
        broadcastintent.setAction(actionStatus);
        broadcastintent.putExtra(STATUS, downloadState);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastintent);
    }
}

/*
 * Reports through GoogleAvailabilityCallback whether Google services count as available, deciding
 * only from the build type and making no network request. A caller takes an instance from
 * getInstance, sets the preferences and a callback, then executes it. doInBackground stores the
 * decision in the preferences on the worker thread and returns a SupportGoogleStatus code, and
 * onPostExecute turns that code into one callback call on the main thread.
 */
package com.dorbenor.internetcheckapp.spectators.request;

import android.os.AsyncTask;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.spectators.request.callback.GoogleAvailabilityCallback;
import com.dorbenor.internetcheckapp.spectators.view.util.SpectatorsPreferences;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SpectatorsGoogleAvailabilityAsyncTask extends AsyncTask<Void, Void, Integer> {

    private static final String TAG = SpectatorsGoogleAvailabilityAsyncTask.class.getSimpleName();

    /**
     * Must be set, by the constructor or registerRequestCallback, before onPostExecute runs, which
     * calls it without a null check.
     */
    private GoogleAvailabilityCallback callback;

    /**
     * Written in doInBackground without a null check, so setSpectatorsPreferences has to be called
     * before execute.
     */
    private SpectatorsPreferences preferences;

    private SpectatorsGoogleAvailabilityAsyncTask() {
    }

    private SpectatorsGoogleAvailabilityAsyncTask(GoogleAvailabilityCallback callback) {
        registerRequestCallback(callback);
    }

    public static SpectatorsGoogleAvailabilityAsyncTask getInstance() {
        return new SpectatorsGoogleAvailabilityAsyncTask();
    }

    public static SpectatorsGoogleAvailabilityAsyncTask getInstance(GoogleAvailabilityCallback callback) {
        return new SpectatorsGoogleAvailabilityAsyncTask(callback);
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        Integer isSupportAvailable;
        // Example: a build whose APP_BUILD_TYPE equals APP_TYPE_CH stores false and returns FAILED
        // (1), giving onGoogleNotAvailable; any other build stores true and returns SUCCESSFUL
        // (0), giving onGoogleAvailable.
        if (BuildConst.APP_BUILD_TYPE.equals(BuildConst.APP_TYPE_CH)) {
            preferences.setServiceGoogleAvailable(false);
            isSupportAvailable = SpectatorsGoogleAvailabilityAsyncTask.SupportGoogleStatus.FAILED;
        } else {
            preferences.setServiceGoogleAvailable(true);
            isSupportAvailable = SpectatorsGoogleAvailabilityAsyncTask.SupportGoogleStatus.SUCCESSFUL;
        }
        return isSupportAvailable;
    }

    @Override
    protected void onPostExecute(Integer result) {
        SBDebugLog.d(TAG, "request post execute result isGoogleSupportAvailable " + result);
        // The switch unboxes result, which doInBackground never leaves null; a value outside the
        // three constants calls no callback.
        switch (result) {
            case SpectatorsGoogleAvailabilityAsyncTask.SupportGoogleStatus.ERROR:
                SBDebugLog.d(TAG, " support google available error on request data not found >> no response or failed in connectivity!");
                callback.onGoogleRequestError();
                break;

            case SpectatorsGoogleAvailabilityAsyncTask.SupportGoogleStatus.SUCCESSFUL:
                SBDebugLog.d(TAG, "support google available response successful !!!");
                callback.onGoogleAvailable();
                break;

            case SpectatorsGoogleAvailabilityAsyncTask.SupportGoogleStatus.FAILED:
                SBDebugLog.d(TAG, " support google available failed on request data >> google not available ");
                callback.onGoogleNotAvailable();
                break;
        }
    }

    /**
     * Returns this so it can be chained after getInstance; a later call replaces the earlier
     * callback.
     */
    public SpectatorsGoogleAvailabilityAsyncTask registerRequestCallback(GoogleAvailabilityCallback requestCallback) {
        this.callback = requestCallback;
        return this;
    }

    public void setSpectatorsPreferences(SpectatorsPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * SOURCE retention keeps the annotation out of the class file; its fields are implicit static
     * final int constants, which lets them serve as case labels.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SupportGoogleStatus {
    public int ERROR = -1;
    public int SUCCESSFUL = 0;
    public int FAILED = 1;
    }
}

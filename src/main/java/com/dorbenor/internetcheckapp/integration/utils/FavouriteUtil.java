/*
 * Keeps the user's favourite countries, sports and athletes as pipe-delimited ID strings in
 * PreferenceHelper and turns them into counts, lists, membership checks and edited strings.
 * Numeric callers pick a kind with 6 (country), 7 (sports) or 8 (athletes), while string callers
 * use the SettingsConstants request types; any other value reads no stored data. makeFavoriteBody
 * only builds the edited string, and requestFavourite sends whatever is currently stored for a
 * type to /favorites/favoritesSave, so an edit has to be stored before requestFavourite runs for
 * it to reach the server. isEqualsPreference compares a server response's favourites value with
 * the stored one, and setPushValueFollowResponse copies a push-setting response into the
 * notification preferences.
 */
package com.dorbenor.internetcheckapp.integration.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts.FavouriteSaveStatus;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.push.PushStorage;
import com.dorbenor.internetcheckapp.integration.push.baidu.BaiduPushManager;
import com.dorbenor.internetcheckapp.integration.push.gcm.GCMManager;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;
import com.google.gson.Gson;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.model.PostRequestData;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.ReqBaseBody;
import com.lanleno.simba.android.framework.module.network.protocol.ServerProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.PushSettingElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FavouriteUtil {
    final static String logTag = FavouriteUtil.class.getSimpleName();

    /**
     * Counts stored favourites of one kind: a non-empty stored country counts as exactly one,
     * while sports and athletes count as the number of '|' separators plus one, so "3|15|27" gives
     * 2 + 1 = 3. An unknown type or an empty preference returns 0.
     */
    public static int getFavouriteCount(int favouriteType) {
        int returnValue = 0;
        String favWizard = "";

        switch (favouriteType) {
            case 6: // country
                favWizard = PreferenceHelper.getInstance().getWizardCountry();
                break;
            case 7: // sports
                favWizard = PreferenceHelper.getInstance().getWizardSports();
                break;
            case 8: // athlete
                favWizard = PreferenceHelper.getInstance().getWizardAthletes();
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(favWizard)) {
            switch (favouriteType) {
                case 6:
                    returnValue = 1;
                    break;
                case 7:
                case 8:
                    // Counting separators rather than splitting means empty segments count too, so
                    // "3||27" gives 3.
                    final Pattern MY_PATTERN = Pattern.compile("\\|");
                    Matcher mat = MY_PATTERN.matcher(favWizard);
                    int count = 0;
                    while (mat.find()) {
                        count++;
                    }
                    returnValue = count + 1;
                    break;
                default:
                    break;
            }
        }

        return returnValue;
    }

    /**
     * A null data argument always triggers the fallback, so this reads the stored preference for
     * the type.
     */
    public static ArrayList<String> getFavouriteList(int favouriteType) {
        return getFavouriteList(favouriteType, null);
    }

    /**
     * Splits data on '|' into a new list; when data is null or empty it falls back to the stored
     * string for types 6, 7 or 8. An unknown type with no data gives an empty list. Because
     * String.split drops trailing empty strings, "4|9|" yields [4, 9].
     */
    public static ArrayList<String> getFavouriteList(int favouriteType, String data) {
        if (TextUtils.isEmpty(data)) {
            switch (favouriteType) {
                case 6:
                    data = PreferenceHelper.getInstance().getWizardCountry();
                    break;
                case 7:
                    data = PreferenceHelper.getInstance().getWizardSports();
                    break;
                case 8:
                    data = PreferenceHelper.getInstance().getWizardAthletes();
                    break;
                default:
                    break;
            }
        }

        final ArrayList<String> favouriteList = new ArrayList<>();

        if (!TextUtils.isEmpty(data)) {
            final String delim = "\\|";
            favouriteList.addAll(Arrays.asList(data.split(delim)));
        }

        return favouriteList;
    }

    /**
     * Reports what adding typeValue as an athlete favourite would yield, without saving anything.
     * The checks run in order, so an empty value gives NO_DATA before any preference is read, and
     * an athlete already stored gives ALREADY_HAVE even when the list is full; only a new value is
     * compared against ATHLETES_MAX_COUNT, using the count from getFavouriteCount(8).
     */
    public static String getWizardAthleteStatus(String typeValue) {
        String returnStatus;

        if (TextUtils.isEmpty(typeValue)) { // value is null
            returnStatus = FavouriteSaveStatus.NO_DATA.getStatus();
        } else if (isFavourite(PreferenceHelper.getInstance().getWizardAthletes(), typeValue)) { // Athlete info is already exist.
            returnStatus = FavouriteSaveStatus.ALREADY_HAVE.getStatus();
        } else if (FavouriteUtil.getFavouriteCount(8) >= CommonConsts.ATHLETES_MAX_COUNT) { // if number of saved athlete is already 5.
            returnStatus = FavouriteSaveStatus.OVER_MAX_COUNT.getStatus();
        } else {
            returnStatus = FavouriteSaveStatus.SAVE_SUCCESS.getStatus();
        }

        return returnStatus;
    }

    /**
     * Returns the stored string for the type with value appended (isSelected) or removed (not
     * selected); it does not write the preference. Adding "4" to "1|2" gives "1|2|4", and adding
     * does not check for duplicates. An empty or null type returns "", and an unknown type starts
     * from "", so adding returns just value.
     */
    public static String makeFavoriteBody(final String type, boolean isSelected, String value) {
        String preId = "";

        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case SettingsConstants.REQUEST_TYPE_COUNTRY: // country
                    preId = PreferenceHelper.getInstance().getWizardCountry();
                    break;
                case SettingsConstants.REQUEST_TYPE_SPORTS: // sports
                    preId = PreferenceHelper.getInstance().getWizardSports();
                    break;
                case SettingsConstants.REQUEST_TYPE_ATHLETES: // athlete
                    preId = PreferenceHelper.getInstance().getWizardAthletes();
                    break;
                default:
                    break;
            }

            if (isSelected) { // favorite is selected.
                if (TextUtils.isEmpty(preId)) {
                    preId = value;
                } else {
                    preId += "|" + value;
                }
            } else {
                if (!TextUtils.isEmpty(preId)) {
                    // Removal matches whole tokens, so removing "1" from "1|12" keeps "12".
                    final String[] preIdList = preId.split("[|]");

                    // With a single stored token the result is "" only if it matches value;
                    // otherwise the string comes back unchanged.
                    if (preIdList.length == 1) { // saved value will be null when data is only one.
                        if (preIdList[0].equals(value)) {
                            preId = "";
                        }
                    } else {
                        // if favorite is not selected. it needs to find first, remove and add a string.
                        String changeData = "";

                        // Every token equal to value is dropped and each survivor gets a trailing
                        // '|': removing "2" from "1|2|3" builds "1|3|", which the trim below turns
                        // into "1|3".
                        for (String element : preIdList) {
                            if (!element.equals(value)) {
                                changeData += element + "|";
                            }
                        }

                        // if last character has "|", remove last character.
                        if (!TextUtils.isEmpty(changeData) && changeData.charAt(changeData.length() - 1) == '|') {
                            changeData = changeData.substring(0, changeData.length() - 1);
                        }

                        preId = changeData;
                    }
                }
            }
        }

        return preId;
    }

    /**
     * Splits the stored string on '|' and looks for an exact token, so "12" is not found in
     * "112|3". An empty id always gives false, and empty stored data gives false for any id.
     */
    public static boolean isFavourite(String preferenceDatas, String id) {
        boolean returnResult;

        if (TextUtils.isEmpty(id)) {
            returnResult = false;
        } else {

            final ArrayList<String> favouriteList = new ArrayList<>();

            if (!TextUtils.isEmpty(preferenceDatas)) {
                final String delim = "\\|";
                favouriteList.addAll(Arrays.asList(preferenceDatas.split(delim)));
            }

            returnResult = favouriteList.contains(id);
        }

        return returnResult;
    }

    /**
     * Checks that the favoritesSave part of a server response carries the same value now stored
     * for its type, logging the outcome either way. A null response, body or favoritesSave, or a
     * null value, counts as out of sync. With an empty or unknown type the stored side stays "",
     * so only an empty value matches.
     */
    public static boolean isEqualsPreference(ServerProtocolBase response) {
        final String logMsg = "Favourite ";
        boolean isSync = true;
        String debugMsg = "";
        String typeName = "";

        if (response != null && response.body != null && response.body.favoritesSave != null) {
            final String type = response.body.favoritesSave.favorites_type;
            final String value = response.body.favoritesSave.favorites_value;

            String preferenceValue = "";

            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    case SettingsConstants.REQUEST_TYPE_COUNTRY:
                        typeName = "Country";
                        preferenceValue = PreferenceHelper.getInstance().getWizardCountry();
                        break;
                    case SettingsConstants.REQUEST_TYPE_SPORTS:
                        typeName = "Sports";
                        preferenceValue = PreferenceHelper.getInstance().getWizardSports();
                        break;
                    case SettingsConstants.REQUEST_TYPE_ATHLETES:
                        typeName = "Athletes";
                        preferenceValue = PreferenceHelper.getInstance().getWizardAthletes();
                        break;
                    default:
                        break;
                }
            }

            // Comparison is exact equality of the whole pipe-delimited string, so the same IDs in
            // a different order count as out of sync.
            if (value == null || !preferenceValue.equals(value)) {
                isSync = false;
            }
        } else {
            isSync = false;
        }

        if (isSync) {
            debugMsg = logMsg + typeName + " - Server data was synchronized with preference successfully.";
            SBDebugLog.i(logTag, debugMsg);
        } else {
            debugMsg = logMsg + typeName + " - Server favourite data isn't equals with preference data. It should request again.";
            SBDebugLog.i(logTag, debugMsg);
        }

        return isSync;
    }

    /**
     * Returns null rather than "" for an empty or unrecognised type; requestFavourite sends this
     * result as favorites_value.
     */
    public static String getPreferenceFromType(String favoriteType) {
        String returnValue = null;

        if (!TextUtils.isEmpty(favoriteType)) {
            switch (favoriteType) {
                case SettingsConstants.REQUEST_TYPE_COUNTRY:
                    returnValue = PreferenceHelper.getInstance().getWizardCountry();
                    break;
                case SettingsConstants.REQUEST_TYPE_SPORTS:
                    returnValue = PreferenceHelper.getInstance().getWizardSports();
                    break;
                case SettingsConstants.REQUEST_TYPE_ATHLETES:
                    returnValue = PreferenceHelper.getInstance().getWizardAthletes();
                    break;
                default:
                    break;
            }
        }

        return returnValue;
    }

    /**
     * Marks the type as not synced, makes sure push registration is in place, then posts the type
     * and its full stored value as JSON. The sync flag is cleared even when no request is sent
     * because activity is null or GCM registration reports false; an empty type does nothing at
     * all.
     */
    public static void requestFavourite(final Activity activity, final String type) {
        if (!TextUtils.isEmpty(type)) {
            PreferenceHelper.getInstance().setFavouriteSyncWithServer(type, false);
            boolean isGCM = true;

            // check whether GCM push is working.
            if (!BuildConst.APP_BUILD_TYPE.equals(BuildConst.APP_TYPE_CH)) {
                isGCM = GCMManager.getInstance(activity).registerIfNeeded();
            } else { // china Baidu push
                // If push does not register with Baidu, try again register.
                if (TextUtils.isEmpty(PushStorage.getRegistrationId(activity))) {
                    BaiduPushManager.getInstance(activity)
                            .initWithApiKey();
                }

                isGCM = true;
            }

            if (activity != null && isGCM) {
                final PostRequestData data = new PostRequestData();
                data.uuid = "/favorites/favoritesSave";
                data.activity = activity;
                data.isMultiListener = true;

                // make request body
                final ReqBaseBody reqBody = new ReqBaseBody();
                reqBody.body.favorites_type = type;
                // The whole current list is sent, not a single change, so the server receives
                // exactly what the preference holds at call time.
                reqBody.body.favorites_value = FavouriteUtil.getPreferenceFromType(
                        reqBody.body.favorites_type
                );

                // convert to json object using gson
                final Gson gson = new Gson();
                data.body = gson.toJson(reqBody, ReqBaseBody.class);

                RequestHelper.getInstance().requestPostData(data);
            }
        }
    }

    /**
     * Method to apply response value for push setting to Simba Preference
     *
     * @param response - response element
     */
    public static void setPushValueFollowResponse(ProtocolBase response) {
        if (response != null && response instanceof PushSettingElement) {

            final PushSettingElement data = (PushSettingElement) response;

            // Empty or missing flags are written back as "Y" into the response object itself
            // before saving, so anything reading this response afterwards sees the defaults.
            if (data.body != null && data.body.pushSetting != null) {
                // if data is null, value was set to default as "Y".
                data.body.pushSetting.push_yn =
                        TextUtils.isEmpty(data.body.pushSetting.push_yn) ? "Y" : data.body.pushSetting.push_yn;
                data.body.pushSetting.game_result_yn =
                        TextUtils.isEmpty(data.body.pushSetting.game_result_yn) ? "Y" : data.body.pushSetting.game_result_yn;
                data.body.pushSetting.athlete_result_yn =
                        TextUtils.isEmpty(data.body.pushSetting.athlete_result_yn) ? "Y" : data.body.pushSetting.athlete_result_yn;
                data.body.pushSetting.country_medal_yn =
                        TextUtils.isEmpty(data.body.pushSetting.country_medal_yn) ? "Y" : data.body.pushSetting.country_medal_yn;
                data.body.pushSetting.sports_medal_yn =
                        TextUtils.isEmpty(data.body.pushSetting.sports_medal_yn) ? "Y" : data.body.pushSetting.sports_medal_yn;
                data.body.pushSetting.athlete_medal_yn =
                        TextUtils.isEmpty(data.body.pushSetting.athlete_medal_yn) ? "Y" : data.body.pushSetting.athlete_medal_yn;

                // Only the exact string "Y" turns a setting on; "N", "y" or any other text turns
                // it off.
                PreferenceHelper.getInstance().setNotificationAll("Y".equals(data.body.pushSetting.push_yn));

                // save sub-noti information ...
                PreferenceHelper.getInstance().setNotificationGameResultSports("Y".equals(data.body.pushSetting.game_result_yn));
                PreferenceHelper.getInstance().setNotificationGameResultAthletes("Y".equals(data.body.pushSetting.athlete_result_yn));
                PreferenceHelper.getInstance().setNotificationNewMedalCountry("Y".equals(data.body.pushSetting.country_medal_yn));
                PreferenceHelper.getInstance().setNotificationNewMedalSports("Y".equals(data.body.pushSetting.sports_medal_yn));
                PreferenceHelper.getInstance().setNotificationNewMedalAthletes("Y".equals(data.body.pushSetting.athlete_medal_yn));
            }

        }
    }
}

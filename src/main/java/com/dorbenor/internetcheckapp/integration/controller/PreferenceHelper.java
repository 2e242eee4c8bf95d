/*
 * Keeps the app's user settings in one Android SharedPreferences file named after the package,
 * caching most values in static fields and leaving some to be read from storage on every call. The
 * constructor loads every cached field from storage with a default for each missing key, and
 * getInstance or getNewInstance runs it. Each setter of a cached value compares the new value with
 * the cache, writes through the inherited addSharedpreference with a one-letter type code, and
 * then updates the cache. Wizard, notification and favourite-sync settings use an "_og" key while
 * the current competition code is "OG2016" and a "_pg" key otherwise, so set the competition code
 * before you read or write them.
 */
package com.dorbenor.internetcheckapp.integration.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.ConfigConstants;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;

import java.util.ArrayList;

/**
 * コンポーネント内の共有プリファレンス
 * <p>
 * Shared preference for components
 * <p>
 * <p>
 * 共有プリファレンスへの保存/読み出しに関する処理を集約したクラス。
 */
public class PreferenceHelper extends AbsSharedPreference {
    /**
     * Built once, when the class loads, from the application context's package name, so the
     * application context must already exist by then; every read and write here targets this one
     * file.
     */
    private static final String prefsName =
            RioBaseApplication.getContext().getPackageName() + ".settings";
    /** 試合開始通知設定のキー */
    public static final String ALERT_SETTING_GAME_START = "setting.alert.gamestart";
    static final String TAG = PreferenceHelper.class.getSimpleName();
    /**
     * The single shared instance, created lazily by getInstance and replaced by getNewInstance.
     * All cached values live in static fields, so they are shared by every instance, old or new.
     */
    private static PreferenceHelper instance = null;
    /** 言語 設定値 */
    private static String languageInfo;
    /** 初回起動 設定値  true:初回起動(未引継) / false:引継済 */
    private static boolean firstRun;
    /** 聖火動画の視聴 設定値 */
    private static boolean torchVideoWatch;
    /** 利用規約 設定値 true:使用許諾済 / false:未使用許諾 */
    private static boolean agreeLicense;
    /** 次回起動時 最終表示モード 設定値 */
    private static String mainView;
    /** 最終スケジュール更新日時 設定値 */
    private static String lastScheduledDate;
    /** Paralympics機能 使用許諾設定値 true:使用許諾済 / false:未使用許諾 */
    private static boolean ableParalympics;
    /** ウィザード選択時間 設定値 */
    private static int wizardTime;
    /** ウィザード登録メールアドレス 設定値 */
    private static String wizardEmail;
    /** 自動更新設定値 */
    private static int autoRefreshFrequency;
    /** プッシュ送信ステータス 設定値 */
    private static int pushSendStatus;
    /** メダル獲得状況 設定値 */
    private static String medalInfo;
    /** 国別新着メダル 設定値 */
    private static String countrysNewMedal;
    /** 選手別新着メダル 設定値 */
    private static String athletesNewMedal;
    /** 競技別新着メダル 設定値 */
    private static String sportsNewMedal;
    /** 選手結果 設定値 */
    private static String athletesResult;
    /** 競技イベント 設定値 */
    private static String eventAlert;
    /** 試合開始通知 設定値 */
    private static String gameStart;
    /** アラート通知モード 設定値 */
    private static String alertNotify;
    /** 試合結果 設定値 */
    private static String gameResult;
    /** 現在の大会コード 設定値 */
    private static String curCompCode;
    /** S Translatorのxmlバージョン */
    private static int sTranslatorXmlVersion;
    /** S Translatorの原文言語 */
    private static String sTranslatorSourceLanguageCode;
    /** S Translatorの訳文言語 */
    private static String sTranslatorTargetLanguageCode;
    /** S Translatorのプリセット原文言語 */
    private static String presetSourceLanguageCode;
    /** S Translatorのプリセット訳文言語 */
    private static String presetTargetLanguageCode;
    /** 聖火PDFのURL 設定値 */
    private static String pdfUrl;
    /** 聖火PDFのサイズ 設定値 */
    private static String pdfSize;
    /** ライブ配信の視聴状況 設定値 */
    private static boolean watchLive;

    /** マスタデータベースのバージョン */
    private static String masterDbVersion;
    /**
     * Patch level of the master database, stored apart from the base version;
     * getMasterDBPatchVersion returns null while it is empty.
     */
    private static String masterDbPatchVersion;

    /**
     * Reloads every static cache from storage, so creating a new instance drops any cached value
     * that differs from what is stored and replaces it with the stored value or the default.
     */
    private PreferenceHelper() {
        SharedPreferences pref = openPreferences();

        // Torch relay builds keep their language under a separate key, so the two build types
        // never share a language choice; both default to the English code from LangCode.
        if (BuildConst.IS_TORCH_RELAY) {
            languageInfo = pref.getString("settings.language.tr", LangCode.ENG.getCode());
        } else {
            languageInfo = pref.getString("settings.language", LangCode.ENG.getCode());
        }

        // First run defaults to true and license agreement also defaults to true when the key has
        // never been written, so a fresh install reads as agreed until setAgreeLicense(false)
        // stores otherwise.
        firstRun = pref.getBoolean("first_run", true);

        torchVideoWatch = pref.getBoolean("torch_video_watch", false);

        agreeLicense = pref.getBoolean("agree_license", true);

        ableParalympics =
                pref.getBoolean("able_paralympics", false);

        watchLive = pref.getBoolean("watch_live", false);

        // An absent key gives "NOW", which is the same value setMainView stores when handed null.
        mainView = pref.getString("main_view", "NOW");

        // This is the one string cache whose default is null rather than text;
        // getLastScheduledDate maps null, "" and "null" all to null.
        lastScheduledDate =
                pref.getString("global.last_scheduled_date", null);

        autoRefreshFrequency = pref.getInt("setting_auto_refresh",
                20000);
        // If "push_send" holds a value of another type, getInt throws ClassCastException. The
        // entry is then removed with a synchronous commit and the default is used, so the next
        // load reads the default without throwing.
        try {
            pushSendStatus = pref.getInt("push_send", 10001);
        } catch (ClassCastException c) {
            c.printStackTrace();
            pref.edit().remove("push_send").commit();
            pushSendStatus = 10001;
        }

        // Each alert setting defaults to "Y" when its key is absent, apart from the notify mode,
        // which defaults to "0".
        medalInfo = pref.getString("settings.alert.medalinfo", "Y");
        countrysNewMedal = pref.getString("settings.alert.countrymedal", "Y");
        athletesNewMedal = pref.getString("settings.alert.athletenewmedal", "Y");
        sportsNewMedal = pref.getString("settings.alert.sportnewmedal", "Y");
        athletesResult = pref.getString("settings.alert.athleteresult", "Y");
        eventAlert = pref.getString("settings.alert.event", "Y");
        gameStart = pref.getString("settings.alert.gamestart", "Y");
        alertNotify = pref.getString("settings.alert.notify", "0");
        gameResult = pref.getString("settings.alert.gameresult", "Y");

        wizardTime = pref.getInt("wizard_time", 0);
        wizardEmail = pref.getString("wizard_email", "");

        // The competition code decides which "_og" or "_pg" key the wizard, notification and
        // favourite-sync methods use; an absent key gives "OG2016", so those methods start on the
        // "_og" keys.
        curCompCode = pref.getString(
                "current_comp_code", "OG2016");

        // When the key is absent, the master database version falls back to the build constant
        // DB_MASTERVER rather than to an empty string.
        masterDbVersion = pref.getString(
                "masterdb.version", ConfigConstants.DB_MASTERVER);

        masterDbPatchVersion = pref.getString(
                "masterdb.patch.version", "");

        // The translator version defaults to 0 and the four language codes default to "", which
        // the setters below treat as unset, so the first set call always writes.
        sTranslatorXmlVersion = pref.getInt("s_translator_xml_version", 0);
        sTranslatorSourceLanguageCode = pref.getString("s_translator_top_language", "");
        sTranslatorTargetLanguageCode = pref.getString("s_translator_bottom_language", "");

        presetSourceLanguageCode = pref.getString("s_translator_p_top_language", "");
        presetTargetLanguageCode = pref.getString("s_translator_p_bottom_language", "");

        pdfUrl = pref.getString(
                "torch_pdf_url", "");
        pdfSize = pref.getString(
                "torch_pdf_size", "");
    }

    /**
     * PreferenceHelperクラスのインスタンスを取得します。
     *
     * @return シングルトンのPreferenceHelperクラスのインスタンス
     */
    public static PreferenceHelper getInstance() {
        // Lazy creation: the first call reads storage through the constructor, and later calls
        // return the cached instance without reading storage again.
        if (instance == null) {
            instance = new PreferenceHelper();
        }

        return instance;
    }

    /**
     * PreferenceHelperクラスのインスタンスを新たに生成して取得します。
     *
     * @return 新しく生成したPreferenceHelperクラスのインスタンス
     */
    public static PreferenceHelper getNewInstance() {
        // Always builds a fresh instance, which re-runs the constructor and reloads every static
        // cache from storage; use it when something outside this class may have changed the file.
        instance = new PreferenceHelper();

        return instance;
    }

    /**
     * 言語コードを設定します。
     *
     * @param languageInfo 言語コード
     */
    public void setLanguageInfo(String languageInfo, Runnable r) {
        // Writes only when the cached language is empty or differs from the argument. For example,
        // with "ENG" cached, a call with "ENG" does nothing at all, and the Runnable is not used.
        if (TextUtils.isEmpty(PreferenceHelper.languageInfo)
                || !PreferenceHelper.languageInfo.equals(languageInfo)) {
            // The key must match the one the constructor reads for this build type, or the choice
            // would not survive a restart.
            if (BuildConst.IS_TORCH_RELAY) {
                addSharedpreference("settings.language.tr",
                        languageInfo, 'S', prefsName, r);
            } else {
                addSharedpreference("settings.language",
                        languageInfo, 'S', prefsName, r);
            }

            // The cache is updated right after the write call, before the application-wide
            // settings below are derived from the new code.
            PreferenceHelper.languageInfo = languageInfo;

            // Besides storing the code, the app language code and locale configuration are
            // switched to match it, and the discipline colour map is built again.
            RioBaseApplication.appLangCode = LangCode.getCode(languageInfo);
            RioBaseApplication.setLocaleConfiguration(RioBaseApplication.appLangCode);//コンフィグを言語に一致させる

            SportsUtil.initDisciplineBackColorMap();
        }
    }

    /**
     * 言語情報を取得します。
     *
     * @return 言語コード
     */
    public String getLanguageInfo() {
        return languageInfo;
    }


    /**
     * メディアの検索ヒストリーを取得します。
     *
     * @return メディアの検索ヒストリー
     */
    public ArrayList<String> getMediaSearchHistory() {
        // Returns a new list, empty when nothing is stored, so the result is never null and the
        // caller may change it.
        return loadStringList("mediaSearchHistory");
    }

    /**
     * メディアの検索ヒストリーを設定します。
     *
     * @param mediaSearchWord メディアの検索ヒストリー
     */
    public void setMediaSearchHistory(ArrayList<String> mediaSearchWord) {
        // A null argument is ignored rather than clearing the stored history; pass an empty list
        // to clear it.
        if (mediaSearchWord != null) {
            // The caller's list is copied into a new ArrayList before it is stored with type code
            // 'A', so the stored value is an ArrayList even if the caller passed a subclass.
            ArrayList<String> list = new ArrayList<>();
            list.addAll(mediaSearchWord);
            addSharedpreference("mediaSearchHistory",
                    list, 'A', prefsName);
        }
    }

    /**
     * 国の検索ヒストリーを取得します。
     *
     * @return 国の検索ヒストリー
     */
    public ArrayList<String> getCountrySearchHistory() {
        // Same contract as getMediaSearchHistory, under the country history key.
        return loadStringList("countrySearchHistory");
    }

    /**
     * 国の検索ヒストリーを設定します。
     *
     * @param countrySearchWord 国の検索ヒストリー
     */
    public void setCountrySearchHistory(ArrayList<String> countrySearchWord) {
        // Null is ignored; otherwise the list is copied into a new ArrayList and stored with type
        // code 'A', as with media history.
        if (countrySearchWord != null) {
            ArrayList<String> list = new ArrayList<>();
            list.addAll(countrySearchWord);
            addSharedpreference("countrySearchHistory",
                    list, 'A', prefsName);
        }
    }

    /**
     * 選手の検索ヒストリーを取得します。
     *
     * @return 選手の検索ヒストリー
     */
    public ArrayList<String> getAthleteSearchHistory() {
        // Same contract as the other history getters, under the athlete history key.
        return loadStringList("athleteSearchHistory");
    }

    /**
     * 選手の検索ヒストリーを設定します。
     *
     * @param athleteSearchWord 選手の検索ヒストリー
     */
    public void setAthleteSearchHistory(ArrayList<String> athleteSearchWord) {
        // Null is ignored; otherwise the list is copied into a new ArrayList and stored with type
        // code 'A'.
        if (athleteSearchWord != null) {
            ArrayList<String> list = new ArrayList<>();
            list.addAll(athleteSearchWord);
            addSharedpreference("athleteSearchHistory",
                    list, 'A', prefsName);
        }
    }

    /**
     * コミュニティの検索ヒストリーを取得します。
     *
     * @return コミュニティの検索ヒストリー
     */
    public ArrayList<String> getCommunitySearchHistory() {
        // Same contract as the other history getters, under the community history key.
        return loadStringList("communitySearchHistory");
    }

    /**
     * コミュニティの検索ヒストリーを設定します。
     *
     * @param communitySearchWord コミュニティの検索ヒストリー
     */
    public void setCommunitySearchHistory(ArrayList<String> communitySearchWord) {
        // Null is ignored; otherwise the list is copied into a new ArrayList and stored with type
        // code 'A'.
        if (communitySearchWord != null) {
            ArrayList<String> list = new ArrayList<>();
            list.addAll(communitySearchWord);
            addSharedpreference("communitySearchHistory",
                    list, 'A', prefsName);
        }
    }

    /**
     * String型リストを取得します。
     *
     * @param key キー
     * @return ArrayList
     */
    private ArrayList<String> loadStringList(String key) {
        // Starts from an empty list and copies in whatever the 'A' read returns, so a missing key
        // gives an empty list instead of null.
        ArrayList<String> ret = new ArrayList<>();
        // The cast is unchecked; it relies on the key having been written by one of the list
        // setters above with type code 'A'.
        ArrayList<String> work = (ArrayList<String>)
                getSharedpreference(prefsName, key, 'A');
        if (work != null) {
            ret.addAll(work);
        }
        return ret;
    }


    /**
     * CMS APIのバージョン一覧を設定します。
     *
     * @param versionList CMS APIのバージョン一覧
     */
    public void setCMSApiVersion(ArrayList<PreferenceList.CMSVersionData> versionList) {
        // Null leaves the stored list as it was; otherwise a copy of the list is stored with type
        // code 'O', the same code getPreferenceCMSVersion reads it back with.
        if (versionList != null) {
            ArrayList<PreferenceList.CMSVersionData> list = new ArrayList<>();
            list.addAll(versionList);
            addSharedpreference("cms_api_version",
                    list, 'O', prefsName);
        }
    }

    /**
     * 指定したAPIのCMSバージョンを取得します。一覧が未保存の場合は"v1"を返します。
     *
     * @param apiName API名
     * @return バージョン
     */
    public String getPreferenceCMSVersion(final String apiName) {
        // Three outcomes. An empty or null name returns null. When no list has been stored, every
        // name returns "v1". When a list exists, the first entry whose name equals the argument
        // gives its version, and a name missing from the list returns null.
        if (!TextUtils.isEmpty(apiName)) {
            ArrayList<PreferenceList.CMSVersionData> work = (ArrayList<PreferenceList.CMSVersionData>)
                    getSharedpreference(prefsName, "cms_api_version", 'O');
            // Entries are checked in stored order and the first match wins, so with duplicate
            // names the earlier entry's version is returned.
            if (work != null) {
                for (PreferenceList.CMSVersionData data : work) {
                    if (apiName.equals(data.name)) {
                        return data.version;
                    }
                }
            } else {
                // The "v1" fallback applies only when no list is stored at all; once a list has
                // been saved, a name missing from it gives null rather than "v1".
                return "v1";
            }
        }
        return null;
    }

    /**
     * SharedPreferencesをオープンします。
     *
     * @return SharedPreferences
     */
    private SharedPreferences openPreferences() {
        // Opened in private mode on the same file name the setters pass as prefsName, so direct
        // reads here see the values that addSharedpreference writes.
        return RioBaseApplication.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * 初回起動設定を変更します。
     *
     * @param firstRun 初回起動
     */
    public void setIsFirstRun(boolean firstRun) {
        // Writes only when the flag actually changes; setting the cached value again does not
        // touch storage.
        if (PreferenceHelper.firstRun != firstRun) {
            addSharedpreference("first_run",
                    firstRun, 'B', prefsName);
            PreferenceHelper.firstRun = firstRun;
        }
    }

    /**
     * 初回起動設定を取得します。
     *
     * @return 初回起動
     */
    public boolean getIsFirstRun() {
        return firstRun;
    }

    /**
     * 利用規約設定を変更します。
     *
     * @param agreeLicense 利用規約
     */
    public void setAgreeLicense(boolean agreeLicense) {
        // As with first run, storage is written only on a change, and the cache is updated after
        // the write call.
        if (PreferenceHelper.agreeLicense != agreeLicense) {
            addSharedpreference("agree_license",
                    agreeLicense, 'B', prefsName);
            PreferenceHelper.agreeLicense = agreeLicense;
        }
    }

    /**
     * 利用規約設定を取得します。
     *
     * @return 利用規約
     */
    public boolean isAgreeLicense() {
        return agreeLicense;
    }

    /**
     * Paralympics機能設定を変更します。
     *
     * @param ableParalympics Paralympics機能
     */
    public void setAbleParalympics(boolean ableParalympics) {
        // Storage is written only on a change; the default from the constructor is false.
        if (PreferenceHelper.ableParalympics != ableParalympics) {
            addSharedpreference("able_paralympics",
                    ableParalympics, 'B', prefsName);
            PreferenceHelper.ableParalympics = ableParalympics;
        }
    }

    /**
     * Paralympics機能設定を取得します。
     *
     * @return Paralympics機能
     */
    public boolean isAbleParalympics() {
        return ableParalympics;
    }

    /**
     * ウィザードのYes、No状態を取得します。
     *
     * @return Yes、No状態
     */
    public String getWizardFinishStatus() {
        // This is read straight from storage with no cache, and gives null when never set.
        // Torch relay builds read the separate key that the setter writes.
        if (BuildConst.IS_TORCH_RELAY) {
            return openPreferences().getString(
                    "wizard_finish_status_tr", null);
        }
        return openPreferences().getString(
                "wizard_finish_status", null);
    }

    /**
     * メイン画面の表示モードを設定します。
     *
     * @param mainView 表示モード
     */
    public void setMainView(String mainView) {
        // Writes when the cached mode is empty or differs from the argument. A null argument
        // becomes "NOW", so with "NOW" cached, setMainView(null) writes "NOW" again.
        if (TextUtils.isEmpty(PreferenceHelper.mainView)
                || !PreferenceHelper.mainView.equals(mainView)) {
            if (mainView == null) {
                mainView = "NOW";
            }
            addSharedpreference("main_view",
                    mainView, 'S', prefsName);
            PreferenceHelper.mainView = mainView;
        }
    }

    /**
     * メイン画面の表示モードを取得します。
     *
     * @return 表示モード
     */
    public String getMainView() {
        return mainView;
    }

    /**
     * ウィザードのYes、No状態を設定します。
     *
     * @param wizardFinish Yes、No状態
     */
    public void setWizardFinishStatus(String wizardFinish) {
        // No cache and no change check: every call writes, and the value is passed on as given,
        // null included, unlike most string setters here.
        if (BuildConst.IS_TORCH_RELAY) {
            addSharedpreference("wizard_finish_status_tr",
                    wizardFinish, 'S', prefsName);
        } else {
            addSharedpreference("wizard_finish_status",
                    wizardFinish, 'S', prefsName);
        }
    }

    /**
     * ウィザードの選択時間を取得します。
     *
     * @return 選択時間
     */
    public int getWizardTime() {
        return wizardTime;
    }

    /**
     * ウィザードの選択時間を設定します。
     *
     * @param wizardTime 選択時間
     */
    public void setWizardTime(int wizardTime) {
        // Storage and cache change only when the value differs, and the application time zone is
        // then recomputed through TimeUtility after the cache holds the new value.
        if (PreferenceHelper.wizardTime != wizardTime) {
            addSharedpreference("wizard_time",
                    wizardTime, 'I', prefsName);
            PreferenceHelper.wizardTime = wizardTime;
            RioBaseApplication.timeZone = TimeUtility.getTimeZone();
        }
    }

    /**
     * 自動更新時間を取得します。
     *
     * @return 自動更新時間
     */
    public int getAutoRefreshFrequency() {
        return autoRefreshFrequency;
    }

    /**
     * 自動更新時間を設定します。
     *
     * @param autoRefreshFrequency 自動更新時間
     */
    public void setAutoRefreshFrequency(int autoRefreshFrequency) {
        // Storage is written only on a change; when the key is absent the constructor's default is
        // 20000.
        if (PreferenceHelper.autoRefreshFrequency != autoRefreshFrequency) {
            addSharedpreference("setting_auto_refresh",
                    autoRefreshFrequency, 'I', prefsName);
            PreferenceHelper.autoRefreshFrequency = autoRefreshFrequency;
        }
    }

    /**
     * ウィザードに登録されたメールアドレスを取得します。
     *
     * @return ウィザードに登録されたメールアドレス
     */
    public String getWizardEmail() {
        return wizardEmail;
    }

    /**
     * ウィザードに登録されたメールアドレスを設定します。
     *
     * @param wizardEmail ウィザードに登録されたメールアドレス
     */
    public void setWizardEmail(String wizardEmail) {
        // Null or empty input becomes "" before the comparison, so clearing an already empty email
        // causes no write.
        if (TextUtils.isEmpty(wizardEmail)) {
            wizardEmail = "";
        }
        // The argument is the receiver of equals, which works because it was set to "" above when
        // null.
        if (!wizardEmail.equals(PreferenceHelper.wizardEmail)) {
            addSharedpreference("wizard_email",
                    wizardEmail, 'S', prefsName);
            PreferenceHelper.wizardEmail = wizardEmail;
        }
    }

    /**
     * ウィザードに登録されている国の設定を取得
     *
     * @return 国名
     */
    public String getWizardCountry() {
        // Not cached: each call reads storage under the key for the current competition, so the
        // result follows whatever setCurCompCode last stored. The default is "".
        if (getCurCompCode().equals("OG2016")) {
            return openPreferences().getString(
                    "wizard_country_og", "");
        }

        return openPreferences().getString(
                "wizard_country_pg", "");
    }

    /**
     * ウィザードに登録されている国の設定を変更します。
     *
     * @param wizardCountry ウィザードで登録された国
     */
    public void setWizardCountry(String wizardCountry) {
        if (TextUtils.isEmpty(wizardCountry)) {
            wizardCountry = "";
        }
        // The competition code is read once into a local, so the key is fixed for this call; null
        // or empty input is stored as "".
        final String compCode = getCurCompCode();
        if ("OG2016".equals(compCode)) {
            addSharedpreference("wizard_country_og",
                    wizardCountry, 'S', prefsName);
        } else {
            addSharedpreference("wizard_country_pg",
                    wizardCountry, 'S', prefsName);
        }
    }

    /**
     * ウィザードに登録されている国の設定を変更します。
     *
     * @param wizardCountry ウィザードで登録された国
     */
    public void setWizardCountry(String wizardCountry, Runnable r) {
        // Same as the one-argument form, except the Runnable is handed on to addSharedpreference.
        if (TextUtils.isEmpty(wizardCountry)) {
            wizardCountry = "";
        }
        final String compCode = getCurCompCode();
        if ("OG2016".equals(compCode)) {
            addSharedpreference("wizard_country_og",
                    wizardCountry, 'S', prefsName, r);
        } else {
            addSharedpreference("wizard_country_pg",
                    wizardCountry, 'S', prefsName, r);
        }
    }

    /**
     * ウィザードに登録されている競技の設定を取得
     *
     * @return 競技コード
     */
    public String getWizardSports() {
        // Reads storage on each call under the "_og" or "_pg" key for the current competition; an
        // absent key gives "".
        if ("OG2016".equals(getCurCompCode())) {
            return openPreferences().getString(
                    "wizard_sports_og", "");
        }

        return openPreferences().getString(
                "wizard_sports_pg", "");
    }

    /**
     * ウィザードに登録されている競技の設定を変更します。
     *
     * @param wizardSports ウィザードで登録された競技
     */
    public void setWizardSports(String wizardSports) {
        if (TextUtils.isEmpty(wizardSports)) {
            wizardSports = "";
        }

        // Every call writes, with no change check; null or empty input is stored as "".
        if ("OG2016".equals(getCurCompCode())) {
            addSharedpreference("wizard_sports_og",
                    wizardSports, 'S', prefsName);
        } else {
            addSharedpreference("wizard_sports_pg",
                    wizardSports, 'S', prefsName);
        }
    }

    /**
     * ウィザードに登録されている競技の設定を変更します。
     *
     * @param wizardSports ウィザードで登録された競技
     */
    public void setWizardSports(String wizardSports, Runnable r) {
        // Same as the one-argument form, except the Runnable is handed on to addSharedpreference.
        if (TextUtils.isEmpty(wizardSports)) {
            wizardSports = "";
        }

        if ("OG2016".equals(getCurCompCode())) {
            addSharedpreference("wizard_sports_og",
                    wizardSports, 'S', prefsName, r);
        } else {
            addSharedpreference("wizard_sports_pg",
                    wizardSports, 'S', prefsName, r);
        }
    }

    /**
     * ウィザードに登録されている選手の設定を取得
     *
     * @return 選手
     */
    public String getWizardAthletes() {
        // Reads storage on each call under the competition-specific key; an absent key gives "".
        if ("OG2016".equals(getCurCompCode())) {
            return openPreferences()
                    .getString("wizard_athletes_og", "");
        } else {
            return openPreferences()
                    .getString("wizard_athletes_pg", "");
        }
    }

    /**
     * ウィザードに登録されている選手の設定を変更します。
     *
     * @param wizardAthletes ウィザードで登録された選手
     */
    public void setWizardAthletes(String wizardAthletes) {
        // Every call writes under the key for the current competition; null or empty input is
        // stored as "".
        if (TextUtils.isEmpty(wizardAthletes)) {
            wizardAthletes = "";
        }
        if ("OG2016".equals(getCurCompCode())) {
            addSharedpreference("wizard_athletes_og",
                    wizardAthletes, 'S', prefsName);
        } else {
            addSharedpreference("wizard_athletes_pg",
                    wizardAthletes, 'S', prefsName);
        }
    }

    /**
     * ウィザードに登録されている選手の設定を変更します。
     *
     * @param wizardAthletes ウィザードで登録された選手
     */
    public void setWizardAthletes(String wizardAthletes, Runnable r) {
        // Same as the one-argument form, except the Runnable is handed on to addSharedpreference.
        if (TextUtils.isEmpty(wizardAthletes)) {
            wizardAthletes = "";
        }
        if ("OG2016".equals(getCurCompCode())) {
            addSharedpreference("wizard_athletes_og",
                    wizardAthletes, 'S', prefsName, r);
        } else {
            addSharedpreference("wizard_athletes_pg",
                    wizardAthletes, 'S', prefsName, r);
        }
    }

    /**
     * Writes when the cache is null or empty or differs from the argument; null is stored as "",
     * which getLastScheduledDate then reports as null.
     */
    public void setLastScheduledDate(String scheduledDate) {
        if (TextUtils.isEmpty(PreferenceHelper.lastScheduledDate)
                || !PreferenceHelper.lastScheduledDate.equals(scheduledDate)) {
            if (scheduledDate == null) {
                scheduledDate = "";
            }

            addSharedpreference("global.last_scheduled_date",
                    scheduledDate, 'S', prefsName);
            PreferenceHelper.lastScheduledDate = scheduledDate;
        }
    }

    /**
     * This flag and the five that follow are read straight from storage on every call, default to
     * true when absent and split by competition into "_og" and "_pg" keys.
     */
    public boolean isNotificationAll() {

        boolean retValue;
        if (getCurCompCode().equals("OG2016")) {
            retValue = openPreferences()
                    .getBoolean("notification_all_og", true);
        } else {
            retValue = openPreferences()
                    .getBoolean("notification_all_pg", true);
        }

        return retValue;
    }

    /**
     * 全通知の設定を変更します。
     *
     * @param checked 有効/無効
     */
    public void setNotificationAll(boolean checked) {

        // Notification setters keep no cache and write on every call, even when the value is
        // unchanged.
        if (getCurCompCode().equals("OG2016")) {
            addSharedpreference("notification_all_og",
                    checked, 'B', prefsName);
        } else {
            addSharedpreference("notification_all_pg",
                    checked, 'B', prefsName);
        }

    }

    /**
     * Defaults to true; the key follows the competition code in effect at the time of the call.
     */
    public boolean isNotificationGameResultSports() {
        boolean retValue;
        if (getCurCompCode().equals("OG2016")) {
            retValue = openPreferences().getBoolean("notification_game_sports_og", true);
        } else {
            retValue = openPreferences().getBoolean("notification_game_sports_pg", true);
        }

        return retValue;
    }

    /**
     * 競技別試合結果通知の設定を変更します。
     *
     * @param checked 有効/無効
     */
    public void setNotificationGameResultSports(boolean checked) {

        // Written on every call under the key for the current competition.
        if (getCurCompCode().equals("OG2016")) {
            addSharedpreference("notification_game_sports_og",
                    checked, 'B', prefsName);
        } else {
            addSharedpreference("notification_game_sports_pg",
                    checked, 'B', prefsName);
        }
    }

    /**
     * Defaults to true when the competition's key is absent.
     */
    public boolean isNotificationGameResultAthletes() {
        boolean retValue;
        if (getCurCompCode().equals("OG2016")) {
            retValue = openPreferences().getBoolean("notification_game_athletes_og", true);
        } else {
            retValue = openPreferences().getBoolean("notification_game_athletes_pg", true);
        }

        return retValue;
    }

    /**
     * 選手別試合結果通知の設定を変更します。
     *
     * @param checked 有効/無効
     */
    public void setNotificationGameResultAthletes(boolean checked) {

        // Written on every call under the key for the current competition.
        if (getCurCompCode().equals("OG2016")) {
            addSharedpreference("notification_game_athletes_og",
                    checked, 'B', prefsName);
        } else {
            addSharedpreference("notification_game_athletes_pg",
                    checked, 'B', prefsName);
        }

    }

    /**
     * Defaults to true when the competition's key is absent.
     */
    public boolean isNotificationNewMedalCountry() {


        boolean retValue;
        if (getCurCompCode().equals("OG2016")) {
            retValue = openPreferences().getBoolean("notification_new_country_og", true);
        } else {
            retValue = openPreferences().getBoolean("notification_new_country_pg", true);
        }

        return retValue;
    }

    /**
     * 国別新着メダル通知の設定を変更します。
     *
     * @param checked 有効/無効
     */
    public void setNotificationNewMedalCountry(boolean checked) {

        // Written on every call; a competition change afterwards makes the getter read the other
        // key.
        if (getCurCompCode().equals("OG2016")) {
            addSharedpreference("notification_new_country_og",
                    checked, 'B', prefsName);
        } else {
            addSharedpreference("notification_new_country_pg",
                    checked, 'B', prefsName);
        }
    }

    /**
     * Defaults to true when the competition's key is absent.
     */
    public boolean isNotificationNewMedalSports() {
        boolean retValue;
        if (getCurCompCode().equals("OG2016")) {
            retValue = openPreferences().getBoolean("notification_new_sports_og", true);
        } else {
            retValue = openPreferences().getBoolean("notification_new_sports_pg", true);
        }

        return retValue;
    }

    /**
     * 競技別新着メダル通知の設定を変更します。
     *
     * @param checked 有効/無効
     */
    public void setNotificationNewMedalSports(boolean checked) {

        // Written on every call under the key for the current competition.
        if (getCurCompCode().equals("OG2016")) {
            addSharedpreference("notification_new_sports_og",
                    checked, 'B', prefsName);
        } else {
            addSharedpreference("notification_new_sports_pg",
                    checked, 'B', prefsName);
        }

    }

    /**
     * Defaults to true when the competition's key is absent.
     */
    public boolean isNotificationNewMedalAthletes() {
        boolean retValue;
        if (getCurCompCode().equals("OG2016")) {
            retValue = openPreferences().getBoolean("notification_new_athletes_og", true);
        } else {
            retValue = openPreferences().getBoolean("notification_new_athletes_pg", true);
        }

        return retValue;
    }

    /**
     * 選手別新着メダル通知の設定を変更します。
     *
     * @param checked 有効/無効
     */
    public void setNotificationNewMedalAthletes(boolean checked) {

        // Written on every call under the key for the current competition.
        if (getCurCompCode().equals("OG2016")) {
            addSharedpreference("notification_new_athletes_og",
                    checked, 'B', prefsName);
        } else {
            addSharedpreference("notification_new_athletes_pg",
                    checked, 'B', prefsName);
        }

    }

    public String getLastScheduledDate() {
        // 空文字および文字列"null"は未設定として扱う
        return (lastScheduledDate != null && !lastScheduledDate.isEmpty() && !lastScheduledDate.equals("null"))
                ? lastScheduledDate : null;
    }

    /**
     * The alert setters below follow one pattern: write when the cache is empty or differs, store
     * null as "", then update the cache. Because an empty cache always triggers, setting "" again
     * writes again.
     */
    public void setMedalInfo(String pref) {
        if (TextUtils.isEmpty(PreferenceHelper.medalInfo) || !PreferenceHelper.medalInfo.equals(pref)) {
            if (pref == null) {
                pref = "";
            }

            addSharedpreference("settings.alert.medalinfo",
                    pref, 'S', prefsName);
            PreferenceHelper.medalInfo = pref;
        }
    }

    public String getMedalInfo() {
        return medalInfo;
    }


    /**
     * Same pattern as setMedalInfo for the country new-medal alert; the constructor default is
     * "Y".
     */
    public void setCountrysNewMedal(String pref) {
        if (TextUtils.isEmpty(PreferenceHelper.countrysNewMedal) || !PreferenceHelper.countrysNewMedal.equals(pref)) {
            if (pref == null) {
                pref = "";
            }

            addSharedpreference("settings.alert.countrymedal",
                    pref, 'S', prefsName);
            PreferenceHelper.countrysNewMedal = pref;
        }
    }

    public String getCountrysNewMedal() {
        return countrysNewMedal;
    }

    /**
     * Same pattern as setMedalInfo for the athlete new-medal alert.
     */
    public void setAthletesNewMedal(String pref) {
        if (TextUtils.isEmpty(PreferenceHelper.athletesNewMedal) || !PreferenceHelper.athletesNewMedal.equals(pref)) {
            if (pref == null) {
                pref = "";
            }

            addSharedpreference("settings.alert.athletenewmedal",
                    pref, 'S', prefsName);
            PreferenceHelper.athletesNewMedal = pref;
        }
    }

    public String getAthletesNewMedal() {
        return athletesNewMedal;
    }

    /**
     * Same pattern as setMedalInfo for the sport new-medal alert.
     */
    public void setSportsNewMedal(String pref) {
        if (TextUtils.isEmpty(PreferenceHelper.sportsNewMedal) || !PreferenceHelper.sportsNewMedal.equals(pref)) {
            if (pref == null) {
                pref = "";
            }

            addSharedpreference("settings.alert.sportnewmedal",
                    pref, 'S', prefsName);
            PreferenceHelper.sportsNewMedal = pref;
        }
    }

    public String getSportsNewMedal() {
        return sportsNewMedal;
    }

    /**
     * Same pattern as setMedalInfo for the athlete result alert.
     */
    public void setAthletesResult(String pref) {
        if (TextUtils.isEmpty(PreferenceHelper.athletesResult) || !PreferenceHelper.athletesResult.equals(pref)) {
            if (pref == null) {
                pref = "";
            }

            addSharedpreference("settings.alert.athleteresult",
                    pref, 'S', prefsName);
            PreferenceHelper.athletesResult = pref;
        }
    }

    public String getAthletesResult() {
        return athletesResult;
    }

    /**
     * Same pattern as setMedalInfo for the event alert.
     */
    public void setEventAlert(String pref) {
        if (TextUtils.isEmpty(PreferenceHelper.eventAlert) || !PreferenceHelper.eventAlert.equals(pref)) {
            if (pref == null) {
                pref = "";
            }

            addSharedpreference("settings.alert.event",
                    pref, 'S', prefsName);
            PreferenceHelper.eventAlert = pref;
        }
    }

    public String getEventAlert() {
        return eventAlert;
    }

    /**
     * Same pattern as setMedalInfo; it writes "settings.alert.gamestart", the key the constructor
     * reads.
     */
    public void setGameStart(String pref) {
        if (TextUtils.isEmpty(PreferenceHelper.gameStart) || !PreferenceHelper.gameStart.equals(pref)) {
            if (pref == null) {
                pref = "";
            }

            addSharedpreference("settings.alert.gamestart",
                    pref, 'S', prefsName);
            PreferenceHelper.gameStart = pref;
        }
    }

    public String getGameStart() {
        return gameStart;
    }

    /**
     * Same pattern as setMedalInfo; the notify mode defaults to "0" rather than "Y".
     */
    public void setAlertNotify(String pref) {
        if (TextUtils.isEmpty(PreferenceHelper.alertNotify) || !PreferenceHelper.alertNotify.equals(pref)) {
            if (pref == null) {
                pref = "";
            }

            addSharedpreference("settings.alert.notify",
                    pref, 'S', prefsName);
            PreferenceHelper.alertNotify = pref;
        }
    }

    public String getAlertNotify() {
        return alertNotify;
    }

    /**
     * Same pattern as setMedalInfo for the game result alert.
     */
    public void setGameResult(String pref) {
        if (TextUtils.isEmpty(PreferenceHelper.gameResult) || !PreferenceHelper.gameResult.equals(pref)) {
            if (pref == null) {
                pref = "";
            }

            addSharedpreference("settings.alert.gameresult",
                    pref, 'S', prefsName);
            PreferenceHelper.gameResult = pref;
        }
    }

    public String getGameResult() {
        return gameResult;
    }

    /**
     * Changing the code redirects every competition-specific getter and setter to the other key
     * set at once. Null is stored as "", which is not "OG2016" and therefore selects the "_pg"
     * keys.
     */
    public void setCurCompCode(String code) {
        if (TextUtils.isEmpty(PreferenceHelper.curCompCode)
                || !PreferenceHelper.curCompCode.equals(code)) {
            if (code == null) {
                code = "";
            }
            addSharedpreference("current_comp_code",
                    code, 'S', prefsName);
            PreferenceHelper.curCompCode = code;
        }
    }

    public String getCurCompCode() {
        return curCompCode;
    }

    /**
     * S Translatorのxmlバージョンを変更します。
     *
     * @param xmlTransVersion S Translatorのxmlバージョン
     */
    public void setSTranslatorXmlVersion(int xmlTransVersion) {
        // Storage is written only when the version changes; the constructor's default is 0.
        if (PreferenceHelper.sTranslatorXmlVersion != xmlTransVersion) {
            addSharedpreference("s_translator_xml_version",
                    xmlTransVersion, 'I', prefsName);
            PreferenceHelper.sTranslatorXmlVersion = xmlTransVersion;
        }
    }

    /**
     * S Translatorのxmlバージョンを取得します。
     *
     * @return S Translatorのxmlバージョン
     */
    public int getSTranslatorXmlVersion() {
        return sTranslatorXmlVersion;
    }

    /**
     * S Translatorの原文言語を設定します。
     *
     * @param sourceLang 原文言語
     */
    public void setSTranslatorSourceLanguageCode(String sourceLang) {
        // Writes when the cached code is empty or differs from the argument; null is stored as "".
        if (TextUtils.isEmpty(PreferenceHelper.sTranslatorSourceLanguageCode)
                || !PreferenceHelper.sTranslatorSourceLanguageCode.equals(sourceLang)) {
            if (sourceLang == null) {
                sourceLang = "";
            }
            addSharedpreference("s_translator_top_language",
                    sourceLang, 'S', prefsName);
            PreferenceHelper.sTranslatorSourceLanguageCode = sourceLang;
        }
    }

    /**
     * S Translatorの原文言語を取得します。
     *
     * @return S Translatorの原文言語
     */
    public String getSTranslatorSourceLanguageCode() {
        return sTranslatorSourceLanguageCode;
    }

    /**
     * S Translatorの訳文言語を設定します。
     *
     * @param targetLang 訳文言語
     */
    public void setSTranslatorTargetLanguageCode(String targetLang) {
        // Same write rule as the source language: empty cache or a different value triggers a
        // write, and null becomes "".
        if (TextUtils.isEmpty(PreferenceHelper.sTranslatorTargetLanguageCode)
                || !PreferenceHelper.sTranslatorTargetLanguageCode.equals(targetLang)) {
            if (targetLang == null) {
                targetLang = "";
            }
            addSharedpreference("s_translator_bottom_language",
                    targetLang, 'S', prefsName);
            PreferenceHelper.sTranslatorTargetLanguageCode = targetLang;
        }
    }

    /**
     * S Translatorの訳文言語を取得します。
     *
     * @return S Translatorの訳文言語
     */
    public String getSTranslatorTargetLanguageCode() {
        return sTranslatorTargetLanguageCode;
    }

    /**
     * S Translatorのプリセット原文言語を設定します。
     *
     * @param lang プリセット原文言語
     */
    public void setSTranslatorPresetSourceLanguageCode(String lang) {
        // Same write rule, using the preset source key, kept apart from the current source
        // language.
        if (TextUtils.isEmpty(presetSourceLanguageCode)
                || !presetSourceLanguageCode.equals(lang)) {
            if (lang == null) {
                lang = "";
            }
            addSharedpreference("s_translator_p_top_language",
                    lang, 'S', prefsName);
            presetSourceLanguageCode = lang;
        }
    }

    /**
     * S Translatorのプリセット原文言語を取得します。
     *
     * @return プリセット原文言語
     */
    public String getSTranslatorPresetSourceLanguageCode() {
        return presetSourceLanguageCode;
    }

    /**
     * S Translatorのプリセット訳文言語を設定します。
     *
     * @param lang プリセット訳文言語
     */
    public void setSTranslatorPresetTargetLanguageCode(String lang) {
        // Same write rule, using the preset target key.
        if (TextUtils.isEmpty(presetTargetLanguageCode)
                || !presetTargetLanguageCode.equals(lang)) {
            if (lang == null) {
                lang = "";
            }
            addSharedpreference("s_translator_p_bottom_language",
                    lang, 'S', prefsName);
            presetTargetLanguageCode = lang;
        }
    }

    /**
     * S Translatorのプリセット訳文言語を取得します。
     *
     * @return プリセット訳文言語
     */
    public String getSTranslatorPresetTargetLanguageCode() {
        return presetTargetLanguageCode;
    }

    /**
     * 聖火動画の視聴設定を取得します。
     *
     * @return 視聴状態
     */
    public boolean getTorchVideoWatchCheck() {
        return torchVideoWatch;
    }

    /**
     * 聖火動画の視聴設定を変更します。
     *
     * @param torchVideoWatch 視聴状態
     */
    public void setTorchVideoWatchCheck(boolean torchVideoWatch) {
        // Storage is written only when the watched flag changes; the default is false.
        if (PreferenceHelper.torchVideoWatch != torchVideoWatch) {
            addSharedpreference("torch_video_watch",
                    torchVideoWatch, 'B', prefsName);
            PreferenceHelper.torchVideoWatch = torchVideoWatch;
        }
    }

    /**
     * 聖火PDFファイルのURLを設定します。
     *
     * @param pdfUrl PDFのURL
     */
    public void setPDFURL(String pdfUrl) {
        // Writes when the cached URL is empty or differs from the argument; null is stored as "",
        // which getPDFURL then returns as is.
        if (TextUtils.isEmpty(PreferenceHelper.pdfUrl)
                || !PreferenceHelper.pdfUrl.equals(pdfUrl)) {
            if (pdfUrl == null) {
                pdfUrl = "";
            }
            addSharedpreference("torch_pdf_url",
                    pdfUrl, 'S', prefsName);
            PreferenceHelper.pdfUrl = pdfUrl;
        }
    }

    public String getPDFURL() {
        return pdfUrl;
    }

    /**
     * Same write rule as the PDF URL: empty cache or a different value triggers a write, and null
     * becomes "".
     */
    public void setPDFSize(String pdfSize) {
        if (TextUtils.isEmpty(PreferenceHelper.pdfSize)
                || !PreferenceHelper.pdfSize.equals(pdfSize)) {
            if (pdfSize == null) {
                pdfSize = "";
            }
            addSharedpreference("torch_pdf_size",
                    pdfSize, 'S', prefsName);
            PreferenceHelper.pdfSize = pdfSize;
        }
    }

    public String getPDFSize() {
        return pdfSize;
    }

    /**
     * Null is stored as "", which getMasterDBVersion reports as null rather than falling back to
     * the build constant.
     */
    public void setMasterDBVersion(String dbVersion) {
        if (TextUtils.isEmpty(PreferenceHelper.masterDbVersion) ||
                !PreferenceHelper.masterDbVersion.equals(dbVersion)) {
            if (dbVersion == null) {
                dbVersion = "";
            }
            addSharedpreference("masterdb.version",
                    dbVersion, 'S', prefsName);
            PreferenceHelper.masterDbVersion = dbVersion;
        }
    }

    /**
     * Returns null for null, "" or the literal text "null", so callers need only a null check to
     * detect an unset version.
     */
    public String getMasterDBVersion() {
        return (masterDbVersion != null && !masterDbVersion.isEmpty()
                && !masterDbVersion.equals("null")) ? masterDbVersion : null;
    }

    /**
     * Same write rule as setMasterDBVersion, using the patch key; null becomes "".
     */
    public void setMasterDBPatchVersion(String patchDbVersion) {
        if (TextUtils.isEmpty(masterDbPatchVersion) ||
                !masterDbPatchVersion.equals(patchDbVersion)) {
            if (patchDbVersion == null) {
                patchDbVersion = "";
            }
            addSharedpreference("masterdb.patch.version",
                    patchDbVersion, 'S', prefsName);
            PreferenceHelper.masterDbPatchVersion = patchDbVersion;
        }
    }

    /**
     * Same null mapping as getMasterDBVersion: null, "" and "null" all come back as null.
     */
    public String getMasterDBPatchVersion() {
        return (masterDbPatchVersion != null && !masterDbPatchVersion.isEmpty()
                && !masterDbPatchVersion.equals("null")) ? masterDbPatchVersion : null;
    }

    /**
     * プッシュ送信ステータスを設定します。
     *
     * @param pushSendStatus プッシュ送信ステータス
     */
    public void setPushSendStatus(int pushSendStatus) {
        // Storage is written only on a change, so an int always replaces whatever the
        // constructor's ClassCastException handling removed.
        if (PreferenceHelper.pushSendStatus != pushSendStatus) {
            addSharedpreference("push_send",
                    pushSendStatus, 'I', prefsName);
            PreferenceHelper.pushSendStatus = pushSendStatus;
        }
    }

    /**
     * プッシュ送信ステータスを取得します。
     *
     * @return プッシュ送信ステータス
     */
    public int getPushSendStatus() {
        return pushSendStatus;
    }

    /**
     * サーバ同期可否を取得します。
     *
     * @param groupId 国 013001/競技 013002/選手 013003
     * @return サーバ同期可否 true:同期済/false:未同期
     */
    public boolean isFavouriteSyncWithServer(String groupId) {
        // An empty or null group id returns false without reading storage.
        if (!TextUtils.isEmpty(groupId)) {
            //サーバ同期
            boolean retValue = false;
            String key = null;
            // The competition is taken from the singleton's cached code; since that cache is
            // static, this gives the same value as reading it through this instance.
            boolean ogFlag = "OG2016".equals(
                    PreferenceHelper.getInstance().getCurCompCode());
            // The group id picks one of the three key families, and the competition flag picks the
            // "_og" or "_pg" form of that key.
            switch (groupId) {
                case SettingsConstants.REQUEST_TYPE_COUNTRY:
                    key = (ogFlag) ?
                            "is_favourite_sync_country_og"
                            : "is_favourite_sync_country_pg";
                    break;
                case SettingsConstants.REQUEST_TYPE_SPORTS:
                    key = (ogFlag) ?
                            "is_favourite_sync_sports_og"
                            : "is_favourite_sync_sports_pg";
                    break;
                case SettingsConstants.REQUEST_TYPE_ATHLETES:
                    key = (ogFlag) ?
                            "is_favourite_sync_athletes_og"
                            : "is_favourite_sync_athletes_pg";
                    break;
                // An unknown group id leaves the key null, so the method returns false without
                // reading storage.
                default:
                    break;
            }
            // A matching key is read with default false, so a group never written reads as not yet
            // synchronized.
            if (!TextUtils.isEmpty(key)) {
                retValue = openPreferences().getBoolean(key, false);
            }
            return retValue;
        }
        return false;
    }

    /**
     * サーバ同期設定を変更します。
     *
     * @param groupId 国 013001/競技 013002/選手 013003
     * @param isSynchronized 同期済か否か
     */
    public void setFavouriteSyncWithServer(String groupId, boolean isSynchronized) {
        // Empty ids and ids outside the three known groups write nothing, so a later read of such
        // an id still returns false.
        if (!TextUtils.isEmpty(groupId)) {
            //サーバ同期
            String key = null;
            boolean ogFlag = "OG2016".equals(
                    PreferenceHelper.getInstance().getCurCompCode());
            // The key mapping must match isFavouriteSyncWithServer exactly, or a stored flag would
            // never be read back.
            switch (groupId) {
                case SettingsConstants.REQUEST_TYPE_COUNTRY:
                    key = (ogFlag) ?
                            "is_favourite_sync_country_og"
                            : "is_favourite_sync_country_pg";
                    break;
                case SettingsConstants.REQUEST_TYPE_SPORTS:
                    key = (ogFlag) ?
                            "is_favourite_sync_sports_og"
                            : "is_favourite_sync_sports_pg";
                    break;
                case SettingsConstants.REQUEST_TYPE_ATHLETES:
                    key = (ogFlag) ?
                            "is_favourite_sync_athletes_og"
                            : "is_favourite_sync_athletes_pg";
                    break;
                default:
                    break;
            }

            if (!TextUtils.isEmpty(key)) {
                addSharedpreference(key, isSynchronized, 'B', prefsName);
            }
        }
    }

    /**
     * 放送局有無を設定します。
     *
     * @param broadcasterStatus 放送局有無のステータス値
     */
    public void setHasBroadcaster(int broadcasterStatus, Runnable r) {
        // Written on every call under one key shared by both competitions, with the Runnable
        // handed on to addSharedpreference.
        addSharedpreference("has_broadcaster",
                broadcasterStatus, 'I', prefsName, r);
    }

    /**
     * 放送局有無を取得します。OG以外は常に10002を返します。
     *
     * @return 放送局有無のステータス値
     */
    public int hasBroadcaster() {
        // The stored value is used only while the competition code is "OG2016"; absent, it also
        // defaults to 10002.
        if ("OG2016".equals(
                PreferenceHelper.getInstance().getCurCompCode())) {
            return openPreferences().getInt("has_broadcaster",
                    10002);
        } else {
            // For any other competition code, including "", the stored value is ignored.
            return 10002;
        }
    }

    /**
     * ライブ配信の視聴状態設定を変更します。
     *
     * @param watchLive 済みか未
     */
    public void setWatchLiveStatus(boolean watchLive) {
        // Storage is written only when the live-watch flag changes, and the cache is updated after
        // the write call.
        if (PreferenceHelper.watchLive != watchLive) {
            addSharedpreference("watch_live",
                    watchLive, 'B', prefsName);
            PreferenceHelper.watchLive = watchLive;
        }
    }

    /**
     * ライブ配信の視聴状態を取得します。
     *
     * @return ライブ配信の視聴状態 true:済/false:未
     */
    public boolean isWatchLiveStatus() {
        return watchLive;
    }
}

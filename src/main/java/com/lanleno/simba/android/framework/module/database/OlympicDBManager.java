/*
 * Ensures that a SQLite file shipped in the app's assets exists in the app's database directory,
 * and exposes an ORMLite helper over it. On first use the singleton copies the asset when the file
 * is missing or the asset's version name, taken from its file name, is newer than the version
 * saved in preferences; it then saves the asset's version. open must be called before
 * getOrmLiteHelper returns a helper. close drops both the helper and the context, and the next
 * open or upgradeDatabase fetches the context again.
 */
package com.lanleno.simba.android.framework.module.database;

import android.content.Context;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.ConfigConstants;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * open DB 클래스
 */

public class OlympicDBManager {

    public static final String DATABASE_NAME = "olympic.db";
    public static final String ASSETS_OLYMPIC_DB_FILE = ConfigConstants.DB_FILENAME;

    /**
     * Passed to the helper by open; upgradeDatabase builds the helper with the caller's number
     * instead.
     */
    private static final int DATABASE_VERSION = 1;

    private OlympicOrmLiteHelper mOlympicOrmLiteHelper;

    private Context mContext;

    private static final String TAG = OlympicDBManager.class.getSimpleName();
    private static OlympicDBManager mInstance;

    /**
     * The context is set before initOlympicDB because isUpVersion reads mContext to find the file
     * to delete.
     */
    private OlympicDBManager() {
        mContext = RioBaseApplication.getContext();
        initOlympicDB(mContext);
    }

    public static OlympicDBManager getInstance() {
        if (mInstance == null) {
            mInstance = new OlympicDBManager();
        }

        return mInstance;
    }

    /**
     * 데이터베이스 초기화
     */
    public void initOlympicDB(Context context) {
        File olympicFile = getOlympicDatabaseFile(context);
        // isUpVersion runs only when the file exists, and it deletes that file when the asset is
        // newer, so the copy that follows writes a fresh file.
        if (!olympicFile.exists() || isUpVersion()) {
            copyFileFromAssets(context, ASSETS_OLYMPIC_DB_FILE, olympicFile.getAbsolutePath());
            updateVersionName();
        }
    }

    /**
     * 루트 디렉토리에 있는 DB file 을 가져온다
     */
    public File getOlympicDatabaseFile(Context context) {
        return context.getDatabasePath(DATABASE_NAME);
    }

    /**
     * DB 연결을 오픈한다.
     */
    public void open() {
        SBDebugLog.d(TAG, "open Database");
        if (mContext == null) mContext = RioBaseApplication.getContext();
        if (mContext != null) {
            mOlympicOrmLiteHelper = new OlympicOrmLiteHelper(mContext, DATABASE_NAME, null, DATABASE_VERSION);
        } else {
            SBDebugLog.d(TAG, "open Database context null");
        }
    }

    /**
     * db를 업그레이드 한다.
     */
    public void upgradeDatabase(int ver) {
        if (mContext == null) mContext = RioBaseApplication.getContext();
        if (mContext != null) {
            // The previous helper is closed before it is replaced, so only one helper stays
            // referenced.
            if (mOlympicOrmLiteHelper != null) mOlympicOrmLiteHelper.close();
            mOlympicOrmLiteHelper = new OlympicOrmLiteHelper(mContext, DATABASE_NAME, null, ver);
        } else {
            SBDebugLog.d(TAG, "upgreade Database context null");
        }
    }

    /**
     * DB 연결을 닫는다. (인스턴스 초기화)
     */
    public void close() {
        if (mOlympicOrmLiteHelper != null) mOlympicOrmLiteHelper.close();

        mOlympicOrmLiteHelper = null;
        mContext = null;
    }

    /**
     * DB의 오픈 여부를 반환한다.
     */
    public boolean isOpen() {
        if (mOlympicOrmLiteHelper != null) {
            return mOlympicOrmLiteHelper.isOpen();
        }
        return false;
    }

    public OlympicOrmLiteHelper getOrmLiteHelper() {
        return mOlympicOrmLiteHelper;
    }

    /**
     * asset 에 있는 db파일을 루트 디렉터리 에 저장한다.
     */
    public void copyFileFromAssets(Context context, String assetPath, String copyPath) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(assetPath);
            File target = new File(copyPath);
            // mkdir creates only the last directory level, not missing parents.
            File fileDir = new File(target.getParent());
            if (!fileDir.exists()) fileDir.mkdir();

            out = new FileOutputStream(target);

            // The copy moves 1 KB at a time; read returns -1 at the end of the stream, and only
            // the bytes actually read are written.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A partly written file is removed so the next start copies it again.
            if (out != null) new File(copyPath).delete();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * asset db 의 version을 가져온다.
     */
    private static final String ASSET_DB_PATTERN = "result_client_";

    /**
     * Takes the text between the prefix length and the first dot. For a name like
     * "result_client_12.db" this gives "12". Only the prefix's length is used, not its text, and a
     * name with no dot makes substring throw.
     */
    private String getVersionNameFromAsset() {
        int start = ASSET_DB_PATTERN.length();
        int last = ASSETS_OLYMPIC_DB_FILE.indexOf(".");
        return ASSETS_OLYMPIC_DB_FILE.substring(start, last);
    }

    /**
     * asset 에 있는 db 파일버전과 쉐어드에 저장한 버전을 가져와 비교한다.
     * 업데이트 버전이 맞다면 db파일을 삭제하고 true 를 반환한다.
     */
    private boolean isUpVersion() {
        boolean isDeleted = false;
        // With no asset file name there is no version to compare, so the method returns false.
        if (TextUtils.isEmpty(ASSETS_OLYMPIC_DB_FILE)) return isDeleted;

        String upVersion = getVersionNameFromAsset();
        String version = PreferenceHelper.getInstance().getMasterDBVersion();
        SBDebugLog.d(TAG, "upVersion : " + upVersion);
        SBDebugLog.d(TAG, "version : " + version);
        // If either version is empty, such as before any version has been saved, the method
        // returns false and nothing is deleted.
        if (!TextUtils.isEmpty(upVersion) && !TextUtils.isEmpty(version)) {
            // A longer version name counts as newer; names of equal length compare as strings.
            if (upVersion.length() > version.length() || (upVersion.length() == version.length() && upVersion.compareTo(version) > 0)) {
                File dbFile = getOlympicDatabaseFile(mContext);
                if (dbFile.exists()) {
                    // The method returns true only when the file existed and the delete succeeded.
                    isDeleted = dbFile.delete();
                    SBDebugLog.d(TAG, "assetVision is upversion return " + isDeleted);
                }
            }
        }
        return isDeleted;
    }

    /**
     * db파일 버전업데이트
     */
    private void updateVersionName() {
        // Saves the asset's version so the next start compares against it and skips the copy until
        // a newer asset ships.
        PreferenceHelper.getInstance().setMasterDBVersion(getVersionNameFromAsset());
    }

}

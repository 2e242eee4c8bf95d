/*
 * Keeps the bundled reference database as a file on disk and holds one plain SQLiteOpenHelper over
 * it. The first getInstance call runs initOlympicDB, which copies the asset into the app database
 * path when no file exists or when isUpVersion finds a newer asset version and deletes the old
 * file; it then stores the asset version in preferences. open, upgradeDatabase and close create,
 * replace or drop the helper that getDBHelper returns, and isOpen reports false until open has
 * run.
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
 * 올림픽 기본 DB를 관리한다.
 */
public class OlympicNoOrmDBManager {

	private static final String TAG = OlympicDBManager.class.getSimpleName();
	public static final String DATABASE_NAME = "olympic.db";
	public static final String ASSETS_OLYMPIC_DB_FILE = ConfigConstants.DB_FILENAME;
	private static final int DATABASE_VERSION = 1;
	
	private OlympicNoOrmLiteHelper mOlympicNoOrmLiteHelper;
	private static OlympicNoOrmDBManager mInstance;
	private Context mContext = RioBaseApplication.getContext();


	private OlympicNoOrmDBManager() {
		initOlympicDB(mContext);
	}

	/**
	 * The first call also runs the asset check in the constructor, so it can do file I/O.
	 */
	public static OlympicNoOrmDBManager getInstance() {
		if (null == mInstance) {
			mInstance = new OlympicNoOrmDBManager();
		}
		return mInstance;
	}

	public void initOlympicDB(Context context) {
		File dbPath = getOlympicDatabaseFile(context);
		
		// isUpVersion runs only when the file exists, and it returns true only after deleting the
		// file, so in both cases the copy writes to a path with no file.
		if(!dbPath.exists() || isUpVersion()) {
			copyFileFromAssets(context, ASSETS_OLYMPIC_DB_FILE, dbPath.getAbsolutePath());
			updateVersionName();
		}
	}

	public File getOlympicDatabaseFile(Context context) {
		return context.getDatabasePath(DATABASE_NAME);
	}
	
	public void open() {
		SBDebugLog.d(TAG,"open Database");

		if (null == mContext) {
			mContext = RioBaseApplication.getContext();
		}
		if (null != mContext) {
			// Building the helper opens nothing; the file is opened on the first
			// getReadableDatabase or getWritableDatabase call, for example from isOpen.
			mOlympicNoOrmLiteHelper = new OlympicNoOrmLiteHelper(mContext, DATABASE_NAME, null, DATABASE_VERSION);
		} else
			SBDebugLog.d(TAG,"open Database context null");
	}
	
	public void upgradeDatabase(int versoin) {
		if (null == mContext) {
			mContext = RioBaseApplication.getContext();
		}
		if (null == mContext) {
			SBDebugLog.d(TAG,"upgreade Database context null");
		}

		if (null != mOlympicNoOrmLiteHelper) {
			mOlympicNoOrmLiteHelper.close();
		}
		// Replaces the helper with one at the given version, so when the file is next opened, a
		// higher version triggers the helper's onUpgrade.
		mOlympicNoOrmLiteHelper = new OlympicNoOrmLiteHelper(mContext, DATABASE_NAME, null, versoin);
	}

	public void close() {

		if (null != mOlympicNoOrmLiteHelper) {
			mOlympicNoOrmLiteHelper.close();
		}
		mOlympicNoOrmLiteHelper = null;
		mContext = null;
	}

	public boolean isOpen() {

		if (null != mOlympicNoOrmLiteHelper) {
			return mOlympicNoOrmLiteHelper.isOpen();
		} else {
			return false;
		}
	}
	
	public OlympicNoOrmLiteHelper getDBHelper() {
		return mOlympicNoOrmLiteHelper;
	}
	
	public void copyFileFromAssets(Context context, String fileName, String copyPath) {
		InputStream inputStream = null;
		OutputStream outputStream = null;

		try {
			inputStream = context.getAssets().open(fileName);
			File outputFile = new File(copyPath);
			File parentFile = new File(outputFile.getParent());

			if (!parentFile.exists()) {
				parentFile.mkdir();
			}

			outputStream = new FileOutputStream(outputFile);
			byte[] buffer = new byte[1024];
			int length = 0;

			while ((length = inputStream.read(buffer, 0, 1024)) != -1) {
				outputStream.write(buffer, 0, length);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// A failed copy deletes the partial file, so the next initOlympicDB finds no file and
			// copies again.
			new File(copyPath).delete();
		} finally {
			if (null != inputStream) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (null != outputStream) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private String getVersionNameFromAsset() {
		// Takes the text between a 14-character prefix and the first dot; for example,
		// result_client_12.db gives start 14, end 16 and the result 12. A name whose first dot
		// comes before index 14 makes substring throw.
		int start = "result_client_".length();
		int end = (ASSETS_OLYMPIC_DB_FILE.indexOf("."));
		return ASSETS_OLYMPIC_DB_FILE.substring(start, end);
	}
	
	private boolean isUpVersion() {
		boolean isDelete = false;
		
		if(!TextUtils.isEmpty(ASSETS_OLYMPIC_DB_FILE)) {
			String upVersion = getVersionNameFromAsset();
			String version = PreferenceHelper.getInstance().getMasterDBVersion();
			
			SBDebugLog.d(TAG, "upVersion : "+upVersion);
			SBDebugLog.d(TAG, "version : "+version);
			
			// A longer version name counts as newer; names of equal length compare as strings.
			// Without a stored version, nothing is replaced.
			if((!TextUtils.isEmpty(upVersion) && !TextUtils.isEmpty(version)) && (upVersion.length() > version.length() || (upVersion.length() == version.length() && upVersion.compareTo(version)>0)) ) {
				// Example: asset 10 against stored 9 counts as newer by length, 12 against 11 by
				// string order, and 09 against 10 does not. Deleting the file here lets
				// initOlympicDB copy a fresh one; if the delete fails, the method returns false
				// and no copy happens.
				File deleteFile = getOlympicDatabaseFile(mContext);
				if(deleteFile.exists()) {
					isDelete = deleteFile.delete();	
					SBDebugLog.d(TAG, "assetVision is upversion return "+isDelete);
				}
			}
		}
		
		return isDelete;
	}
	
	private void updateVersionName() {
		String versionName = getVersionNameFromAsset();
		PreferenceHelper.getInstance().setMasterDBVersion(versionName);
	}
}

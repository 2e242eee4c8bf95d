/*
 * Runs a supplied BackgroundProcess once and, when OnBgProcess succeeds, creates an empty marker
 * file at strFeature so that later runs return at once. SetObject must be called before run.
 * SetFeature changes the marker path and is refused while a run is underway. All fields are
 * static, so every instance shares them.
 */
package com.samsung.vsgshell;

import android.util.Log;

public class WakeUpBackground implements Runnable {
	private static final String TAG = WakeUpBackground.class.getSimpleName();
	private static String strFeature = "/data/data/com.vlingo.midas/Adapted.bin";
	private static boolean mIsRunning = false;
	private static BackgroundProcess mProcess = null;
	
	@Override
	public void run() {
		synchronized (WakeUpBackground.class) {
			if(WakeUpUtils.IsFileExist(strFeature) || mIsRunning){
				Log.e(TAG,"Don\'t do BackgroundProcess while running or in case adapted");
				return;
			}
			Log.d(TAG,"Do BackgroundProcess");
			// The flag is set inside the class lock so only one thread passes, and it is cleared
			// under the same lock once the process ends.
			mIsRunning = true;
		}
		Log.d(TAG,"Start BackgroundProcess");
		if(mProcess.OnBgProcess()){
			Log.d(TAG,"BackgroundProcess was success.");
			WakeUpUtils.CreateFile(strFeature);
		}else{
			Log.e(TAG,"BackgroundProcess was failed. don\'t create feature");
		}
		Log.d(TAG,"End BackgroundProcess");
		synchronized (WakeUpBackground.class) {
			mIsRunning = false;
		}
	}

	public void SetObject(BackgroundProcess process){
		mProcess = process;
	}
	
	public boolean SetFeature(String feature){
		if(mIsRunning){
			Log.e(TAG,"SetFeature: don\'t set feature while running");
			return false;
		}

		strFeature = feature;
		return true;
	}
}

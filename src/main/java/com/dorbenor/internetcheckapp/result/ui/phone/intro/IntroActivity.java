/*
 * Runs the startup screen, from the timed splash to the main screen. When the network is up, it
 * either starts the torch relay version check or loads a tag-manager container whose callback
 * continues the flow. A broadcaster address request (success or failure) starts the device version
 * check, and its result either records a pending app update or starts the master database
 * download. The flags networkReady, dataReady and navigated gate proceedIfReady, which acts once:
 * it shows the update dialog or initializes the database, and IntroMovePageRunnable runs after
 * that. Public static accessors let the helper classes reach this activity's private state and
 * methods.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.AbstractPermissionActivity;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomIntroProgressView;
import com.dorbenor.internetcheckapp.integration.dialog.DialogUtil;
import com.dorbenor.internetcheckapp.integration.dialog.IntroProgressDialog;
import com.dorbenor.internetcheckapp.integration.intro.AppState;
import com.dorbenor.internetcheckapp.integration.push.PushRequest;
import com.dorbenor.internetcheckapp.integration.push.PushStorage;
import com.dorbenor.internetcheckapp.integration.push.baidu.BaiduPushManager;
import com.dorbenor.internetcheckapp.integration.push.gcm.GCMManager;
import com.dorbenor.internetcheckapp.integration.servicefactory.ResultServiceFactory;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.common.TabletMainActivity;
import com.dorbenor.internetcheckapp.result.common.service.IDBDownloadReceiver;
import com.dorbenor.internetcheckapp.result.common.service.MasterDBDownloadThread;
import com.google.android.gms.tagmanager.TagManager;
import com.google.gson.Gson;
import com.lanleno.simba.android.framework.module.database.OlympicDBCacheManager;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.PostRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.ReqBaseBody;
import com.lanleno.simba.android.framework.module.network.protocol.element.DeviceVerChkElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.util.concurrent.TimeUnit;

import unnamed.IntroBackKeyListener;
import unnamed.IntroBroadcasterThread;
import unnamed.IntroContainerResultCallback;
import unnamed.IntroExitDialogClickListener;
import unnamed.IntroFinishClickListener;
import unnamed.IntroHideDialogRunnable;
import unnamed.IntroHideViewRunnable;
import unnamed.IntroKeyListener;
import unnamed.IntroLoadThread;
import unnamed.IntroMessageHandler;
import unnamed.IntroMovePageRunnable;
import unnamed.IntroShowDialogRunnable;
import unnamed.IntroShowViewRunnable;
import unnamed.IntroUpdateDialogClickListener;

/**
 * Receives master-database download callbacks through IDBDownloadReceiver and network request
 * results through OnDataListener; both feed the same readiness flags.
 */
public class IntroActivity extends AbstractPermissionActivity implements IDBDownloadReceiver, OnDataListener {
	
	private final static String TAG = IntroActivity.class.getSimpleName();

	/**
	 * Delayed splash messages use the what value splashMessageWhat, and hasMessages on it serves
	 * as the "splash already pending" test in the show*IfIdle methods.
	 */
	private Handler handler = new Handler(new IntroMessageHandler(this));
	private AlertDialog pendingDialog;
	private AlertDialog networkErrorDialog;

	/**
	 * The value "0" means no update is pending; processVersionCheck replaces it with the server's
	 * update type, and proceedIfReady compares against "0" to choose between the update dialog and
	 * database setup.
	 */
	private String pendingUpdateType = "0";
	/**
	 * Codes matched against the server's update_type: noUpdateType sends the flow to the master
	 * download, and optionalUpdateType selects the softer dialog message in showUpdateDialog.
	 */
	private final String noUpdateType = "001001";
	private final String optionalUpdateType = "001002";
	private final String forceUpdateType = "001003";
	
	private final int requestCode = 123;
	private final int retryLimit = 3;
	/**
	 * Each worker thread is interrupted and replaced when its step restarts, and interrupted again
	 * in onDestroy.
	 */
	private IntroBroadcasterThread broadcasterThread;
	private IntroBroadcasterThread deviceVerChkThread;
	private IntroBroadcasterThread initThread;
	private IntroLoadThread torchVersionThread;
	private IntroProgressDialog progressDialog;
	private int retryCount = 0;
	/**
	 * Set by setupViews: 1 for torch relay builds, otherwise 0; getLayoutRes maps it to a layout.
	 */
	private int layoutMode = 0;

	/**
	 * Last values reported by onProgressMasterDB, kept so setupViews can reapply them after a
	 * configuration change re-inflates the layout.
	 */
	private long masterDbMax;
	private long masterDbProgress;
	/**
	 * Tracks the last show or hide call, so a rebuilt progress view gets the same visibility.
	 */
	private boolean progressVisible = false;

	private CustomIntroProgressView progressView = null;

	/**
	 * proceedIfReady acts only when dataReady and networkReady are both true and navigated is
	 * still false; navigated then stays true for the rest of this activity's life.
	 */
	private boolean dataReady = false;
	private boolean networkReady = false;
	private boolean navigated = false;

	// splash
	private ImageView logoImage;
	private ImageView logoTextImage;
	private ImageView samsungLogoImage;
	/**
	 * What value for the delayed splash message: the mode 0 splash waits 2000 ms, and modes 1 and
	 * 2 wait 1600 ms.
	 */
	private final int splashMessageWhat = 6325;
	/**
	 * Values for splashMode; onConfigurationChanged uses splashMode to replay the matching splash,
	 * and any value other than 1 or 2 falls back to mode 0.
	 */
	private final int splashModeSamsung = 0;
	private final int splashModeClaro = 1;
	private final int splashModeNissan = 2;
	private int splashMode = 0;

	// Accessors used by the helper classes in the unnamed package
	public static int getSplashMode(IntroActivity activity) {
		return activity.splashMode;
	}

	/**
	 * Returns the mode it was given, so callers can assign and test in one expression.
	 */
	public static int setSplashMode(IntroActivity activity, int mode) {
		activity.splashMode = mode;
		return mode;
	}

	public static Intent getMainIntent(IntroActivity activity, Context context) {
		return activity.buildMainIntent(context);
	}

	public static String getTag() {
		return TAG;
	}

	public static void copyIntentExtras(IntroActivity activity, Intent intent) {
		activity.copyExtras(intent);
	}

	public static void sendRequest(IntroActivity activity, String type) {
		activity.requestData(type);
	}

	/**
	 * Returns the value it stored. Setting networkReady alone does not advance the flow;
	 * tryProceed must be called after it.
	 */
	public static boolean setNetworkReady(IntroActivity activity, boolean ready) {
		activity.networkReady = ready;
		return ready;
	}

	public static void startClaroSplash(IntroActivity activity) {
		activity.showClaroSplashIfIdle();
	}

	public static void sendTorchAppVersionRequest(IntroActivity activity, String uuid) {
		activity.requestTorchAppVersion(uuid);
	}

	public static void startNissanSplash(IntroActivity activity) {
		activity.showNissanSplashIfIdle();
	}

	/**
	 * Keeps proceedIfReady's inverted result: true means nothing happened yet.
	 */
	public static boolean tryProceed(IntroActivity activity) {
		return activity.proceedIfReady();
	}

	public static void startSamsungSplash(IntroActivity activity) {
		activity.showSplashIfIdle();
	}

	public static void startBroadcaster(IntroActivity activity) {
		activity.startBroadcasterCheck();
	}

	public static void showNetworkError(IntroActivity activity) {
		activity.showNetworkErrorDialog();
	}

	public static void resetAutoRefreshFrequency(IntroActivity activity) {
		activity.resetAutoRefresh();
	}

	public static void startDatabaseInit(IntroActivity activity) {
		activity.initDatabase();
	}

	public static CustomIntroProgressView getProgressView(IntroActivity activity) {
		return activity.progressView;
	}

	public static IntroProgressDialog getProgressDialog(IntroActivity activity) {
		return activity.progressDialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The platform reports false when this activity is not the root of its task, for example
		// when the app is launched again while already running; finishing here stops a second
		// intro from running.
		if (!isTaskRoot()) {
			finish();
			return;
		}

		if(BuildConst.APP_BUILD_TYPE.equals(BuildConst.APP_TYPE_CH)){
			// On CH builds the push manager is started unless the stored push send status equals
			// 10002.
			if (PreferenceHelper.getInstance().getPushSendStatus() != 10002) {
				BaiduPushManager.getInstance(this).initWithApiKey();
			}
		}

		// true keeps the logos at their layout defaults; only a rebuild after a configuration
		// change hides them first.
		setupViews(true);

		GoogleTagManager.setTagManger(TagManager.getInstance(this));
		final TagManager tagManager = GoogleTagManager.getTagManager();

		// Both a live connection and a tag manager instance are needed; without either one, only
		// the network error dialog appears and the flow stops there.
		if (SBDeviceInfo.isNetworkConnected() && tagManager != null) {
			if(BuildConst.IS_TORCH_RELAY){
				startTorchVersionCheck();
			}else {
				tagManager.setVerboseLoggingEnabled(false);
				// Loads a container, preferring a non-default one and falling back to the bundled
				// raw resource. IntroContainerResultCallback receives the result after at most the
				// request helper's timeout.
				tagManager
						.loadContainerPreferNonDefault(
								"GTM-XXXXXX",
								R.raw.gtm_pg9qcv)
						.setResultCallback(
								new IntroContainerResultCallback(this),
								RequestHelper.getInstance().getTimeOutMilliSeconds(),
								TimeUnit.MILLISECONDS);
			}
		} else {
			showNetworkErrorDialog();
		}
	}

	private void setupViews(boolean isInit) {
		// Torch relay builds use layout mode 1, and all others use mode 0.
		if (BuildConst.IS_TORCH_RELAY) {
			layoutMode = 1;
		}else {
			layoutMode = 0;
		}
		
		setContentView(getLayoutRes(layoutMode));
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		logoImage = (ImageView) findViewById(R.id.logo_img);
		logoTextImage = (ImageView) findViewById(R.id.logo_text_img);
		samsungLogoImage = (ImageView) findViewById(R.id.bottom_samsung_logo_img);
		
		// On rebuilds the logos start hidden, and the splash replay in onConfigurationChanged
		// makes the right ones visible again.
		if(!isInit){
			logoImage.setVisibility(View.INVISIBLE);
			logoTextImage.setVisibility(View.INVISIBLE);
			samsungLogoImage.setVisibility(View.INVISIBLE);
		}

		progressView = (CustomIntroProgressView) findViewById(R.id.progress_bar);
		// The progress dialog is rebuilt for each new layout; a dialog that was showing is
		// dismissed first and the new one is shown in its place, so a visible dialog stays
		// visible.
		boolean dialogShowing = progressDialog != null && progressDialog.isShowing();
		if (dialogShowing) {
			progressDialog.dismiss();
		}
		progressDialog = new IntroProgressDialog(this);
		progressDialog.setOnKeyListener(new IntroKeyListener(this));
		if (dialogShowing) {
			progressDialog.show();
		}
		// The view may be absent from the inflated layout, so every use is null-checked.
		if(progressView != null){
			if(progressVisible){
				progressView.setVisibility(View.VISIBLE);
			}else{
				progressView.setVisibility(View.INVISIBLE);
			}

			// Torch relay builds recolor both the bar and its text with the same orange color
			// resource.
			if(BuildConst.IS_TORCH_RELAY){
				progressView.setProgressColor(getResources().getColor(R.color.color_f5791f));
				progressView.setTextColor(getResources().getColor(R.color.color_f5791f));
			}

			// restore current progress
			progressView.setMax(masterDbMax);
			progressView.setProgress(masterDbProgress);
		}
	}

	private int getLayoutRes(int type) {
		int resId;
		// Mode 0 and any unknown mode choose the tablet or phone intro layout by
		// BuildConst.IS_TABLET; mode 1 always chooses the torch relay layout.
		switch (type) {
		case 0:
			resId = BuildConst.IS_TABLET ? R.layout.tablet_intro : R.layout.intro;
			break;
		case 1:
			resId = R.layout.tr_intro;
			break;
		default:
			resId = BuildConst.IS_TABLET ? R.layout.tablet_intro : R.layout.intro;
			break;
		}
		return resId;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The locale is set before super is called, so the views rebuilt below resolve strings in
		// the app language.
		RioBaseApplication.setLocaleConfiguration(RioBaseApplication.appLangCode);
		super.onConfigurationChanged(newConfig);
		// setContentView drops the old views, so setupViews finds them again. The splash is then
		// replayed directly, without the idle check, for the current splashMode.
		setupViews(false);
		if(splashMode == splashModeClaro){
			showClaroSplash();
		}else if(splashMode == splashModeNissan){
			showNissanSplash();
		}else {
			showSamsungSplash();
		}
	}

	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		return super.onCreateView(parent, name, context, attrs);
	}

	private void resetAutoRefresh() {
		int autoRefreshValue = PreferenceHelper.getInstance()
				.getAutoRefreshFrequency();
		// A value of 0 and a value already at 20000 are left alone; any other value, for example
		// 30000, is rewritten to 20000.
		if (autoRefreshValue != 0 && autoRefreshValue != 20000) {
			PreferenceHelper.getInstance().setAutoRefreshFrequency(20000);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The idle check stops repeated resumes from queuing more than one splash message.
		resumeSplash();
	}
	
	/**
	 * Proceeds only once, and only after both networkReady and dataReady are set:
	 * - no pending update -> initialize database
	 * - pending update    -> show the update dialog (not on CH builds)
	 * @return false if it proceeded, true otherwise
	 */
	private boolean proceedIfReady() {
		// Example: with networkReady true and dataReady false it returns true and does nothing.
		// Once both are true, the first call sets navigated and returns false, and every later
		// call returns true at once.
		if (!networkReady || !dataReady || navigated) return true;
		navigated = true;
		if (!pendingUpdateType.equals("0")) {
			// On CH builds a pending update sends the flow nowhere: the database is not
			// initialized and no dialog appears.
			if (!BuildConst.APP_BUILD_TYPE.equals(BuildConst.APP_TYPE_CH)) {
				showUpdateDialog(pendingUpdateType);
			}
		} else {
			initDatabase();
		}
		return false;
	}

	private void resumeSplash() {
		showSplashIfIdle();
	}

	private void showSplashIfIdle() {
		// Only starts the mode 0 splash when no splash message is already queued.
		if (!handler.hasMessages(splashMessageWhat)) {
			showSamsungSplash();
		}
	}

	private void showClaroSplashIfIdle() {
		if (!handler.hasMessages(splashMessageWhat)) {
			showClaroSplash();
		}
	}

	private void showNissanSplashIfIdle() {
		if (!handler.hasMessages(splashMessageWhat)) {
			showNissanSplash();
		}
	}

	private void showSamsungSplash() {
		// Reports the screen view to the tag manager before the logos are set up.
		GoogleTagManager.pushOpenScreenEvent(this, GoogleTagConst.PageName.SPLASH_SAMSUNG.getPageName());
		if (logoTextImage != null) logoTextImage.setVisibility(View.VISIBLE);
		if (logoImage != null) {
			logoImage.setVisibility(View.VISIBLE);
			logoImage.setBackgroundResource(R.drawable.rio_logo_splash_eng);
		}
		if (samsungLogoImage != null) {
			samsungLogoImage.setVisibility(View.VISIBLE);
			samsungLogoImage.setBackgroundResource(R.drawable.rio_logo_splash_samsung);
		}
		// When this delayed message comes in, IntroMessageHandler continues the splash sequence.
		handler.sendEmptyMessageDelayed(splashMessageWhat, 2000L);
	}

	private void showClaroSplash() {
		GoogleTagManager.pushOpenScreenEvent(this, GoogleTagConst.PageName.SPLASH_CLARO.getPageName());
		if (logoTextImage != null) logoTextImage.setVisibility(View.INVISIBLE);
		if (logoImage != null) {
			logoImage.setVisibility(View.VISIBLE);
			logoImage.setBackgroundResource(R.drawable.rio_logo_splash_claro);
		}
		if (samsungLogoImage != null) samsungLogoImage.setVisibility(View.INVISIBLE);
		// Hides the logo text and the bottom logo, shows the main logo, and schedules the next
		// splash message after 1600 ms.
		handler.sendEmptyMessageDelayed(splashMessageWhat, 1600L);
	}

	private void showNissanSplash() {
		GoogleTagManager.pushOpenScreenEvent(this, GoogleTagConst.PageName.SPLASH_NISSAN.getPageName());
		if (logoTextImage != null) logoTextImage.setVisibility(View.INVISIBLE);
		if (logoImage != null) {
			logoImage.setVisibility(View.VISIBLE);
			logoImage.setBackgroundResource(R.drawable.rio_logo_splash_nissan);
		}
		if (samsungLogoImage != null) samsungLogoImage.setVisibility(View.INVISIBLE);
		// Same visibility setup and delay as the mode 1 splash, with a different drawable and page
		// name.
		handler.sendEmptyMessageDelayed(splashMessageWhat, 1600L);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if (handler != null) {
			// Pending splash messages are removed so the handler does not run splash steps after
			// the activity is gone.
			if (handler.hasMessages(splashMessageWhat)) {
				handler.removeMessages(splashMessageWhat);
			}
			handler = null;
		}

		// Each worker thread is interrupted only if it is still running, then its reference is
		// dropped.
		if (initThread != null) {
			if (initThread.isAlive()) {
				initThread.interrupt();
			}
			initThread = null;
		}

		if (deviceVerChkThread != null) {
			if (deviceVerChkThread.isAlive()) {
				deviceVerChkThread.interrupt();
			}
			deviceVerChkThread = null;
		}

		if (torchVersionThread != null) {
			if (torchVersionThread.isAlive()) {
				torchVersionThread.interrupt();
			}
			torchVersionThread = null;
		}

		if (broadcasterThread != null) {
			if (broadcasterThread.isAlive()) {
				broadcasterThread.interrupt();
			}
			broadcasterThread = null;
		}
		if (progressView != null) {
			progressView = null;
		}
		// Dialogs still showing are dismissed before the references are dropped, so no window
		// stays attached to the destroyed activity.
		if (pendingDialog != null) {
			if (pendingDialog.isShowing()) {
				pendingDialog.dismiss();
			}
			pendingDialog = null;
		}
		if (networkErrorDialog != null) {
			if (networkErrorDialog.isShowing()) {
				networkErrorDialog.dismiss();
			}
			networkErrorDialog = null;
		}

		GCMManager.getInstance(null);
	}

	// Start the broadcaster request thread
	private void startBroadcasterCheck() {
		// On the first run only, sets the application state, clears the first-run flag and resets
		// the wizard time to 0.
		if (PreferenceHelper.getInstance().getIsFirstRun()) {
			RioBaseApplication.appState = AppState.SET_DEVICE_FINISH;
			PreferenceHelper.getInstance().setIsFirstRun(false);
			
			resetWizardTime();
		}

		// A broadcaster thread still running is interrupted, so at most one broadcaster request
		// thread is referenced at a time.
		if (broadcasterThread != null) {
			if (broadcasterThread.isAlive()) {
				broadcasterThread.interrupt();
			}
			broadcasterThread = null;
		}

		// The thread gets the broadcaster endpoint from CMSApi; onDataCompleted and onDataFailed
		// match on the same value as the request uuid.
		broadcasterThread = new IntroBroadcasterThread(this, CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.Broadcaster.ordinal()));
		broadcasterThread.start();
	}

	// Start torch relay version check
	private void startTorchVersionCheck() {
		if (torchVersionThread != null) {
			if (torchVersionThread.isAlive()) {
				torchVersionThread.interrupt();
			}
			torchVersionThread = null;
		}

		// Torch relay builds start here in place of the tag container load, with the version check
		// path as the thread's argument.
		torchVersionThread = new IntroLoadThread(this, "/intro/deviceVerChk");
		torchVersionThread.start();

		RioBaseApplication.appState = AppState.VERSION_CHECK_REQ;
	}

	private void requestData(String type) {
		// A null or empty type sends no request and shows no progress.
		if (TextUtils.isEmpty(type)) {
			return;
		}

		showProgress();

		// version check
		if (type.equals("/intro/deviceVerChk")) {
			// The version check is a GET whose param is the query-style string from
			// buildRequestBody, and the uuid carries the path that the callbacks compare against.
			GetRequestData requestData = new GetRequestData();
			requestData.uuid = type;
			requestData.param = buildRequestBody(type);
			requestData.onDataListener = this;
			requestData.activity = this;
			// Both hide flags are set, so failures come back only through onDataFailed here,
			// without the request helper's own retry or disconnect popups.
			requestData.isHideTryAgain = true;
			requestData.isHideDisconnectPop = true;
			RequestHelper.getInstance().requestGetData(requestData);
		}
		// device info register, master db fetch
		else {
			// Every other path is sent as a POST with a JSON body from buildRequestBody.
			PostRequestData requestData = new PostRequestData();
			requestData.uuid = type;
			requestData.body = buildRequestBody(type);
			requestData.onDataListener = this;
			requestData.activity = this;
			requestData.isHideTryAgain = true;
			requestData.isHideDisconnectPop = true;
			RequestHelper.getInstance().requestPostData(requestData);
		}
	}

	private void requestTorchAppVersion(String uuid) {
		// The argument is only checked for emptiness; the request path itself is always built from
		// the APPVERSION prefix and postfix.
		if (TextUtils.isEmpty(uuid)) {
			return;
		}
		showProgressForTorch();

		GetRequestData requestData = new GetRequestData();
		requestData.uuid = CommonConsts.TorchServerAPI.APPVERSION.getPrefix()
						+ CommonConsts.TorchServerAPI.APPVERSION.getPostfix();
		// reserve carries this class's simple name, which the callbacks log next to the uuid.
		requestData.reserve = this.getClass().getSimpleName();
		requestData.onDataListener = this;
		requestData.activity = this;
		requestData.isHideTryAgain = true;
		requestData.isHideDisconnectPop = true;
		RequestHelper.getInstance().requestGetTorchData(requestData);
	}

	private String buildRequestBody(String uuid) {
		String data = "";

		// Example: app version 2.0.5 on a phone gives "appver=2.0.5&tablet=N".
		if (uuid.equals("/intro/deviceVerChk")) {
			StringBuffer sb = new StringBuffer();
			sb.append("appver=" + RioBaseApplication.getAppVersion()).append("&"); // App version
			sb.append("tablet=" + (BuildConst.IS_TABLET ? "Y" : "N")); // Phone/Tablet
			data = sb.toString();
		} else {
			ReqBaseBody reqBaseBody = new ReqBaseBody();
			// Only the master database path adds the stored master version; any other path sends a
			// default ReqBaseBody.
			if (uuid.equals("/intro/masterDB")) {
				reqBaseBody.body.master_ver = PreferenceHelper.getInstance()
						.getMasterDBVersion();
			}
			Gson gson = new Gson();
			// Gson serializes the body using the ReqBaseBody type, so the server receives JSON.
			data = gson.toJson(reqBaseBody, ReqBaseBody.class);
		}
		return data;
	}

	@Override
	public void onDataCompleted(RequestDataBase requestData, ProtocolBase data) {
		// Without requestData there is no uuid to match, so nothing happens.
		if (requestData == null) {
			return;
		}

		SBDebugLog.d(TAG, "onDataCompleted(" + requestData.uuid + ")");
		SBDebugLog.d(TAG, "onDataCompleted(" + requestData.reserve + ")");

		// broadcast url fetch
		if (CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.Broadcaster.ordinal()).equals(requestData.uuid)) {
			// A finished broadcaster request always moves on to the version check on a new thread.
			deviceVerChkThread = new IntroBroadcasterThread(this, "/intro/deviceVerChk");
			deviceVerChkThread.start();

			RioBaseApplication.appState = AppState.VERSION_CHECK_REQ;
		}
		// version check
		else if ("/intro/deviceVerChk".equals(requestData.uuid)) {
			RioBaseApplication.appState = AppState.VERSION_CHECK_FINISH;
			processVersionCheck(data);
		}
	}

	@Override
	public void onDataFailed(RequestDataBase requestData, ProtocolBase data) {
		// Both progress forms are hidden on every failure, whichever request failed.
		hideProgress();
		hideProgressFailed();
		if (requestData != null) {
			SBDebugLog.d(TAG, "onDataFailed(" + requestData.uuid + ")");
			SBDebugLog.d(TAG, "onDataFailed(" + requestData.reserve + ")");
		}

		// broadcast url fetch
		if (requestData != null
				&& CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.Broadcaster.ordinal()).equals(requestData.uuid)) {
			if (deviceVerChkThread != null) {
				if (deviceVerChkThread.isAlive()) {
					deviceVerChkThread.interrupt();
				}
				deviceVerChkThread = null;
			}

			// A failed broadcaster request still starts the version check, the same as a
			// successful one.
			deviceVerChkThread = new IntroBroadcasterThread(this, "/intro/deviceVerChk");
			deviceVerChkThread.start();

			RioBaseApplication.appState = AppState.VERSION_CHECK_REQ;
		}

		// version check
		else if ("/intro/deviceVerChk".equals(requestData.uuid)) {
			RioBaseApplication.appState = AppState.VERSION_CHECK_FINISH;
			// A failed version check is handled like one with no response:
			// processVersionCheck(null) starts the master download.
			processVersionCheck(null);
		}

	}

	// Handles the version check result
	private void processVersionCheck(ProtocolBase data) {
		SBDebugLog.i(TAG, "processVersionCheck(" + data + ")");

		// Network 장애시..
		if (data == null) {
			// With no response the flow skips the update check and starts the master download,
			// showing the progress bar for it.
			if (progressView != null) {
				progressView.setVisibility(View.VISIBLE);
			}
			MasterDBDownloadThread masterDBDownloadThread = new MasterDBDownloadThread(this, this);
			masterDBDownloadThread.start();
		} else {
			DeviceVerChkElement response = (DeviceVerChkElement) data;
			// A response without a deviceVerChk section returns early, so neither the download nor
			// the push token step runs.
			if (response.body == null || response.body.deviceVerChk == null) {
				SBDebugLog.e(TAG, "Error processVersionCheck() : deviceVerChk is null");
				return;
			}
			final String updateType = response.body.deviceVerChk.update_type;
			// Example: "001002" or "001003" is stored as the pending update and the download is
			// skipped. An empty value or "001001" starts the download, and dataReady is set later
			// in onMasterDBCompleted.
			if (!TextUtils.isEmpty(updateType) && !updateType.equals(noUpdateType)) {
				hideProgress();
				pendingUpdateType = updateType;
				dataReady = true;
				// Whether this call proceeds also depends on networkReady.
				proceedIfReady();
			} else {
				if (progressView != null) {
					progressView.setVisibility(View.VISIBLE);
				}

				// The download thread reports back to this activity through onProgressMasterDB and
				// onMasterDBCompleted.
				MasterDBDownloadThread masterDBDownloadThread = new MasterDBDownloadThread(this, this);
				masterDBDownloadThread.start();
			}
		}

		// Runs after both branches above; a push token request is sent only when the stored send
		// status equals 10001.
		final int status = PreferenceHelper.getInstance().getPushSendStatus();
		if (status == 10001) {
			PushRequest.requestPushToken(this, PushStorage.getRegistrationId(this));
		}
	}

	/**
	 * Returns true only when nextVersion is strictly newer; for example "2.1" against current
	 * "2.0.5" gives true, and "2.0.5" against itself gives false.
	 */
	public boolean compareTorchVersion(String nextVersion) {
		AppVersionCompare currentVersion = new AppVersionCompare(RioBaseApplication.getAppVersion());
		AppVersionCompare compareVersion = new AppVersionCompare(nextVersion);
		if(compareVersion.compareTo(currentVersion) > 0){
			return true;
		}
		return false;
	}
	
	/**
	 * Compares dotted version strings number by number instead of by text, so "1.10" ranks above
	 * "1.9".
	 */
	public class AppVersionCompare implements Comparable<AppVersionCompare> {
		private String version;

		public final String getVer() {
			return version;
		}

		public AppVersionCompare(String version) {
			this.version = version;
		}

		@Override
		public int compareTo(AppVersionCompare that) {
			// Any instance ranks above a null one.
			if (that == null) {
				return 1;
			}
			// split takes a regex, so the dot must be escaped; an unescaped "." would match every
			// character.
			String[] thisParts = this.getVer().split("\\.");
			String[] thatParts = that.getVer().split("\\.");
			// Missing parts count as 0, so "1.2" and "1.2.0" compare equal, while "1.2" against
			// "1.10" returns -1 because 2 is less than 10.
			int length = Math.max(thisParts.length, thatParts.length);
			for (int i = 0; i < length; i++) {
				// Integer.parseInt throws NumberFormatException for a part that is not a plain
				// integer, such as "0-beta".
				int thisPart = i < thisParts.length ? Integer.parseInt(thisParts[i]) : 0;
				int thatPart = i < thatParts.length ? Integer.parseInt(thatParts[i]) : 0;
				if (thisPart < thatPart) {
					return -1;
				}
				if (thisPart > thatPart) {
					return 1;
				}
			}
			return 0;
		}

		@Override
		public boolean equals(Object that) {
			if (this == that) {
				return true;
			}
			if (that == null) {
				return false;
			}
			// Requires the exact same class, so subclasses never count as equal.
			if (this.getClass() != that.getClass()) {
				return false;
			}
			// Equality follows compareTo, so "1.2" equals "1.2.0".
			return this.compareTo((AppVersionCompare) that) == 0;
		}
	}

	private void initDatabase() {
		// The database cache manager runs IntroMovePageRunnable once initialization finishes.
		OlympicDBCacheManager.getInstance().initDataBase(this, new IntroMovePageRunnable(this));
	}


	private Intent buildMainIntent(Context context) {
		Intent intent = null;
		// Tablets always get the tablet main screen, whatever the torch relay setting is.
		if (BuildConst.IS_TABLET) {
			// tablet
			intent = new Intent(context, TabletMainActivity.class);
		} else {
			// torch relay
			if (BuildConst.IS_TORCH_RELAY) {
				// The torch main class is loaded by name from the service factory; if loading
				// fails, the error is logged and the intent stays null.
				String torchMainClassName = ResultServiceFactory.getInstance().getTorchMainClassName();

				try {
					Class<?> clazz = Class.forName(torchMainClassName);
					intent = new Intent(context, clazz);
				} catch (Exception e) {
					SBDebugLog.d(TAG, e.getLocalizedMessage());
				}
			}
			// olympic
			else {
				intent = new Intent(context, MainActivity.class);
			}
		}
		return intent;
	}

	private void copyExtras(Intent intent) {
		// Passes the launch extras on to the next screen's intent.
		Intent originIntent = getIntent();
		Bundle bundle = originIntent.getExtras();

		// Copied whether or not the launch intent has extras; a missing entry is copied as null.
		intent.putExtra("extra.ACTIVITY",
				originIntent.getSerializableExtra("extra.ACTIVITY"));
		if (bundle != null) {
			Bundle fragBundle = bundle.getParcelable("extra.FRAGMENT_BUNDLE");
			intent.putExtra("extra.FRAGMENT", bundle.getString("extra.FRAGMENT"));
			intent.putExtra("extra.FRAGMENT_BUNDLE", fragBundle);
			// putExtras then copies every launch extra, including the keys set just above.
			intent.putExtras(bundle);

			// A non-empty competitionCode in the fragment bundle becomes the stored current
			// competition code when it differs.
			if (fragBundle != null) {
				String selectedComCode = fragBundle
						.getString("competitionCode");
				if (!TextUtils.isEmpty(selectedComCode)) {
					if (!selectedComCode.equals(PreferenceHelper.getInstance().getCurCompCode())) {
						PreferenceHelper.getInstance().setCurCompCode(selectedComCode);
					}
				}
			}
		}
	}

	private void showNetworkErrorDialog() {
		// An existing dialog is reused only when it belongs to this activity instance; otherwise a
		// new one is built.
		if (networkErrorDialog != null
				&& networkErrorDialog.getContext() == this) {
			if (!networkErrorDialog.isShowing()) {
				networkErrorDialog.show();
			}
		} else {
			// The single button's listener is IntroFinishClickListener.
			networkErrorDialog = DialogUtil.alert(
					this,
					getResources().getString(R.string.custom_popup_title_error),
					getResources().getString(R.string.network_disconnect_msg),
					getResources().getString(R.string.custom_popup_btn_ok),
					new IntroFinishClickListener(this));

			if (networkErrorDialog != null) {
				// Back can cancel the dialog, but a touch outside it cannot, and
				// IntroBackKeyListener handles key presses.
				networkErrorDialog.setCancelable(true);
				networkErrorDialog.setCanceledOnTouchOutside(false);
				networkErrorDialog.setOnKeyListener(new IntroBackKeyListener(this));
			}
		}
	}

	private void showUpdateDialog(String updateType) {
		SBDebugLog.d(TAG, "showUpdateDialog()");
		// Only optionalUpdateType gets the optional message; any other pending type, including
		// unknown codes, gets the forced message.
		String message = updateType.equals(optionalUpdateType) ? getResources().getString(
				R.string.app_update_select_msg) : getResources().getString(
				R.string.app_update_force_msg);

		DialogUtil.confirm(this,
				getResources().getString(R.string.custom_popup_title_notice),
				message,
				getResources().getString(R.string.custom_popup_btn_ok),
				getResources().getString(R.string.custom_popup_btn_cancel),
				new IntroUpdateDialogClickListener(this),
				new IntroExitDialogClickListener(this, updateType)
				);
	}

	private void showProgress() {
		progressVisible = true;
		// runOnUiThread runs the runnable at once when already on the UI thread and otherwise
		// posts it, so the flag is set before the view changes.
		runOnUiThread(new IntroShowViewRunnable(this));
	}

	private void showProgressForTorch() {
		progressVisible = true;
		// The torch relay request uses IntroShowDialogRunnable in place of IntroShowViewRunnable.
		runOnUiThread(new IntroShowDialogRunnable(this));
	}

	private void hideProgress() {
		progressVisible = false;
		// Clears the flag so a layout rebuild keeps the progress view hidden.
		runOnUiThread(new IntroHideViewRunnable(this));
	}

	private void hideProgressFailed() {
		progressVisible = false;
		// onDataFailed calls this together with hideProgress, so both progress forms close.
		runOnUiThread(new IntroHideDialogRunnable(this));
	}
	
	private void resetWizardTime() {
		// Runs only on the first run, from startBroadcasterCheck.
		PreferenceHelper.getInstance().setWizardTime(0);
	}

	@Override
	public void onMasterDBCompleted() {
		// With the master data stored, this is the second readiness condition; proceedIfReady then
		// initializes the database if the network flag is also set and no update is pending.
		RioBaseApplication.appState = AppState.MASTER_DATA_UPDATE_FINISH;

		dataReady = true;
		proceedIfReady();
	}

	@Override
	public void onProgressMasterDB(long progress, long max) {
		if(progressView != null){
			// Progress can arrive while the bar is hidden, so the bar is made visible first.
			if(progressView.getVisibility() != View.VISIBLE){
				progressView.setVisibility(View.VISIBLE);
			}
			// Values are saved before being applied, so a configuration change mid-download
			// restores the same position.
			this.masterDbMax = max;
			this.masterDbProgress = progress;
			progressView.setMax(max);
			progressView.setProgress(progress);
		}
	}
}

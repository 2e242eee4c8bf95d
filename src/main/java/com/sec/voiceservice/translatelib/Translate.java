/*
 * Translates text through a remote service: it registers the device, fetches an access token and
 * gateway addresses, caches them in static fields and in a Base64 line file under the app's files
 * directory, then sends the text as URL requests. Every public translate entry point (execute,
 * executeBrowser, executeHTML) marks line breaks or separators, calls executeMain, and then
 * unpacks those marks from the translated text. executeMain authenticates through loadAuthFile, or
 * through requestUserInfo and registerDevice, builds the request URL with setUrl, and calls
 * translateText. translateText splits long text with sentenceBreaker and translates up to seven
 * pieces at once on worker threads that report through a shared ThreadCount. Results are String[3]
 * arrays holding the text, the language and an error code. The executing flag allows one call at a
 * time per instance, and cancel may be called from another thread.
 */
package com.sec.voiceservice.translatelib;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import com.sec.voiceservice.sentencebreaker.SentenceBreaker;
import com.sec.voiceservice.sentencebreaker.SentenceListener;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-call state (executing, canceling, exceptionCode, threads) lives in instance fields.
 * Credentials, gateway URLs, the country code and the auth file path are static, so they are
 * shared by every instance in the process, and a token obtained by one instance is reused by the
 * others.
 */
public class Translate extends Constants {

	private static final String TAG = "TransLib";
	/**
	 * Sent in the User-Agent header of the account requests and logged at the start of each
	 * executeMain call.
	 */
	private static final String TRANSLATE_VERSION = "4.0.05";

	/**
	 * Sent as client_id in the user-info query and joined with the secret in
	 * buildAuthorizationHeader's Basic credentials.
	 */
	private static String appKey = "YOUR_SERVICE_ID";
	private static String clientId = null;
	private static String requestType = null;
	private static String userId = null;
	/**
	 * Gateway base URL taken from the user-info response. executeMain may replace it with
	 * secondaryServerUrl on a retry, and that replacement stays for later calls until a new
	 * authentication or file load sets it again.
	 */
	public static String serverUrl = null;
	/**
	 * Built by setUrl or getDetectLanguage and read by translateText when it creates the worker
	 * requests.
	 */
	private static String requestUrl = null;
	private static String accessToken = null;
	private static String deviceId = null;
	/**
	 * Comes from registerDevice or the auth file, and is sent to the auth server by
	 * requestUserInfo to obtain an access token.
	 */
	private static String refreshToken = null;
	private static String secondaryServerUrl = null;
	private static String spareValue = null;
	private static String reservedValue = null;
	private String pendingText = null;

	private final String encodingKey = TransDesciption.DESC_KEY.getValue();
	private final String modelName = TransDesciption.DESC_MODEL.getValue();
	/**
	 * Both server addresses can be replaced by applyServerSetting at the start of each executeMain
	 * call.
	 */
	private String daServerUrl = TransDesciption.DESC_DA_SERVER.getValue();
	private String authServerUrl = TransDesciption.DESC_AUTH_SERVER.getValue();
	private String authServerChinaUrl = TransDesciption.DESC_AUTH_SERVER_CHINA_STG.getValue();
	/**
	 * executing blocks a second concurrent execute or detect call on this instance; canceling is
	 * set by cancel() and polled by translateText between pieces and while it waits.
	 */
	private boolean executing = false;
	private boolean canceling = false;
	/**
	 * When true, the first authenticate call of every request ignores the cached fields and the
	 * file and fetches new credentials.
	 */
	private boolean forceRefresh = false;
	/**
	 * Threads of the batch now running; cancel() walks this array to interrupt them.
	 */
	private Thread[] threads = null;

	/**
	 * Error of the current call, reset at its start. Many steps assign it only while it is still
	 * null, so the first recorded error usually wins.
	 */
	private TransErrors exceptionCode = null;
	private Context context = null;
	private TelephonyManager tm = null;
	private static String countryCode = null;
	private static String authFilePath = null;
	/**
	 * Upper bound on concurrent piece requests. translateText resets it to 7 and lowers it to the
	 * piece count, and cancel() uses it as the loop bound.
	 */
	private int maxThread = 7;
	
	/**
	 * Set to zero and raised by the sentence listener in sentenceBreaker, then used to size the
	 * returned array.
	 */
	int sentenceCount = 0;
	private SharedPreferences prefs = null;
	/**
	 * Sent as the imsi value in the registration request body.
	 */
	private static String defaultImei = "000000000000000";
	private static String deviceIdKey = "device_id";
	private static String imsiKey = "imsi";
	private static final int PHONE_TYPE_NONE = 0; // No phone radio.
	private static final int PHONE_TYPE_GSM = 1; // GSM phone
	private static final int PHONE_TYPE_CDMA = 2; // CDMA phone
	private static final int PHONE_TYPE_SIP = 3; // SIP phone
	
	/**
	 * Round-trip time in milliseconds of the last account request; it is only logged.
	 */
	private long auth_time = 0;

	public Translate() {
		this.forceRefresh = false;
	}
	/**
	 * Passing true makes each call's first authenticate skip loadAuthFile and fetch fresh
	 * credentials.
	 */
	public Translate(boolean forceRefresh) {
		this.forceRefresh = forceRefresh;
	}


	/**
	 * Builds "0", then phoneType + 4, then the lower-case hex SHA-1 of the upper-cased androidId +
	 * deviceId. For a GSM phone (type 1) this gives "05" followed by 40 hex digits, 42 characters
	 * in all.
	 */
	private String buildHashedId(int phoneType, String androidId,
			String deviceId) {
		String hashId = null;
		StringBuffer finalDeviceId = null;

		// hashId = ANDROID_ID + DEVICE_ID
		hashId = androidId + deviceId;

		// Initializing finalDeviceId StringBuffer
		finalDeviceId = new StringBuffer();

		// finalDeviceId = 0(String) + deviceType
		finalDeviceId.append("0");
		// The parentheses make this an int sum before appending: type 2 appends "6", not "24".
		finalDeviceId.append((phoneType + 4));
		Log.d(this.getClass().getSimpleName(),
				"First processing : " + finalDeviceId.toString());

		// To Upper case, sha-1 hex digest
		String hashIdUpper = hashId.toUpperCase();
		String encodedHash = sha1Hex(hashIdUpper);
		Log.d(this.getClass().getSimpleName(), "Second processing : "
				+ encodedHash);

		// the digest is converted to lower case
		encodedHash = encodedHash.toLowerCase();
		Log.d(this.getClass().getSimpleName(), "Thrid processing : "
				+ encodedHash);

		// append to first result
		finalDeviceId.append(encodedHash);
		Log.d(this.getClass().getSimpleName(), "Final processing : "
				+ finalDeviceId.toString());

		return finalDeviceId.toString();
	}

	/**
	 * Picks the hardware identifier by radio type: the build serial when there is no radio, and
	 * tm.getDeviceId() for GSM and CDMA. SIP and any other type return null, and callers then
	 * leave the device id null.
	 */
	private static String getDeviceIdentifier(TelephonyManager tm, int phoneType) {
		String hardwareId = null;

		switch (phoneType) {
		case PHONE_TYPE_NONE: // no phone radio: use the hardware serial
			hardwareId = android.os.Build.SERIAL;
			break;
		case PHONE_TYPE_CDMA: // return MEID for CDMA phone
		case PHONE_TYPE_GSM: // return IMEI for GSM phone
			hardwareId = tm.getDeviceId();
		}

		return hardwareId;
	}

	/**
	 * Assembles requestUrl for a translate request (type "101") from the static token, user id and
	 * server URL. It throws with ERROR_Server when a required value is null or blank, so
	 * translateText is never reached with those gaps.
	 */
	private void setUrl(String stSourceLanguage, String stTargetLanguage, String cid) throws Exception {
		// A null, empty or "0" cid falls back to the default client id.
		if (cid == null || cid.equals("") || cid.equals("0"))
			cid = "YOUR_CLIENT_ID";
		String sid = "YOUR_SERVICE_ID";
		String stType = TransDesciption.DESC_STP_TRAN.getValue();

		if(cid.equals("YOUR_ALT_SERVICE_ID"))
			sid = "YOUR_ALT_SERVICE_ID";
		requestType = "101";

		String languagePair = stSourceLanguage + "/"	+ stTargetLanguage;

		// URL encoding turns the slash into %2F, so "en-US/ko-KR" becomes "en-US%2Fko-KR".
		languagePair = URLEncoder.encode(languagePair, "UTF-8");
		requestUrl = serverUrl + stType + requestType + "&language=" + languagePair
				+ "&sid=" + sid + "&cid=" + cid + "&access_token="
				+ accessToken + "&uid=" + userId;


		// clientId is assigned just before the checks, so its null and blank tests always pass,
		// and the checks in effect test accessToken, userId and serverUrl.
		clientId  = "YOUR_CLIENT_ID"; 
		if (accessToken == null || clientId == null || userId == null || serverUrl == null) {
			Log.e(TAG, "setURL parameter is null!!");
			exceptionCode = TransErrors.ERROR_Server;
			throw new Exception(exceptionCode.getMessage());
		}

		if (accessToken.equals("") || clientId.equals("") || userId.equals("") || serverUrl.equals("")) {
			Log.e(TAG, "setURL parameter is blank!!");
			exceptionCode = TransErrors.ERROR_Server;
			throw new Exception(exceptionCode.getMessage());
		}

		// Only short prefixes are logged (9 characters of the URL, 2 of the token and uid), so the
		// full values stay out of the log.
		if (serverUrl.length() > 9)
			Log.e(TAG, "URL_SERVER: "
					+ serverUrl.substring(0, 9));
		if (accessToken.length() > 2)
			Log.e(TAG, "Access_Token: "
					+ accessToken.substring(0, 2));
		if (userId.length() > 2)
			Log.e(TAG, "URL_UID: " + userId.substring(0, 2));
	}


	/**
	 * Rewrites the auth file as eight Base64 lines in a fixed order: refresh token, device id,
	 * access token, client id, user id, server URL, secondary URL, country code. loadAuthFile
	 * reads them back in this same order, so both methods must change together. It returns true
	 * only after every line is written, and false on any exception.
	 */
	private boolean saveAuthFile() {
		boolean blWrite = false;
		OutputStreamWriter outputStreamWriter;
		BufferedWriter tempWriter = null;

		try {

			Log.i(TAG, "FileAuthenWrite Start!");
			File file = new File(authFilePath);
			if (file.exists()) {
				boolean ok = false;
				ok = file.delete();
				Log.i(TAG, "file.delete: " + ok);
			}

			FileOutputStream fStream = new FileOutputStream(authFilePath);
			outputStreamWriter = new OutputStreamWriter(fStream, "UTF8");

			tempWriter = new BufferedWriter(outputStreamWriter);

			String stEncodeRefToken = this.encodingKey;
			// NO_WRAP keeps each encoded value on a single line, so one readLine call recovers it
			// whole.
			String stBase64String = Base64.encodeToString(encodeValue(refreshToken), Base64.NO_WRAP);
			tempWriter.write(stBase64String, 0, stBase64String.length());
			tempWriter.newLine();
			tempWriter.flush();

			String stEncodeDuid = this.encodingKey;
			stBase64String = Base64.encodeToString(encodeValue(deviceId), Base64.NO_WRAP);
			tempWriter.write(stBase64String, 0, stBase64String.length());
			tempWriter.newLine();
			tempWriter.flush();

			String stEncodeAccessToken = this.encodingKey;
			stBase64String = Base64.encodeToString(encodeValue(accessToken), Base64.NO_WRAP);
			tempWriter.write(stBase64String, 0, stBase64String.length());
			tempWriter.newLine();
			tempWriter.flush();

			String stEncodeCid = this.encodingKey;
			// The client id line stores the fixed default client id, not the clientId field.
			stBase64String = Base64.encodeToString(encodeValue("YOUR_CLIENT_ID"), Base64.NO_WRAP);
			tempWriter.write(stBase64String, 0, stBase64String.length());
			tempWriter.newLine();
			tempWriter.flush();

			String stEncodeUrUid = this.encodingKey;
			stBase64String = Base64.encodeToString(encodeValue(userId), Base64.NO_WRAP);
			tempWriter.write(stBase64String, 0, stBase64String.length());
			tempWriter.newLine();
			tempWriter.flush();

			String stEncodeServerUrl = this.encodingKey;
			stBase64String = Base64.encodeToString(encodeValue(serverUrl), Base64.NO_WRAP);
			tempWriter.write(stBase64String, 0, stBase64String.length());
			tempWriter.newLine();
			tempWriter.flush();

			String stEncodeServerUrl2 = this.encodingKey;
			stBase64String = Base64.encodeToString(encodeValue(secondaryServerUrl), Base64.NO_WRAP);
			tempWriter.write(stBase64String, 0, stBase64String.length());
			tempWriter.newLine();
			tempWriter.flush();

			String stEncodecontryCode = this.encodingKey;
			stBase64String = Base64.encodeToString(encodeValue(countryCode), Base64.NO_WRAP);
			tempWriter.write(stBase64String, 0, stBase64String.length());
			tempWriter.newLine();
			// A final blank line ends the file; readers stop after the eighth value and never read
			// it.
			tempWriter.newLine();
			tempWriter.flush();
			tempWriter.close();

			Log.i(TAG, "FileAuthenWrite End!");
			blWrite = true;
		} catch (Exception e) {

			e.printStackTrace();
			Log.e(TAG, "Exception: " + e.getMessage());
			try {

				tempWriter.close();
			} catch (Exception ee) {
			}
		}

		return blWrite;

	}


	/**
	 * True only when both arguments are non-null.
	 */
	private static boolean areNonNull(String account, String authToken) {
		return !(account == null || authToken == null);
	}
	
	/**
	 * Applies the same checks as executeMain's inline validation: true only when both languages
	 * are non-empty and a context is given. The cid value is only logged.
	 */
	private static boolean validateParams(String stSourceLanguage, String stTargetLanguage, String cid, Context context) {

		boolean blOK = false;

		if (stSourceLanguage == null || stSourceLanguage.equals("")) {
			Log.e(TAG, "Source Language error!! - " + stSourceLanguage);
		} else if (stTargetLanguage == null || stTargetLanguage.equals("")) {
			Log.e(TAG, "Target Language error!! - " + stTargetLanguage);
		} else {
			Log.e(TAG, "Source Language: " + stSourceLanguage + ", Target Language: " + stTargetLanguage + ", option: " + cid);
			if (context == null)
				Log.e(TAG, "Context error!!");
			else
				blOK = true;
		}

		return blOK;
	}

	/**
	 * Ensures the static credentials are usable. Unless refresh is true, it first tries the
	 * in-memory fields or the file. Otherwise it clears the token, deletes the file and requests
	 * user info, registering the device first if that request fails. It returns false only when
	 * the final user-info attempt fails.
	 */
	private boolean authenticate(boolean refresh) throws Exception {

		boolean blAuth = true;

		// With refresh true, the short-circuit skips loadAuthFile entirely.
		if (refresh || !this.loadAuthFile()) {

			Log.w(TAG, "setAuthen Start!");
			String pre_tocken = accessToken;
			accessToken = null;
			clientId = null;

			// Deleting the file means a failed attempt leaves no stale values for the next
			// loadAuthFile.
			File file = new File(authFilePath);
			if (file.exists()) {
				boolean ok = false;
				ok = file.delete();
				Log.i(TAG, "file.delete: " + ok);
			}


			// requestUserInfo uses the current refreshToken and deviceId. If they are missing or
			// rejected, registerDevice fetches new ones and the user-info request is made one more
			// time.
			if (!requestUserInfo()) {
				if (this.registerDevice()) {
					// Drops the error from the first attempt, so the outcome depends on the second
					// one.
					exceptionCode = null;
					blAuth = this.requestUserInfo();
				} else
					blAuth = false;
			}

			Log.w(TAG, "setAuthen End!");

		} else {
			Log.e(TAG, "FileAuthenRead exist!!");
		}

		return blAuth;
	}


	/**
	 * Runs one translation request: it validates input, authenticates (with one forced retry),
	 * builds the URL, translates, and may retry once chosen by the error code. On error it clears
	 * the access token and puts the code in result[2]. The returned array always has three slots,
	 * with [0] the translated text, [1] the language and [2] the error code or null.
	 */
	private String[] executeMain(String transText, String stSourceLanguage, String stTargetLanguage, String cid, String option, Context context) {

		Log.e(TAG, "Translate version : " + TRANSLATE_VERSION);

		this.canceling = false;
		exceptionCode = null;
		this.context = context;
		// The server override is read again on every call, so a change in config.properties takes
		// effect on the next request.
		applyServerSetting(context);
		String[] transResult = new String[3];

		// The auth file path is static, so it is set again here before any authentication touches
		// the file.
		authFilePath = context.getFilesDir().toString() + TransDesciption.DESC_FILEPATH.getValue();
		Log.e(TAG, "AuthFilePath: " + authFilePath);

		boolean blParam = true;
		if (stSourceLanguage == null || stSourceLanguage.equals("")) {
			Log.e(TAG, "Source Language error!! - " + stSourceLanguage);
			blParam = false;
		} else if (stTargetLanguage == null || stTargetLanguage.equals("")) {
			Log.e(TAG, "Target Language error!! - " + stTargetLanguage);
			blParam = false;
		} else {
			Log.e(TAG, "Source Language: " + stSourceLanguage + ", Target Language: " + stTargetLanguage + ", option: " + option);
			if (context == null) {
				Log.e(TAG, "Context error!!");
				blParam = false;
			}
		}

		if (!blParam) {
			exceptionCode = TransErrors.ERROR_Parameter;
			transResult[0] = "";
			transResult[1] = "";
			transResult[2] = exceptionCode.getCode();
		} else {
			String strExceptionCode = null;
			String[] result = transResult;
			boolean started = false;
			try {
				// A second call while one runs returns empty text with a null code and leaves the
				// running call's flag alone.
				if (this.executing) {
					Log.e(TAG, "Translator is executing!!");
					transResult[0] = "";
					transResult[1] = "";
					return transResult;
				}

				this.executing = true;
				// started makes sure the finally block clears only a flag that this call set.
				started = true;

				// Lets the calling thread make network requests without StrictMode blocking them.
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
				StrictMode.setThreadPolicy(policy);

				tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				// The network country is compared with the stored one in loadAuthFile, so moving
				// to another country makes the cached credentials invalid.
				if (tm != null)
					countryCode = tm.getNetworkCountryIso();

				Log.e(TAG, "CountryInfo: "	+ countryCode);
				if (countryCode == null)
					countryCode = "";

				if (!authenticate(forceRefresh)) {
					Log.e(TAG, "setAuthen error: " + modelName);
					// ERROR_BadToken is kept through the forced retry, so if that retry also fails
					// the caller sees the token error instead of the generic ERROR_Authen.
					if (exceptionCode != TransErrors.ERROR_BadToken)
						exceptionCode = null;

					if (!authenticate(true)) {
						if (exceptionCode == null) {
							exceptionCode = TransErrors.ERROR_Authen;
						}
						throw new Exception(exceptionCode.getMessage());
					}
				}

				// A cancel() during authentication ends the call here, before any translation
				// request is made.
				if (this.canceling) {
					Log.e(TAG, "executeMain is canceling!!");
					transResult[0] = "";
					transResult[1] = "";
					this.executing = false;
					return transResult;
				} else {
					Log.e(TAG, "executeMain transText: " + transText	+ "\n");
					setUrl(stSourceLanguage, stTargetLanguage, cid);
					result = translateText(transText);
					if (result == null) {
						result = new String[3];
					}
					// The piece's own code takes precedence; when translateText only recorded an
					// error in the field, that code is used instead.
					strExceptionCode = result[2];

					if (strExceptionCode == null && exceptionCode != null) {
						strExceptionCode = exceptionCode.getCode();
					}

					// One retry chosen by the error code. Network or server errors switch to the
					// secondary server. A bad token forces reauthentication. A language mismatch
					// retries with the language the service reported as the source. A JSON error
					// logs differences between memory and the file, reauthenticates and switches
					// servers. Whatever the retry returns stands.
					if (strExceptionCode == null) {
					} else if (strExceptionCode == TransErrors.ERROR_Network.getCode()
							|| strExceptionCode == TransErrors.ERROR_Server.getCode()) {
						// retry once on the secondary server
						Log.e(TAG, "Model: " + this.modelName);
						// This writes the static field, so later calls also start from the
						// secondary server.
						if(this.secondaryServerUrl != null)
							this.serverUrl = this.secondaryServerUrl;
						exceptionCode = null;
						setUrl(stSourceLanguage, stTargetLanguage, cid);
						result = translateText(transText);
						
					} else if(strExceptionCode == TransErrors.ERROR_BadToken.getCode()) {
						exceptionCode = null;
						authenticate(true);
						setUrl(stSourceLanguage, stTargetLanguage, cid);
						result = translateText(transText);
					} else if (strExceptionCode == TransErrors.ERROR_LangDiff.getCode()) {
						exceptionCode = null;
						// result[1] holds the language translateText took from the piece that
						// disagreed.
						setUrl(result[1], stTargetLanguage, cid);
						result = translateText(transText);
					} else if(strExceptionCode == TransErrors.ERROR_Json.getCode()) {
						exceptionCode = null;
						// The labeled block lets a short or blank-padded file end the comparison
						// early, while the reauthentication after the block still runs.
						verifyAuthFile:
						try {
							String stAccessToken = accessToken;
							String stCid = clientId;
							String stUrUid = userId;
							String stServer = serverUrl;

							InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(authFilePath), "UTF8");
							BufferedReader reader = new BufferedReader(inputStreamReader);
							// The first two lines (refresh token and device id) are skipped; lines
							// three to six hold the values compared below.
							reader.readLine();
							reader.readLine();

							String accessTokenLine = new String();
							accessTokenLine = reader.readLine();

							if (accessTokenLine == null || accessTokenLine.replace(" ", "").equals("")) {
								accessTokenLine = reader.readLine();
								if (accessTokenLine == null || accessTokenLine.replace(" ", "").equals("")) {
									reader.close();
									break verifyAuthFile;
								}
							}

							String stEncodeRefToken = this.encodingKey;
							String fileAccessToken = decodeValue(accessTokenLine);

							String clientIdLine = reader.readLine();
							if (clientIdLine == null || clientIdLine.replace(" ", "").equals("")) {
								clientIdLine = reader.readLine();
								if (clientIdLine == null || clientIdLine.replace(" ", "").equals("")) {
									reader.close();
									break verifyAuthFile;
								}
							}

							String stEncodeAccessToken = this.encodingKey;
							String fileClientId = decodeValue(clientIdLine);

							String userIdLine = reader.readLine();
							if (userIdLine == null || userIdLine.replace(" ", "").equals("")) {
								userIdLine = reader.readLine();
								if (userIdLine == null || userIdLine.replace(" ", "").equals("")) {
									reader.close();
									break verifyAuthFile;
								}
							}

							String stEncodeCid = this.encodingKey;
							String fileUserId = decodeValue(userIdLine);

							String serverUrlLine = reader.readLine();
							if (serverUrlLine == null || serverUrlLine.replace(" ", "").equals("")) {
								serverUrlLine = reader.readLine();
								if (serverUrlLine == null || serverUrlLine.replace(" ", "").equals("")) {
									reader.close();
									break verifyAuthFile;
								}
							}

							String stEncodeUrUid = this.encodingKey;
							String fileServerUrl = decodeValue(serverUrlLine);

							if (!stAccessToken.equals(fileAccessToken)) {
								Log.e(TAG, "Exception: Access_Token - "
										+ stAccessToken + " => " + fileAccessToken);
								Log.e(TAG, "Exception: Access_Token error");
							}

							if (!stCid.equals(fileClientId)) {
								Log.e(TAG, "Exception: Client_ID - "
										+ stCid + " => " + fileClientId);
								Log.e(TAG, "Exception: Client_ID error");
							}

							if (!stUrUid.equals(fileUserId)) {
								Log.e(TAG, "Exception: URL_UID - "
										+ stUrUid + " => " + fileUserId);
								Log.e(TAG, "Exception: URL_UID error");
							}

							if (!stServer.equals(fileServerUrl)) {
								Log.e(TAG, "Exception: URL_SERVER - "
										+ stServer + " => " + fileServerUrl);
								Log.e(TAG, "Exception: URL_SERVER error");
							}

							reader.close();

						} catch (Exception e) {
							e.printStackTrace();
						}
						// Reauthentication runs whatever the comparison found, and even when
						// reading the file failed.
						authenticate(true);
						if(this.secondaryServerUrl != null)
							this.serverUrl = this.secondaryServerUrl;
						setUrl(stSourceLanguage, stTargetLanguage, cid);
						result = translateText(transText);

					} 

					if (result == null)
						result = new String[3];
					strExceptionCode = result[2];

					if (strExceptionCode == null && exceptionCode != null)
						strExceptionCode = exceptionCode.getCode();

					// An empty translation with no error still gives empty strings rather than
					// nulls in the first two slots.
					if (result[0] == null) {
						result[0] = "";
						result[1] = "";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, "Exception(executeMain): " + e.getMessage());
				// Exceptions from setUrl or authentication land here; a code set before the throw
				// is kept.
				if (exceptionCode == null)
					exceptionCode = TransErrors.ERROR_Exception;
			} finally {
				if (started)
					this.executing = false;
			}

			// After any path, result has three slots and a non-null result[0]. A missing text with
			// no recorded error becomes ERROR_Exception.
			if (result == null) {
				Log.e(TAG, "result is null!");
				result = new String[3];
			}
			if (result[0] == null) {
				Log.e(TAG, "result[0] is null!");

				result[0] = "";
				if (exceptionCode == null)
					exceptionCode = TransErrors.ERROR_Exception;
			}

			// A cancelled call returns empty text without being marked as an error.
			if (this.canceling)
				result[0] = "";
			else if (strExceptionCode != null) {
				result[2] = strExceptionCode;
				// The source is logged in two halves: a 9-character text gives substring(0, 4) and
				// substring(4).
				int iSourceLen = transText.length();
				if (iSourceLen > 1) {
					Log.e(TAG, "Source first: " + transText.substring(0, iSourceLen / 2));
					Log.e(TAG, "Source second: " + transText.substring(iSourceLen / 2) + "\n");
				}

				// Clearing the token makes the next loadAuthFile reread the file, because its
				// short-circuit needs all four values in memory.
				accessToken = null;
				Log.e(TAG, "exception Code: " + strExceptionCode);
				logNetworkState();
			} else if (exceptionCode != null) {
				Log.e(TAG, "Exception: " + exceptionCode.getMessage());
				result[2] = exceptionCode.getCode();
				int iSourceLen = transText.length();
				if (iSourceLen > 1) {
					Log.e(TAG, "Source first: " + transText.substring(0, iSourceLen / 2));
					Log.e(TAG, "Source second: " + transText.substring(iSourceLen / 2) + "\n");
				}

				accessToken = null;
				Log.e(TAG, "ExcuteException Code: " + result[2]);
				logNetworkState();
			}

			this.canceling = false;
			Log.e(TAG, "result: " + result[0]);

			Log.w(TAG, "executeMain end!!");

			transResult = result;
		}
		return transResult;
	}


	/**
	 * Writes two lower-case hex digits per byte, high nibble first; the do-while runs exactly
	 * twice, counted by i. 0x3A gives "3a". Masking with 0xF after the shift removes the sign
	 * extension, so the byte 0xF0 (-16) gives "f0".
	 */
	private static String toHexString(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte b2 : b) {
			int i = 0;
			int v = (b2 >>> 4) & 0xF;

			do {
				char c = 0;
				if (v >= 0 && v <= 9)
					c = (char) ('0' + v);
				else
					c = (char) ('a' + (v - 10)); // - 10 를 하면 a 부터 출력

				sb.append(c);
				v = b2 & 0xF;

				if (i > 0) {
					break;
				}
				++i;
			} while (true);
		}
		return sb.toString();
	}

	/**
	 * Returns true at once when the access token, client id, user id and server URL are all in
	 * memory. Otherwise it reads the eight values in saveAuthFile's order, allowing at most one
	 * blank line before each, and assigns them to the static fields. It then rejects values that
	 * are too short, or a country code that differs from the current one. A missing or unreadable
	 * file gives false.
	 */
	private boolean loadAuthFile() {

		BufferedReader reader = null;
		try {
			if (accessToken != null && clientId != null && userId != null && serverUrl != null) {
				Log.i(TAG, "There exist datas!!");
				return true;
			} else {

				InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(authFilePath), "UTF8");
				reader = new BufferedReader(inputStreamReader);

				String refreshTokenLine = new String();
				refreshTokenLine = reader.readLine();

				if (refreshTokenLine == null || refreshTokenLine.replace(" ", "").equals("")) {
					refreshTokenLine = reader.readLine();
					if (refreshTokenLine == null || refreshTokenLine.replace(" ", "").equals("")) {
						reader.close();
						return false;
					}
				}

				String fileRefreshToken;
				String stEncodeRefToken = this.encodingKey;
				fileRefreshToken = decodeValue(refreshTokenLine);

				String deviceIdLine = reader.readLine();
				if (deviceIdLine == null || deviceIdLine.replace(" ", "").equals("")) {
					deviceIdLine = reader.readLine();
					if (deviceIdLine == null || deviceIdLine.replace(" ", "").equals("")) {
						reader.close();
						return false;
					}
				}

				String fileDeviceId;
				String stEncodeAccessToken = this.encodingKey;
				fileDeviceId = decodeValue(deviceIdLine);

				String accessTokenLine = reader.readLine();
				if (accessTokenLine == null || accessTokenLine.replace(" ", "").equals("")) {
					accessTokenLine = reader.readLine();
					if (accessTokenLine == null || accessTokenLine.replace(" ", "").equals("")) {
						reader.close();
						return false;
					}
				}

				String fileAccessToken;
				String stEncodeCid = this.encodingKey;
				fileAccessToken = decodeValue(accessTokenLine);

				String clientIdLine = reader.readLine();
				if (clientIdLine == null || clientIdLine.replace(" ", "").equals("")) {
					clientIdLine = reader.readLine();
					if (clientIdLine == null || clientIdLine.replace(" ", "").equals("")) {
						reader.close();
						return false;
					}
				}

				String fileClientId;
				String stEncodeUrUid = this.encodingKey;
				fileClientId = decodeValue(clientIdLine);

				String userIdLine = reader.readLine();
				if (userIdLine == null || userIdLine.replace(" ", "").equals("")) {
					userIdLine = reader.readLine();
					if (userIdLine == null || userIdLine.replace(" ", "").equals("")) {
						reader.close();
						return false;
					}
				}

				String fileUserId;
				String stEncodeServerUrl = this.encodingKey;
				fileUserId = decodeValue(userIdLine);

				String serverUrlLine = reader.readLine();
				if (serverUrlLine == null || serverUrlLine.replace(" ", "").equals("")) {
					serverUrlLine = reader.readLine();
					if (serverUrlLine == null	|| serverUrlLine.replace(" ", "").equals("")) {
						reader.close();
						return false;
					}
				}

				String fileServerUrl;
				String stEncodeServerUrl2 = this.encodingKey;
				fileServerUrl = decodeValue(serverUrlLine);

				String secondaryServerUrlLine = reader.readLine();
				if (secondaryServerUrlLine == null || secondaryServerUrlLine.replace(" ", "").equals("")) {
					secondaryServerUrlLine = reader.readLine();
					if (secondaryServerUrlLine == null || secondaryServerUrlLine.replace(" ", "").equals("")) {
						reader.close();
						return false;
					}
				}

				String fileSecondaryServerUrl;
				String stEncodeSecondaryUrl = this.encodingKey;
				fileSecondaryServerUrl = decodeValue(secondaryServerUrlLine);

				String countryCodeLine = reader.readLine();
				if (countryCodeLine == null	|| countryCodeLine.replace(" ", "").equals("")) {
					countryCodeLine = reader.readLine();
					if (countryCodeLine == null	|| countryCodeLine.replace(" ", "").equals("")) {
						reader.close();
						return false;
					}
				}

				String fileCountryCode;
				String stEncodeContryCode = this.encodingKey;
				fileCountryCode = decodeValue(countryCodeLine);

				reader.close();

				// The fields are assigned before validation, so a false return below still leaves
				// the file's values in memory; authenticate then clears the token and client id.
				refreshToken = fileRefreshToken;
				this.deviceId = fileDeviceId;
				this.accessToken = fileAccessToken;
				this.clientId = fileClientId;
				this.userId = fileUserId;
				this.serverUrl = fileServerUrl;
				this.secondaryServerUrl = fileSecondaryServerUrl;

				// Minimum lengths: tokens 9, device id 17, client and user id 10, server URL 15. A
				// device id from the hash derivation has 42 characters.
				if (refreshToken == null || refreshToken.length() < 9) {
					Log.e(TAG, "file token error: " + this.accessToken);
					return false;
				} else if (this.deviceId == null || this.deviceId.length() < 17) {
					Log.e(TAG, "file token error: " + this.accessToken);
					return false;
				} else if (this.accessToken == null	|| this.accessToken.length() < 9) {
					Log.e(TAG, "file token error: " + this.accessToken);
					return false;
				} else if (this.clientId == null || this.clientId.length() < 10) {
					Log.e(TAG, "file cid error: " + this.clientId);
					return false;
				} else if (this.userId == null || this.userId.length() < 10) {
					Log.e(TAG, "file uid error: " + this.userId);
					return false;
				} else if (this.serverUrl == null || this.serverUrl.length() < 15) {
					Log.e(TAG, "file server error: " + this.serverUrl);
					return false;
				} else if (this.secondaryServerUrl == null || this.secondaryServerUrl.length() < 15) {
					Log.e(TAG, "file server2 error: " + this.serverUrl);
				}

				if (this.serverUrl.length() > 9)
					Log.e(TAG, "primary: " + this.serverUrl);

				if (this.secondaryServerUrl.length() > 9)
					Log.e(TAG, "secondary: " + this.secondaryServerUrl);

				// A stored country that differs from the current network's country forces
				// authenticate to fetch new credentials.
				if (fileCountryCode != null	&& !fileCountryCode.equals(countryCode)) {
					Log.e(TAG, "file_countryInfo error: " + fileCountryCode);
					return false;
				} else {
					return true;
				}

			}

		}
		catch (Exception e) {
			Log.i(TAG, "No data file!!");
			try {
				reader.close();
			} catch (Exception e2) {
			}
			return false;
		}
	}

	/**
	 * Drops the tags and returns the text runs joined by single spaces.
	 */
	private static String encodeHtml(String html) {
		htmlText text = new htmlText();
		return text.convert(html, false);
	}

	/**
	 * Reads the first four lines of the auth file, compares them with four in-memory values and
	 * logs any that differ. It changes no state and returns quietly when a line is missing or the
	 * read fails.
	 */
	private void checkAuthFile() {

		try {
			String stAccessToken = accessToken;
			String stCid = clientId;
			String stUrUid = userId;
			String stServer = serverUrl;

			InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(authFilePath), "UTF8");
			BufferedReader reader = new BufferedReader(inputStreamReader);

			String refreshTokenLine = new String();
			refreshTokenLine = reader.readLine();

			if (refreshTokenLine == null || refreshTokenLine.replace(" ", "").equals("")) {
				refreshTokenLine = reader.readLine();
				if (refreshTokenLine == null || refreshTokenLine.replace(" ", "").equals("")) {
					reader.close();
					return;
				}
			}

			String fileRefreshToken;
			String stEncodeRefToken = this.encodingKey;
			fileRefreshToken = decodeValue(refreshTokenLine);

			String deviceIdLine = reader.readLine();
			if (deviceIdLine == null	|| deviceIdLine.replace(" ", "").equals("")) {
				deviceIdLine = reader.readLine();
				if (deviceIdLine == null	|| deviceIdLine.replace(" ", "").equals("")) {
					reader.close();
					return;
				}
			}

			String fileDeviceId;
			String stEncodeAccessToken = this.encodingKey;
			fileDeviceId = decodeValue(deviceIdLine);

			String accessTokenLine = reader.readLine();
			if (accessTokenLine == null	|| accessTokenLine.replace(" ", "").equals("")) {
				accessTokenLine = reader.readLine();
				if (accessTokenLine == null || accessTokenLine.replace(" ", "").equals("")) {
					reader.close();
					return;
				}
			}

			String fileAccessToken;
			String stEncodeCid = this.encodingKey;
			fileAccessToken = decodeValue(accessTokenLine);

			String clientIdLine = reader.readLine();
			if (clientIdLine == null || clientIdLine.replace(" ", "").equals("")) {
				clientIdLine = reader.readLine();
				if (clientIdLine == null	|| clientIdLine.replace(" ", "").equals("")) {
					reader.close();
					return;
				}
			}

			String fileClientId;
			String stEncodeUrUid = this.encodingKey;
			fileClientId = decodeValue(clientIdLine);

			if (!stAccessToken.equals(fileRefreshToken)) {
				Log.e(TAG, "Exception: Access_Token - " + stAccessToken 	+ " => " + fileRefreshToken);
				Log.e(TAG, "Exception: Access_Token error");
			}

			if (!stCid.equals(fileDeviceId)) {
				Log.e(TAG, "Exception: Client_ID - " + stCid + " => "	+ fileDeviceId);
				Log.e(TAG, "Exception: Client_ID error");
			}

			if (!stUrUid.equals(fileAccessToken)) {
				Log.e(TAG, "Exception: URL_UID - " + stUrUid + " => "	+ fileAccessToken);
				Log.e(TAG, "Exception: URL_UID error");
			}

			if (!stServer.equals(fileClientId)) {
				Log.e(TAG, "Exception: URL_SERVER - " + stServer	+ " => " + fileClientId);
				Log.e(TAG, "Exception: URL_SERVER error");
			}

			reader.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Logs, by index in netTypes (0 mobile, 1 Wi-Fi, 2 WiMAX), which networks are connected or
	 * available, then the state of the active network. It is used only for diagnostics and always
	 * returns false.
	 */
	private boolean logNetworkState() {

		int netTypes[] = { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_WIMAX};

		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int i = 0; i < netTypes.length; i++) {
			NetworkInfo info = connMgr.getNetworkInfo(netTypes[i]);
			if (info != null) {
				if (info.isConnected()) {
					Log.e(TAG, "Network Info: " + i);
				}

				if (info.isAvailable()) {
					Log.e(TAG, "Network Available: " + i);
				}
			}
		}

		NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();
		Log.e(TAG, "Network State: " + (activeNetInfo != null ? activeNetInfo.getState() : null));
		return false;
	}

	/**
	 * Translates transText in pieces and joins the results in order. Text over 1600 characters is
	 * split into pieces of at most 1500; shorter text is sent whole. Pieces run in batches of up
	 * to maxThread threads, each batch waited on for at most 30 seconds. The first piece error or
	 * language mismatch ends the join.
	 */
	private String[] translateText(String transText) {

		boolean blsplitsentence = false;

		String[] joinedResult = new String[3];
		joinedResult[0] = "";
		joinedResult[1] = "";
		ThreadCount counter = new ThreadCount();

		// Reset on every call because an earlier call may have lowered it.
		this.maxThread = 7;


		try {
			String[] sentence_str = null;

			Log.w(TAG, "executeMain transText.length(): " + transText.length());
			if (transText != null && transText.length() > 1600) {
				Log.e(TAG, "sentenceBreaker start!!");
				sentence_str = sentenceBreaker(transText, 1500);
				blsplitsentence = true;
			}

			int sentence_str_length;
			if (blsplitsentence == false) {
				sentence_str = new String[1];
				sentence_str[0] = transText;
				sentence_str_length = 1;
			} else if (sentence_str == null || sentence_str.length <= 0) {
				Log.e(TAG, "sentence_str is null");
				if (exceptionCode == null)
					exceptionCode = TransErrors.ERROR_Sentence;
				return joinedResult;
			} else {
				Log.i(TAG, "sentence_str.length: " + sentence_str.length);
				sentence_str_length = sentence_str.length;
			}

			// With 3 pieces only 3 threads are used. With 10 pieces the batches start at i = 0 (7
			// pieces) and i = 7 (3 pieces, because of the i + j bound).
			if (sentence_str_length < this.maxThread)
				this.maxThread = sentence_str_length;

			// translate the sentences in batches of maxThread parallel requests
			for (int i = 0; i < sentence_str_length; i = i + this.maxThread) {

				TransRunnable[] transController = new TransRunnable[this.maxThread];
				threads = new Thread[this.maxThread];

				for (int j = 0; j < this.maxThread && sentence_str_length > i+j; j++) {
					if (this.canceling) {
						Log.e(TAG, "Translator is canceling!!");
						return joinedResult;
					}

					Log.i(TAG, "sentence_str.length: "+sentence_str.length+", number: "+j+", i: "+i);
					String trans_text = sentence_str[i+j];

					Log.e(TAG, "sentenceBreaker transText: " + trans_text);
					// The TransRunnable constructor raises the counter on this thread before
					// start(), so the wait loop below never sees zero while a piece is still
					// pending.
					transController[j] = new TransRunnable(trans_text, accessToken, requestUrl, counter);
					threads[j] = new Thread(transController[j]);
					threads[j].start();

				}

				long beforetime = System.currentTimeMillis();
				// The shared counter drains to zero when every worker of the batch has finished,
				// successfully or not.
				while (counter.count > 0) {
					try {
						Thread.sleep(100);
						// The 30-second limit restarts for each batch. On timeout, cancel()
						// interrupts the workers and canceling is reset, so executeMain reports
						// ERROR_Network instead of treating this as a user cancel.
						if (System.currentTimeMillis() - beforetime > 30000) {
							Log.e(TAG, "time out!!");
							this.cancel();
							this.canceling = false;
							exceptionCode = TransErrors.ERROR_Network;
							return joinedResult;
						}
						if (this.canceling) {
							return joinedResult;
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Results are read in piece order, so the joined text keeps the source order
				// whatever order the threads finished in. Slots left empty in a short last batch
				// are skipped.
				for (int j = 0; j < this.maxThread; j++) {

					if (transController[j] == null) {
						continue;
					}

					String[] pieceResult = transController[j].getResult();
					// A null result means the worker's translate call threw, because result is
					// assigned only on normal return.
					if (pieceResult == null) {
						Log.e(TAG, "TransControll is null");
						exceptionCode = TransErrors.ERROR_Exception;
						return joinedResult;
					}

					if (pieceResult[2] != null) {
						joinedResult[1] = pieceResult[1];
						joinedResult[2] = pieceResult[2];
						return joinedResult;
					}

					joinedResult[0] = joinedResult[0] + pieceResult[0];

					if (joinedResult[1] == null || joinedResult[1].equals(""))
						joinedResult[1] = pieceResult[1];
					else if (joinedResult[1].equals(pieceResult[1])) {

					} else {
						Log.e(TAG, "Language diff error");
						// When the first language was "unkown", the piece's language replaces it,
						// so executeMain's retry uses a real language.
						if (joinedResult[1].equals("unkown")) {
							joinedResult[1] = pieceResult[1];
						}
						exceptionCode = TransErrors.ERROR_LangDiff;
						return joinedResult;
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "TransControllException:" + e.getMessage());

			if (exceptionCode == null) {
				exceptionCode = TransErrors.ERROR_Exception;
			}
		}
		
		return joinedResult;
	}

    /**
     * Derives the same 42-character id as buildHashedId from the phone type, hardware id and
     * ANDROID_ID. It returns null when either identifier is null.
     */
    private String generateDeviceId() {
    	String DeviceId = null;
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		PreferenceManager.getDefaultSharedPreferences(context);

		// retrieve exact type of phone device
		int type = tm.getPhoneType();
		Log.d(this.getClass().getSimpleName(), "Device Type = " + type);

		String hardwareId = getDeviceIdentifier(tm, type);
		String hashId = null;
		StringBuffer finalDeviceId = null;
		
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

			if (hardwareId != null && androidId != null) {

				// hashId = ANDROID_ID + DEVICE_ID
				hashId = androidId + hardwareId;

				// Initializing finalDeviceId StringBuffer
				finalDeviceId = new StringBuffer();

				// finalDeviceId = 0(String) + deviceType
				finalDeviceId.append("0");
				finalDeviceId.append((type + 4));
				Log.d(this.getClass().getSimpleName(),
						"First processing : " + finalDeviceId.toString());

				// To Upper case, sha-1 hex digest
				String hashIdUpper = hashId.toUpperCase();
				String encodedHash = sha1Hex(hashIdUpper);
				Log.d(this.getClass().getSimpleName(), "Second processing : "
						+ encodedHash);

				// the digest is converted to lower case
				encodedHash = encodedHash.toLowerCase();
				Log.d(this.getClass().getSimpleName(), "Thrid processing : "
						+ encodedHash);

				// append to first result
				finalDeviceId.append(encodedHash);
				Log.d(this.getClass().getSimpleName(), "Final processing : "
						+ finalDeviceId.toString());

				DeviceId = finalDeviceId.toString();
			}

		// final processing
		Log.d(this.getClass().getSimpleName(), "The result of generateDeviceID() =  "
				+ DeviceId);
		
		// Logs the hex of the bytes of "1"; this has no effect on the returned id.
		String EXAMPLE_TEXT = "1";
		String a = toHexString(EXAMPLE_TEXT.getBytes());
		
		Log.d(this.getClass().getSimpleName(), "b =  "
				+ a);
        return DeviceId;
    }
    
	/**
	 * Hashes the UTF-8 bytes of text with SHA-1 and returns 40 lower-case hex digits, since
	 * toHexString turns the 20 digest bytes into two digits each.
	 */
	private String sha1Hex(String text) {
		MessageDigest md = null;

		try {
			md = MessageDigest.getInstance("SHA-1");
			Log.d(this.getClass().getSimpleName(), "Loading SHA-1 successed");
		} catch (NoSuchAlgorithmException e) {
			Log.e(this.getClass().getSimpleName(),
					"Error initializing SHA1 message digest");
		}

		try {
			md.update(text.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return toHexString(md.digest());
	}

    /**
     * Registers the device with the DA server. It derives the hashed device id, POSTs it as JSON
     * with a Basic Authorization header, and on HTTP 200 stores the returned duid and
     * refresh_token in the static fields. Any failure, including a thrown exception, ends in
     * false.
     */
    private boolean registerDevice() throws Exception {

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		PreferenceManager.getDefaultSharedPreferences(context);

		// retrieve exact type of phone device
		int type = tm.getPhoneType();
		Log.d(this.getClass().getSimpleName(), "Device Type = " + type);

		String hardwareId = getDeviceIdentifier(tm, type);
		String hashId = null;
		String DeviceId = null;
		StringBuffer finalDeviceId = null;
		
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

			if (hardwareId != null && androidId != null) {

				// hashId = ANDROID_ID + DEVICE_ID
				hashId = androidId + hardwareId;

				// Initializing finalDeviceId StringBuffer
				finalDeviceId = new StringBuffer();

				// finalDeviceId = 0(String) + deviceType
				finalDeviceId.append("0");
				finalDeviceId.append((type + 4));
				Log.d(this.getClass().getSimpleName(),
						"First processing : " + finalDeviceId.toString());

				// To Upper case, sha-1 hex digest
				String hashIdUpper = hashId.toUpperCase();
				String encodedHash = sha1Hex(hashIdUpper);
				Log.d(this.getClass().getSimpleName(), "Second processing : "
						+ encodedHash);

				// the digest is converted to lower case
				encodedHash = encodedHash.toLowerCase();
				Log.d(this.getClass().getSimpleName(), "Thrid processing : "
						+ encodedHash);

				// append to first result
				finalDeviceId.append(encodedHash);
				Log.d(this.getClass().getSimpleName(), "Final processing : "
						+ finalDeviceId.toString());

				DeviceId = finalDeviceId.toString();
			}

		// final processing
		Log.d(this.getClass().getSimpleName(), "The result of generateDeviceID() =  "
				+ DeviceId);
		
		String EXAMPLE_TEXT = "1";
		String a = toHexString(EXAMPLE_TEXT.getBytes());
		
		Log.d(this.getClass().getSimpleName(), "b =  "
				+ a);
		
		context.getSystemService(Context.TELEPHONY_SERVICE);
		// The request body always carries defaultImei under the imsi key, whatever the device
		// reports.
		String imei = defaultImei;
        DefaultHttpClient tempHttpClient = new DefaultHttpClient();
        JSONObject jsonObject = new JSONObject();
        String stCategory = TransDesciption.DESC_DA_GET_REFRESHTOKEN.getValue();

        String url = this.daServerUrl + stCategory;

        jsonObject.put(deviceIdKey, DeviceId);
        jsonObject.put(imsiKey, imei);

        byte[] bytesEntity = jsonObject.toString().getBytes();
        ByteArrayEntity jsonEntity = new ByteArrayEntity(bytesEntity);

        Log.d("TransLib",url);
		Log.e(TAG, url);
		ArrayList<NameValuePair>	nameValuePairs = new ArrayList<NameValuePair>();
		
		String stUserAgent = this.modelName + "; " + android.os.Build.DISPLAY + "; Translate=" + TRANSLATE_VERSION;
        String stAuth = null;
        
		// A User-Agent of 512 characters or more aborts with ERROR_Exception before any request is
		// made.
		if(stUserAgent.length() >= 512) {
			Log.e(TAG, "UserAgent: " + stUserAgent);
			exceptionCode = TransErrors.ERROR_Exception;
			throw new Exception(exceptionCode.getMessage());
		}

        stAuth = buildAuthorizationHeader();
		
        nameValuePairs.add(new BasicNameValuePair("User-Agent",	stUserAgent));
		nameValuePairs.add(new BasicNameValuePair("Authorization", stAuth));
		nameValuePairs.add(new BasicNameValuePair("Content-Type", "application/json"));

		Log.e(TAG, "url : " + url);
		Log.e(TAG, "User-Agent : " + stUserAgent);
		Log.e(TAG, "Accept : " + TransDesciption.DESC_AUTH_QUERY_ACCEPT.getValue());
		HttpPost post = new HttpPost(url);


		for (NameValuePair name : nameValuePairs) {
			post.addHeader(name.getName(), name.getValue());
		}
		post.setEntity(jsonEntity);

		InputStream is = null;
		try {
			HttpParams tempHttpParams = tempHttpClient.getParams();
			// 10 seconds to connect and 30 seconds between reads.
			HttpConnectionParams.setConnectionTimeout(tempHttpParams, 10000);
			HttpConnectionParams.setSoTimeout(tempHttpParams, 30000);
			long beforetime = System.currentTimeMillis();
            HttpResponse responseGets = tempHttpClient.execute(post);
			auth_time = System.currentTimeMillis() - beforetime;
			Log.w(TAG, "auth_time: " + auth_time);

            Log.e(TAG, responseGets.getStatusLine().toString());
            HttpEntity resEntity = responseGets.getEntity();

			int res_code = responseGets.getStatusLine().getStatusCode();
			Log.w(TAG, "responseCode: " + res_code);
            is = resEntity.getContent();
            // A non-200 status reads and discards the body and returns false without setting an
            // error code.
            if (res_code != HttpStatus.SC_OK) {
                // Get data from response
                String json_text = readStream(is);
                return false;
            } else {
                long lenghtOfFile = resEntity.getContentLength();

                Log.i(TAG, "streamSize: " + lenghtOfFile);
                // The buffer is 2052 bytes, or the content length plus 4 when that is 2048 or
                // more; an unknown length (-1) uses the small buffer. The loop reads until end of
                // stream either way, so the size only sets the chunk size.
                byte data[] = new byte[2048 + 4];
                if (lenghtOfFile >= 2048) {
                    data = new byte[(int) lenghtOfFile + 4];
                }

    			ByteArrayOutputStream bos = new ByteArrayOutputStream();
                int readcount = is.read(data, 0, data.length);
                while (readcount != -1) {
                	bos.write(data, 0, readcount);
                	readcount = is.read(data, 0, data.length);

                }
                bos.flush();

                byte[] json_data = bos.toByteArray();
                JSONObject jObject;
                String json_text = new String(json_data, "UTF-8");
               	Log.e(TAG, "json_text length: " + json_text.length());
                if (res_code == HttpStatus.SC_BAD_REQUEST || res_code == HttpStatus.SC_NOT_FOUND || res_code == HttpStatus.SC_REQUEST_TIMEOUT
                		|| res_code == HttpStatus.SC_INTERNAL_SERVER_ERROR || res_code == HttpStatus.SC_BAD_GATEWAY) {
                       	Log.e(TAG, json_text);
                    exceptionCode = TransErrors.ERROR_Server;
                    return false;
                } else if (json_text.equals("")) {
                    Log.e(TAG, "json_text is null : " + is);
                    exceptionCode = TransErrors.ERROR_Exception;
                    throw new Exception(exceptionCode.getMessage());
                }

                jObject = new JSONObject(json_text);

                Log.i(TAG, "Register Device is Success!!");
                // These replace the values requestUserInfo sends on its next attempt; saveAuthFile
                // persists them once user info succeeds.
                this.deviceId = jObject.getString("duid");
                this.refreshToken = jObject.getString("refresh_token");

                if (this.deviceId == null || this.refreshToken == null) {
                	return false;
                } else {
                	return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            // The stream is closed and the client's connections are shut down on every path,
            // including early returns.
            tempHttpClient.getConnectionManager().shutdown();
        }
		return false;

	}
	/**
	 * Asks the auth server for an access token using the refresh token and device id. On success
	 * it stores the token, uid and both gateway addresses and writes the auth file. It returns
	 * true when a token is present or no error was recorded, so a failed file write still returns
	 * true with ERROR_FileAuthen set.
	 */
	private boolean requestUserInfo() throws Exception {
		String strURL	= null;
        DefaultHttpClient httpClient = new DefaultHttpClient();
		int resCode=-1;

		tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		String mcc = null;
		String mnc = null;

		String combined = tm.getSimOperator();
		// A 5- or 6-digit SIM operator splits after three digits: "45006" gives mcc "450" and mnc
		// "06", and "310260" gives "310" and "260". Any other value uses the fixed pair below.
		if (combined != null	&& (combined.length() == 5 || combined.length() == 6)) {
			mcc = combined.substring(0, 3);
			mnc = combined.substring(3, combined.length());
		} else {
			mcc = "450";
			mnc = "06";
		}

		String simCountry = null;
		if (tm.getSimCountryIso() != null) {
			combined = tm.getSimCountryIso();
			simCountry = combined.toUpperCase();
			Log.w(TAG, "simCountry: " + simCountry + ", Contry_Name: "	+ null);
		}

		String stCategory = TransDesciption.DESC_STP_GETUSER.getValue();
		// ncc is sent only for a 2- or 3-character country code; the empty code set when the
		// network reports none leaves it out.
		if (countryCode != null
				&& (countryCode.length() == 2 || countryCode.length() == 3)) {
			strURL = authServerUrl + stCategory + "option=" + "131" + "&refresh_token=" + this.refreshToken + "&client_id=" + this.appKey + "&uid=" + this.deviceId
					+ "&mcc=" + mcc	+ "&mnc=" + mnc + "&ncc=" + countryCode	+ "&ssl=" + "1";
		} else {
			strURL = authServerUrl + stCategory + "option=" + "131" + "&refresh_token=" + this.refreshToken + "&client_id=" + this.appKey + "&uid=" + this.deviceId
					+ "&mcc=" + mcc + "&mnc=" + mnc	+ "&ssl=" + "1";
		}

		if (authServerUrl.length() > 9)
			Log.e(TAG, "AUTH_SERVER: "	+ authServerUrl.substring(0, 9));

		ArrayList<NameValuePair>	nameValuePairs = new ArrayList<NameValuePair>();
		String stUserAgent = this.modelName + "; " + android.os.Build.DISPLAY + "; Translate=" + TRANSLATE_VERSION;

		if(stUserAgent.length() >= 512) {
			Log.e(TAG, "UserAgent: " + stUserAgent);
			exceptionCode = TransErrors.ERROR_Exception;
			throw new Exception(exceptionCode.getMessage());
		}
			
		nameValuePairs.add(new BasicNameValuePair("User-Agent",	stUserAgent));
		nameValuePairs.add(new BasicNameValuePair("Accept", TransDesciption.DESC_QUERY_ACCEPT.getValue()));

		HttpGet request = new HttpGet(strURL);
		for (NameValuePair name : nameValuePairs) {
			request.addHeader(name.getName(), name.getValue());
		}

		long beforetime = System.currentTimeMillis();
		InputStream stream = null;
		try {
			HttpParams tempHttpParams = httpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(tempHttpParams, 10000);
			HttpConnectionParams.setSoTimeout(tempHttpParams, 30000);
			beforetime = System.currentTimeMillis();
			HttpResponse response = httpClient.execute(request);
			auth_time = System.currentTimeMillis() - beforetime;
			Log.w(TAG, "auth_time: "	+ auth_time);

			Log.e(TAG, response.getStatusLine().toString());
			HttpEntity entity = response.getEntity();

			resCode = response.getStatusLine().getStatusCode();
			Log.w(TAG, "responseCode: " + resCode);

			if (entity != null) {
				stream = entity.getContent();
				String json_text;

				// Error bodies are read as plain text; a 200 body goes through decodeResponse, and
				// a failure there is reported as ERROR_BadToken.
				if (resCode != HttpStatus.SC_OK) {
					json_text = readStream(stream);
				} else {
	                long lenghtOfFile = entity.getContentLength();
	                Log.i(TAG, "streamSize: " + lenghtOfFile);
	                byte data[] = new byte[2048 + 4];
	                if (lenghtOfFile >= 2048) {
	                    data = new byte[(int) lenghtOfFile + 4];
	                }
	                
	    			ByteArrayOutputStream bos = new ByteArrayOutputStream();
	                int readcount = stream.read(data, 0, data.length);
	                while (readcount != -1) {
	                	bos.write(data, 0, readcount);
	                	readcount = stream.read(data, 0, data.length);
	                }
	                bos.flush();

	                byte[] res_data = bos.toByteArray();

					try {
						String stGetRft = refreshToken;
						json_text = decodeResponse(res_data);
					} catch (Exception e) {
						e.printStackTrace();
						Log.e(TAG, "Exception:" + e.getMessage());
						exceptionCode = TransErrors.ERROR_BadToken;
						return false;
					}
				}
				Log.e(TAG, "json_text length: " + json_text.length());
				// An error status records ERROR_Server but parsing continues. If the body has no
				// rmsg, the JSONException that follows keeps ERROR_Server, because that handler
				// assigns only when the code is null.
				if (resCode == HttpStatus.SC_BAD_REQUEST || resCode == HttpStatus.SC_NOT_FOUND || resCode == HttpStatus.SC_REQUEST_TIMEOUT
						|| resCode == HttpStatus.SC_INTERNAL_SERVER_ERROR || resCode == HttpStatus.SC_BAD_GATEWAY) {
					Log.e(TAG, json_text);
					exceptionCode = TransErrors.ERROR_Server;
				} else if (json_text.equals("")) {
					Log.e(TAG, "json_text is null : "+ stream);
					exceptionCode = TransErrors.ERROR_Exception;
					throw new Exception(exceptionCode.getMessage());
				}
				JSONObject jsonObject = new JSONObject(json_text);

				String resultMsg = jsonObject.getString("rmsg");
				if (resultMsg.equals("Success")) {
					Log.i(TAG, "getUserInfo Success!!");

					this.accessToken = jsonObject.getString("access_token");
					this.userId = jsonObject.getString("uid");
					String region = jsonObject.getString("gld_region");

					JSONObject regionObject = new JSONObject(region);
					String primary = regionObject.getString("primary");
					jsonObject = new JSONArray(primary).getJSONObject(0);
					serverUrl = "http://" + jsonObject.getString("address") + "/";

					String secondary = regionObject.getString("secondary");
					jsonObject = new JSONArray(secondary).getJSONObject(0);

					secondaryServerUrl = "http://"	+ jsonObject.getString("address") + "/";
					boolean blWrite = saveAuthFile();
					if (!blWrite) {
						Log.e(TAG, "Exception: FileAuthenWrite fail");
						exceptionCode = TransErrors.ERROR_FileAuthen;
					}

				} else {
					Log.e(TAG, json_text);
					Log.e(TAG, "[rmsg: " + resultMsg + "]");

					String resultCode = jsonObject.getString("rcode");
					// rcode 49053 reports ERROR_BadToken, which executeMain keeps for its forced
					// retry. 49055, 49057 and 49059 clear the code and return false. 19001 and
					// 19007 are only logged. Any other failure falls back to ERROR_Exception.
					if (resultCode.equals("49053")) {
						Log.e(TAG, "Token expired!!");
						exceptionCode = TransErrors.ERROR_BadToken;
						return false;
					} else if(resultCode.equals("49055") || 
							resultCode.equals("49057") ||
							resultCode.equals("49059")) {
						Log.e(TAG, "Token error - rcode: "+ resultCode);
						exceptionCode = null;
						return false;
					} else if(resultCode.equals("19001")) {
						Log.e(TAG, "Token certification error!!");
					} else if(resultCode.equals("19007")) {
						Log.i(TAG, "RefreshToken expire!!");
					}

					if (exceptionCode == null)
						exceptionCode = TransErrors.ERROR_Exception;
				}

				stream.close();
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			Log.e(TAG, "ClientProtocolException:" + e.getMessage());
			if (exceptionCode == null)
				exceptionCode = TransErrors.ERROR_Protocol;
		} catch (IOException e) {
			e.printStackTrace();
			String msg = e.getMessage() == null ? "" : e.getMessage();
			// The auth host is removed from the logged message.
			String stMessage = msg	.replace(			authServerUrl.replace("http://", "").replace("/", ""), "");
			Log.e(TAG, "IOException:" + stMessage);
			// The exception message text decides the code: connection failures and timeouts count
			// as server errors, and an unresolved host counts as a network error.
			if (msg.matches(".*Connection to http.*")) {
				exceptionCode = TransErrors.ERROR_Server;
			} else if (msg.matches(".*timed out.*")) {
				exceptionCode = TransErrors.ERROR_Server;
			} else if (msg.matches(".*Unable to resolve host.*")) {
				exceptionCode = TransErrors.ERROR_Network;
			} else if (exceptionCode == null) {
				exceptionCode = TransErrors.ERROR_IO;
			}
			auth_time = System.currentTimeMillis() - beforetime;
			Log.e(TAG, "IOException auth_time: " + auth_time);
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e(TAG, "JSONException:" + e.getMessage());
			if (exceptionCode == null)
				exceptionCode = TransErrors.ERROR_Json;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "Exception:" + e.getMessage());
			if (exceptionCode == null)
				exceptionCode = TransErrors.ERROR_Exception;
		} finally {
			try {
				if (stream != null)
					stream.close();
			} catch (IOException e) {
			}
			httpClient.getConnectionManager().shutdown();
		}

		// authenticate nulls the token before calling here, so a non-null token means this request
		// produced it.
		if (accessToken != null || exceptionCode == null) {
			return true;
		} else {
			Log.e(TAG, "Exception: " + exceptionCode.getMessage());
			return false;
		}

	}

	/**
	 * Returns "Basic " followed by the Base64 of appKey, a colon and the secret. Base64.DEFAULT
	 * ends its output with a line break, which trim() removes.
	 */
	private static String buildAuthorizationHeader() {
		String defaultStringForHashing = appKey + ":YOUR_CLIENT_SECRET";

		String encodedCode = Base64.encodeToString(defaultStringForHashing.getBytes(), Base64.DEFAULT).replace("\\n", "").trim(); 

		StringBuilder authFinalCode = new StringBuilder();
		
		
		authFinalCode.append("Basic ").append(encodedCode);
		
		
		return authFinalCode.toString();
		
	}

	/**
	 * The first call sets canceling and interrupts every live worker of the current batch, then
	 * returns true. Later calls return false until executeMain or getDetectLanguage clears the
	 * flag.
	 */
	public boolean cancel() {

		if (!this.canceling) {
			Log.e(TAG, "cancel start!!");
			this.canceling = true;

			for (int i = 0; i < this.maxThread; i++) {
				if (threads != null && threads[i] != null && threads[i].isAlive()) {
						threads[i].interrupt();
				}
			}
			Log.e(TAG, "cancel end!!");

			return true;
		}
		return false;
	}

	/**
	 * Returns true when at least one account of type com.osp.app.signin exists. Otherwise it opens
	 * the system add-account screen filtered to that type and returns false at once, without
	 * waiting for the user.
	 */
	public boolean checkSamsungAccount(Context context) {

		boolean blSam = false;

		Account[] accounts = AccountManager.get(context).getAccountsByType("com.osp.app.signin");
		// length of accounts are zero, then process addAccount setting.
		if (accounts.length <= 0) {

			Intent intent = new Intent("android.settings.ADD_ACCOUNT_SETTINGS");
			intent.putExtra("account_types", new String[] { "com.osp.app.signin" });
			// FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			context.startActivity(intent);
		} else {
			blSam = true;
		}

		return blSam;

	}

	/**
	 * Marks each line break as " --\n" before translating and reverses the mark afterwards, so
	 * "Hi\nYo" is sent as "Hi --\nYo", and "Salut --\nYo" comes back as "Salut \nYo". A null
	 * transText throws and returns ERROR_Exception in result[2].
	 */
	public String[] execute(String transText, String stSourceLanguage, String stTargetLanguage, String cid, String option, Context context) {

		String[] result = new String[3];
		result[0] = "";
		result[1] = "";

		Log.w(TAG, "execute start!");
		Log.e(TAG, transText + "\n");

		try {
			transText = transText.replace("\n", " --\n");
			result = this.executeMain(transText, stSourceLanguage, stTargetLanguage, cid, option, context);
			if (result[0] != null) {
				result[0] = result[0].replace("  ", " ");
				result[0] = result[0].replace("--\n", "\n");
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "execute error!!");
			result[0] = "";
			result[1] = "";
			result[2] = TransErrors.ERROR_Exception.getCode();
		}

		Log.w(TAG, "execute end!");

		return result;
	}

	/**
	 * Translates several strings in one request by joining them with " --\n++ --\n", then splits
	 * the translation on that mark. The result is [error code, language, piece 1, piece 2, ...].
	 * For ["A", "B"], an unchanged echo "A --\n++ --\nB" becomes "A +--+B" and returns [code,
	 * lang, "A ", "B"].
	 */
	public String[] executeBrowser(String[] transText, String stSourceLanguage, String stTargetLanguage, Context context) {

		String[] result = new String[3];
		result[0] = "";
		result[1] = "";

		String[] browser_result = null;

		Log.e(TAG, "executeBrowser start!");
		if (transText == null) {
			Log.e(TAG, "Text is null!!");
			return result;
		}

		try {
			String transTemp = "";

			Log.e(TAG, "transText.length: " + transText.length);
			for (int inc = 0; inc < transText.length; inc++) {
				Log.e(TAG, transText[inc]);
				transText[inc] = transText[inc].replace("\n", " --\n");
				if (inc == 0)
					transTemp = transTemp + transText[inc];
				else
					transTemp = transTemp + " --\n++ --\n" + transText[inc];
			}

			// The fixed client id and option "3" are passed for every browser request; executeMain
			// only logs the option.
			result = this.executeMain(transTemp, stSourceLanguage, stTargetLanguage, "YOUR_BROWSER_CLIENT_ID", "3", context);

			// Three spacing variants of the separator are all mapped to "+--+" before the
			// remaining marks become plain line breaks.
			result[0] = result[0].replace("  ", " ");
			result[0] = result[0].replace("--\n++--\n", "+--+");
			result[0] = result[0].replace("--\n++ --\n", "+--+");
			result[0] = result[0].replace("--\n++  --\n", "+--+");
			result[0] = result[0].replace("--\n", "\n");

			// split drops trailing empty strings, so empty pieces at the end do not appear in the
			// result.
			String tempArrary[] = result[0].split("\\+\\-\\-\\+");
			if (tempArrary != null) {
				Log.e(TAG, "tempArrary.length: " + tempArrary.length);

				browser_result = new String[tempArrary.length + 2];
				browser_result[0] = result[2];
				browser_result[1] = result[1];

				System.arraycopy(tempArrary, 0, browser_result, 2, tempArrary.length);
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "executeBrowser error!!");
			result[0] = "";
			result[1] = "";
			result[2] = TransErrors.ERROR_Exception.getCode();
		}

		// On an exception the caller still gets [code, language, ""], with the code in slot 0 as
		// on success.
		if (browser_result == null) {
			browser_result = new String[3];
			browser_result[0] = result[2];
			browser_result[1] = result[1];
			browser_result[2] = "";
		}

		Log.w(TAG, "executeBrowser end!");
		return browser_result;
	}

	/**
	 * Normalises CRLF, cuts out the HTML tags and translates the text runs joined by separator
	 * marks. It then turns the marks into "+--+", puts the kept tags back between the translated
	 * runs in order, unescapes entities and turns "++" into spaces. The same htmlText instance
	 * must handle both conversions because it holds the tag list between them.
	 */
	public String[] executeHTML(String transText, String stSourceLanguage, String stTargetLanguage, String cid, String option, Context context) {
		String[] result = new String[3];
		result[0] = "";
		result[1] = "";

		Log.e(TAG, "executeHTML start!");

		try {
			transText = transText.replace("\r\n", "\n");

			htmlText html = new htmlText();

			String convertedText = html.convert(transText, true);
			Log.w(TAG, transText);

			result = this.executeMain(convertedText, stSourceLanguage, stTargetLanguage, cid, option, context);

			result[0] = result[0].replace("  ", " ");
			result[0] = result[0].replace("--\n++--\n", "+--+");
			result[0] = result[0].replace("--\n++ --\n", "+--+");
			result[0] = result[0].replace("--\n", "\n");

			result[0] = html.convert(result[0]);

			result[0] = htmlText.unescape(result[0]);
			result[0] = result[0].replace("++", " ");
			Log.w(TAG, result[0]);
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "executeHTML error!!");
			result[0] = "";
			result[1] = "";
			result[2] = TransErrors.ERROR_Exception.getCode();
		}

		Log.w(TAG, "executeHTML end!");
		return result;
	}

	
	/**
	 * Detects the language of transText with a single request (type "1") after the same
	 * authentication as executeMain, with no splitting and no threads. It returns the detector's
	 * array, or one slot holding the error code. A call made while another is running returns a
	 * one-slot array holding null.
	 */
	public String[] getDetectLanguage(String transText, String cid, String option, Context context) {

		Log.e(TAG, "getDetectLanguage start!!");
		String[] result = new String[1];
		exceptionCode = null;
		this.canceling = false;
		this.context = context;
		authFilePath = context.getFilesDir().toString()
				+ TransDesciption.DESC_FILEPATH.getValue();
		Log.e(TAG, "AuthFilePath: " + authFilePath);

		try {
			if (this.executing) {
				Log.e(TAG, "Translator is executing!!");
				return result;
			}

			this.executing = true;

			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
			StrictMode.setThreadPolicy(policy);

			tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null)
				countryCode = tm.getNetworkCountryIso();

			Log.e(TAG, "CountryInfo: " + countryCode);
			if (countryCode == null)
				countryCode = "";


			// Unlike executeMain, any failure of the forced retry reports ERROR_Authen, whatever
			// code the attempt recorded.
			if (!authenticate(forceRefresh)) {
				if (!authenticate(true)) {
					exceptionCode = TransErrors.ERROR_Authen;
					Log.e(TAG, "Exception: " + exceptionCode.getMessage());

					result[0] = exceptionCode.getCode();
					this.executing = false;
					return result;
				}
			}

			String stType = null;

			if (cid == null || cid.equals("") || cid.equals("0"))
				cid = "YOUR_CLIENT_ID";
			String sid = "YOUR_SERVICE_ID";

			if(cid.equals("YOUR_ALT_SERVICE_ID"))
				sid = "YOUR_ALT_SERVICE_ID";
				
			stType = TransDesciption.DESC_STP_DETECT.getValue();
			requestType = "1";
			requestUrl = serverUrl + stType + requestType + "&sid=" + sid
					+ "&cid=" + cid + "&access_token=" + accessToken + "&uid="
					+ userId;

			TranslateExcute trans = new TranslateExcute(this.accessToken,
					requestUrl);
			result = trans.translate(transText, true);

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "Exception: " + e.getMessage());
			if (exceptionCode == null)
				exceptionCode = TransErrors.ERROR_Exception;

			result[0] = exceptionCode.getCode();
		}

		Log.e(TAG, "getDetectLanguage end!!");
		this.executing = false;
		this.canceling = false;

		return result;
	}
	
	
	/**
	 * Returns the 36 built-in language pairs, each row split on "/" into {source, target}.
	 */
	public String[][] getSupportedLanguage() {
			
		String[] temp_lang = {
				"ko-KR/en-US",
				"ko-KR/ja-JP",
				"ko-KR/zh-CN",
				
				"ja-JP/ko-KR",
				"ja-JP/en-US",
				"ja-JP/zh-CN",
				
				"zh-CN/ko-KR",
				"zh-CN/en-US",
				"zh-CN/ja-JP",
				
				"en-US/ko-KR",
				"en-US/ja-JP",
				"en-US/zh-CN",
				"en-US/fr-FR",
				"en-US/es-ES",
				"en-US/de-DE",
				"en-US/it-IT",
				"en-US/pt-PT",
				"en-US/ru-RU",
				
				"en-UK/fr-FR",
				"en-UK/de-DE",
				"en-UK/it-IT",
				"en-UK/es-ES",
				"en-UK/pt-PT",
				"en-UK/ru-RU",
				
				"fr-FR/en-US",
				"fr-FR/en-UK",
				
				"de-DE/en-US",
				"de-DE/en-UK",
				
				"it-IT/en-US",
				"it-IT/en-UK",
				
				"es-ES/en-US",
				"es-ES/en-UK",
				
				"pt-PT/en-US",
				"pt-PT/en-UK",
				
				"ru-RU/en-US",
				"ru-RU/en-UK"
		};
		
		String[][] result = new String[temp_lang.length][2];
		
		for(int i=0; i< temp_lang.length; i++) {
			result[i] = temp_lang[i].split("/");
		}
		
		return result;
	}

	/**
	 * Fetches the pair list from the gateway at the current static serverUrl, so it depends on an
	 * earlier authentication having set that URL. The request uses fixed test ids instead of the
	 * cached credentials. It returns null on any failure, with exceptionCode set.
	 */
	public String[][] getSupportedLanguageOnNetwork() {

		String[][] result = null;
        DefaultHttpClient client = new DefaultHttpClient();

		this.exceptionCode = null;

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();

		StrictMode.setThreadPolicy(policy);
		String stType = TransDesciption.DESC_STP_LANG.getValue();
		requestUrl = serverUrl + stType + "&sid=sid0000001&cid=cid0000001&access_token=stptest000&uid=stptest000";

		String stModelName;
		stModelName = android.os.Build.MODEL;
		String stUserAgent = stModelName + "; " + android.os.Build.DISPLAY + "; Translate=" + TRANSLATE_VERSION;


		ArrayList<NameValuePair>	nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("User-Agent",	stUserAgent));
		nameValuePairs.add(new BasicNameValuePair("Accept", TransDesciption.DESC_AUTH_QUERY_ACCEPT.getValue()));
		nameValuePairs.add(new BasicNameValuePair("Content-Type", TransDesciption.DESC_AUTH_QUERY_TYPE.getValue()));

		HttpGet request = new HttpGet(requestUrl);

		for (NameValuePair name : nameValuePairs) {
			request.addHeader(name.getName(), name.getValue());
		}

        InputStream stream = null;

		try {
			HttpParams tempHttpParams = client.getParams();
			HttpConnectionParams.setConnectionTimeout(tempHttpParams, 10000);
			HttpConnectionParams.setSoTimeout(tempHttpParams, 30000);
            HttpResponse response = client.execute(request);
            Log.e(TAG, response.getStatusLine().toString());
			HttpEntity entity = response.getEntity();

            if (entity != null) {
                stream = entity.getContent();
                String json_text = readStream(stream);
                Log.e(TAG, json_text);

                JSONObject jsonObject = new JSONObject(json_text);
                String resultMsg = jsonObject.getString("rmsg");
                if (resultMsg.equals("Success")) {

                	String  languages = jsonObject.getString("languages");
                    JSONArray jsonObjects = new JSONArray(languages);

                    String[] lang_str = new String[jsonObjects.length()];
                    result = new String[jsonObjects.length()][2];
                    
                    for (int i = 0; i < jsonObjects.length(); i++) {
                          JSONObject langObject = jsonObjects.getJSONObject(i);
                          lang_str[i] = langObject.getString("language");
                          Log.e(TAG,lang_str[i]);
                          // Each row comes from splitting on "/", so a language string without a
                          // slash gives a one-element row.
                          result[i] = lang_str[i].split("/");
                    }

                } else {
                        Log.e(TAG,"[rmsg: "+resultMsg+"]");
                        exceptionCode = TransErrors.ERROR_Exception;
                }

                stream.close();
            }
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			Log.e(TAG, "ClientProtocolException:" + e.getMessage());
			exceptionCode = TransErrors.ERROR_Protocol;
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(TAG, "IOException:" + e.getMessage());
			exceptionCode = TransErrors.ERROR_IO;
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e(TAG, "JSONException:" + e.getMessage());
			exceptionCode = TransErrors.ERROR_Json;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "Exception:" + e.getMessage());
			exceptionCode = TransErrors.ERROR_Exception;
		}

		client.getConnectionManager().shutdown();

		return result;
	}

	/**
	 * True from cancel() until the running call, or the next call, clears the flag.
	 */
	public boolean isCanceling() {
		return canceling;
	}

	public boolean isExecuting() {
		return executing;
	}

	/**
	 * Rejoins the text line by line with '\n', which also turns "\r\n" into "\n" and ends the text
	 * with a newline. SentenceBreaker then splits it into pieces of at most iMaxLength, each
	 * collected through the listener in the order emitted. Any failure records ERROR_Sentence and
	 * is thrown again.
	 */
	public String[] sentenceBreaker(String transText, int iMaxLength) throws Exception {
		
		final List<String> sentences = new ArrayList<String>();
		String bufferText = null;
		String[] resultSentence = null;
		BufferedReader textReader = null;
		final int maxLen = iMaxLength;
		sentenceCount = 0;
		try {
			textReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(transText.getBytes("UTF8")), "UTF8"));
			StringBuilder text = new StringBuilder();

			while ((bufferText = textReader.readLine()) != null) {
				text.append(bufferText).append('\n');
			}
			textReader.close();

			// breakSentences calls the listener, which fills the list and the count that size the
			// result array.
			final SentenceBreaker sentenceBreaker = new SentenceBreaker();
			sentenceBreaker.setMaxLength(maxLen);
			sentenceBreaker.setSentenceListener(new SentenceListener() {
				@Override
				public final void onSentence(String string) {
					sentences.add(string);
					sentenceCount++;
				}
			});
			sentenceBreaker.breakSentences(Locale.ENGLISH, text.toString());

			resultSentence = new String[sentenceCount];

			for (int i = 0; i < sentenceCount; i++) {
				resultSentence[i] = sentences.get(i);
			  }

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "Exception: " + e.getMessage());

			exceptionCode = TransErrors.ERROR_Sentence;
			throw new Exception(exceptionCode.getMessage());
		}
		return resultSentence;
	}

	/**
	 * The stored auth file holds each value as Base64 of its UTF-8 bytes; server bodies are UTF-8
	 * text.
	 */
	private byte[] encodeValue(String value) throws Exception {
		return toUtf8Bytes(value);
	}

	/**
	 * Each line passed here is one value written by saveAuthFile, without its line terminator.
	 */
	private String decodeValue(String line) throws Exception {
		return decodeBase64(line);
	}

	private String decodeResponse(byte[] body) throws Exception {
		return bytesToString(body);
	}

	/**
	 * "translate.server" in the app's files/config.properties (the file ConfigConstants reads
	 * first), or in the bundled config.properties, points the account and gateway requests at
	 * another server. Without it the built-in hosts stay.
	 */
	private void applyServerSetting(Context context) {
		java.util.Properties properties = new java.util.Properties();
		try {
			File file = context.getFileStreamPath("config.properties");
			// A copy in the app's files directory takes precedence over the one bundled on the
			// class path; when neither exists, no property is set.
			InputStream in = file.exists() ? new FileInputStream(file)
					: Translate.class.getClassLoader().getResourceAsStream("config.properties");
			if (in != null) {
				properties.load(in);
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		String server = properties.getProperty("translate.server");
		// An empty value is ignored. A set value points both the registration and the user-info
		// requests at the same host, and the override stays on this instance until another value
		// replaces it.
		if (server != null && !server.isEmpty()) {
			daServerUrl = server;
			authServerUrl = server;
		}
	}

	/** Counts the translate threads that have not finished yet. */
	private static class ThreadCount {
		/**
		 * volatile lets translateText's polling loop see updates made on the worker threads, and
		 * the synchronized methods keep increments and decrements from being lost.
		 */
		volatile int count = 0;

		synchronized void increase() {
			count++;
		}

		synchronized void decrease() {
			count--;
		}
	}

	/** Translates one piece of the text on its own thread; counted from creation to the end of run. */
	private static class TransRunnable implements Runnable {
		private final String text;
		private final String token;
		private final String url;
		private final ThreadCount counter;
		private volatile String[] result = null;

		/**
		 * The count is raised here, on the creating thread, before the thread is started.
		 */
		TransRunnable(String text, String token, String url, ThreadCount counter) {
			this.text = text;
			this.token = token;
			this.url = url;
			this.counter = counter;
			counter.increase();
		}

		@Override
		public void run() {
			try {
				// result is written before counter.decrease(), so once the count reaches zero the
				// waiting thread sees every finished result.
				result = new TranslateExcute(token, url).translate(text, false);
			} finally {
				// The decrement runs even if translate throws, so the wait loop cannot hang on a
				// failed piece; result then stays null.
				counter.decrease();
			}
		}

		String[] getResult() {
			return result;
		}
	}

	/**
	 * Splits HTML into tags and text runs. convert(html, true) keeps the tags and returns the runs
	 * joined by the " --\n++ --\n" mark that executeHTML turns into "+--+" after translation;
	 * convert(translated) puts the translated runs back between the kept tags. convert(html,
	 * false) returns the text runs joined by spaces.
	 */
	private static class htmlText {
		/**
		 * Tags from the latest convert(html, true), read back in order by convert(translated).
		 */
		private final List<String> tags = new ArrayList<String>();

		String convert(String html, boolean keepTags) {
			tags.clear();
			StringBuilder text = new StringBuilder();
			// Each match runs from "<" to the next ">"; the text between matches becomes the
			// translated runs.
			java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("<[^>]*>").matcher(html);
			int start = 0;
			while (matcher.find()) {
				text.append(html, start, matcher.start()).append(keepTags ? " --\n++ --\n" : " ");
				tags.add(matcher.group());
				start = matcher.end();
			}
			text.append(html.substring(start));
			// With keepTags false the list is emptied, so a later convert(translated) would insert
			// no tags.
			if (!keepTags) tags.clear();
			return text.toString();
		}

		String convert(String translated) {
			// The -1 limit keeps trailing empty runs, so a tag at the very end is not lost: "a<b>"
			// gives runs "x" and "" after translation, and the result is "x<b>".
			String[] runs = translated.split("\\+--\\+", -1);
			StringBuilder html = new StringBuilder();
			for (int i = 0; i < runs.length; i++) {
				html.append(runs[i]);
				if (i < tags.size()) html.append(tags.get(i));
			}
			return html.toString();
		}

		/**
		 * &amp; is replaced last, so "&amp;lt;" becomes "&lt;" rather than "<".
		 */
		static String unescape(String text) {
			return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
					.replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
		}
	}
}

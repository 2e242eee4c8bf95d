/*
 * Forwards system connectivity-change broadcasts to a single listener through one shared receiver.
 * getInstance(Context) creates that receiver and keeps the context it is given. register() then
 * uses the stored context to sign up for CONNECTIVITY_ACTION. unregister() drops that registration
 * and clears the instance, so a later getInstance(Context) starts fresh.
 */
package com.lanleno.simba.android.framework.networks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.lanleno.simba.android.framework.listeners.OnConnectivityListener;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class SBConnectivityReceiver extends BroadcastReceiver {
	private static SBConnectivityReceiver instance=null;
	private static Context context = null;
	private String logTag = SBConnectivityReceiver.class.getSimpleName();

	private OnConnectivityListener listener = null;

	private IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

	public static SBConnectivityReceiver getInstance(Context appcontext) {
		if(instance == null) {
			instance = new SBConnectivityReceiver();
			// The context is stored only when the instance is first created; a later call with a
			// different context keeps the old one until init() or unregister() clears the
			// instance.
			context = appcontext;
		}

		return instance;
	}

	/**
	 * Returns null before the first getInstance(Context) call and again after init() or
	 * unregister().
	 */
	public static SBConnectivityReceiver getInstance() {

		return instance;
	}

	public static void init() {
		instance = null;
	}

	public void setListener(OnConnectivityListener listener) {
		this.listener = listener;
	}

	public void register() {
		try {
			// Unregistering first keeps repeated register() calls from registering the same
			// receiver twice; when it is not yet registered, the resulting exception is only
			// logged.
			context.unregisterReceiver(this);
		} catch(Exception e) {
			SBDebugLog.out(logTag, "unregisterReceiver failed.");
		}

		try{
			context.registerReceiver(this, intentFilter);
		} catch(Exception e){
			SBDebugLog.out(logTag, "registerReceiver failed.");
		}
	}

	public void unregister() {
		try{
			context.unregisterReceiver(this);
		} catch(Exception e){
			SBDebugLog.out(logTag, "unregisterReceiver failed.");
		}
		instance = null;
	}

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		String action = intent.getAction();
		// With no listener set, broadcasts are received but ignored.
		if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION) && listener != null)
		{
			listener.onNetworkChange(context);
		}
	}
}

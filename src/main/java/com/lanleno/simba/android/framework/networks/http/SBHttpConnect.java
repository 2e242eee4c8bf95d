package com.lanleno.simba.android.framework.networks.http;

import android.content.Context;

import com.lanleno.simba.android.framework.listeners.OnNetworkListener;

/**
 * One queued HTTP request of SBHttpAgent: the request's uuid, the HTTP method
 * (SBHttpUtil.HTTP_POST_METHOD or HTTP_GET_METHOD) and the full URL. The result goes to the
 * listener under the uuid and the instance reserve.
 */
public class SBHttpConnect implements Runnable {

	protected final Context context;
	private final String uuid;
	protected final int method;
	protected final String url;
	protected final SBHttpHeader header;
	private final String params;
	protected final int requestValue;
	protected final int timeout;
	private final String paramInstanceUUID;
	protected final boolean ssl;
	/**
	 * Null once removeListener has run: the request still runs but reports to no one.
	 */
	private volatile OnNetworkListener listener;

	public SBHttpConnect(Context context, String uuid, int method, String url,
			SBHttpHeader header, String params, int requestValue, int timeout,
			String paramInstanceUUID, OnNetworkListener listener) {
		this(context, uuid, method, url, header, params, requestValue, timeout, paramInstanceUUID, listener, false);
	}

	public SBHttpConnect(Context context, String uuid, int method, String url,
			SBHttpHeader header, String params, int requestValue, int timeout,
			String paramInstanceUUID, OnNetworkListener listener, boolean ssl) {
		this.context = context;
		this.uuid = uuid;
		this.method = method;
		this.url = url;
		this.header = header;
		this.params = params;
		this.requestValue = requestValue;
		this.timeout = timeout;
		this.paramInstanceUUID = paramInstanceUUID;
		this.listener = listener;
		this.ssl = ssl;
	}

	public String getUUID() {
		return uuid;
	}

	public void removeListener() {
		listener = null;
	}

	@Override
	public void run() {
		SBHttpResult result = connect();
		OnNetworkListener l = listener;
		if (l != null) {
			l.onNetworkEvent(uuid, result, paramInstanceUUID);
		}
	}

	/** Sends the request; SBHttpConnectMultipart sends its entity instead of params. */
	protected SBHttpResult connect() {
		if (ssl) {
			return SBHttpUtil.getInstance().ConnectEx(context, method, url, header, params, requestValue, timeout, true);
		}
		return SBHttpUtil.getInstance().Connect(context, method, url, header, params, requestValue, timeout);
	}
}

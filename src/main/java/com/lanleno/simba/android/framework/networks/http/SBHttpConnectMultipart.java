package com.lanleno.simba.android.framework.networks.http;

import android.content.Context;

import com.lanleno.simba.android.framework.listeners.OnNetworkListener;

import org.apache.http.HttpEntity;

/**
 * SBHttpConnect for a multipart POST: the body is an HttpEntity, sent through
 * SBHttpUtil.ConnectMultipart (ConnectMultipartEx when ssl is set).
 */
public class SBHttpConnectMultipart implements Runnable {

	private final Context context;
	private final String url;
	private final int port;
	private final String path;
	private final SBHttpHeader header;
	private final HttpEntity entity;
	private final int requestValue;
	private final int timeout;
	private final String paramInstanceUUID;
	private final boolean ssl;
	private final OnNetworkListener listener;

	public SBHttpConnectMultipart(Context context, String url, int port, String path,
			SBHttpHeader header, HttpEntity entity, int requestValue, int timeout,
			String paramInstanceUUID, OnNetworkListener listener) {
		this(context, url, port, path, header, entity, requestValue, timeout, paramInstanceUUID, listener, false);
	}

	public SBHttpConnectMultipart(Context context, String url, int port, String path,
			SBHttpHeader header, HttpEntity entity, int requestValue, int timeout,
			String paramInstanceUUID, OnNetworkListener listener, boolean ssl) {
		this.context = context;
		this.url = url;
		this.port = port;
		this.path = path;
		this.header = header;
		this.entity = entity;
		this.requestValue = requestValue;
		this.timeout = timeout;
		this.paramInstanceUUID = paramInstanceUUID;
		this.listener = listener;
		this.ssl = ssl;
	}

	@Override
	public void run() {
		SBHttpResult result;
		if (ssl) {
			result = SBHttpUtil.getInstance().ConnectMultipartEx(context, port, path, header, entity, requestValue, timeout, null, true);
		} else {
			result = SBHttpUtil.getInstance().ConnectMultipart(context, port, path, header, entity, requestValue, timeout, null);
		}
		if (listener != null) {
			listener.onNetworkEvent(url, result, paramInstanceUUID);
		}
	}
}

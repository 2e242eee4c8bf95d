/*
 * A variant of SBHttpConnect whose body is an HttpEntity instead of a params string. It passes
 * null params to the base class and overrides connect to send the entity. Listener handling and
 * run stay in the base class, which calls this connect and reports its result.
 */
package com.lanleno.simba.android.framework.networks.http;

import android.content.Context;

import com.lanleno.simba.android.framework.listeners.OnNetworkListener;

import org.apache.http.HttpEntity;

/**
 * SBHttpConnect for a multipart POST: the body is an HttpEntity, sent through
 * SBHttpUtil.ConnectMultipart (ConnectMultipartEx when ssl is set).
 */
public class SBHttpConnectMultipart extends SBHttpConnect {

	private final HttpEntity entity;

	public SBHttpConnectMultipart(Context context, String uuid, int method, String url,
			SBHttpHeader header, HttpEntity entity, int requestValue, int timeout,
			String paramInstanceUUID, OnNetworkListener listener) {
		this(context, uuid, method, url, header, entity, requestValue, timeout, paramInstanceUUID, listener, false);
	}

	public SBHttpConnectMultipart(Context context, String uuid, int method, String url,
			SBHttpHeader header, HttpEntity entity, int requestValue, int timeout,
			String paramInstanceUUID, OnNetworkListener listener, boolean ssl) {
		// params is null because this class replaces the base connect, which is the method that
		// sends it.
		super(context, uuid, method, url, header, null, requestValue, timeout, paramInstanceUUID, listener, ssl);
		this.entity = entity;
	}

	@Override
	protected SBHttpResult connect() {
		if (ssl) {
			// ssl picks ConnectMultipartEx, matching the base class's ConnectEx branch; both
			// branches pass the same request fields plus a null extra argument.
			return SBHttpUtil.getInstance().ConnectMultipartEx(context, method, url, header, entity, requestValue, timeout, null, true);
		}
		return SBHttpUtil.getInstance().ConnectMultipart(context, method, url, header, entity, requestValue, timeout, null);
	}
}

/*
 * Runnable request task that sends its stored request data through RequestHelper, using POST for
 * PostRequestData and GET otherwise. The queue's worker thread calls run, and cancel clears the
 * data and sets the flags so that a later run does nothing.
 */
package com.lanleno.simba.android.framework.module.network.refresh;

import android.content.Context;

import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.model.PostRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;

public abstract class HttpRequest extends Task {
	public final static String TAG = HttpRequest.class.getSimpleName();
	
	/**
	 * Stays -1 until run passes the cancel check, becomes 0 once it starts, and becomes 200 after
	 * the RequestHelper call returns without throwing; it stays 0 when there is no request data.
	 */
	public int statusCode = -1;
	
	public RequestDataBase mRequestData;
	
	public boolean isRequest = false; 
	
	public Context context = null;
	
	/**
	 * Both builders leave the tag unset; HttpRefreshQueue.add stamps it before the request is
	 * queued.
	 */
	public static HttpRequest build(Context context, RequestDataBase requestDataBase) {
		class HttpRequestBuilder extends HttpRequest {
			HttpRequestBuilder(Context requestContext, RequestDataBase requestData) {
				this.mRequestData = requestData;
				this.context = requestContext;
			}
		}
		return new HttpRequestBuilder(context, requestDataBase);
	}
	
	public static HttpRequest build(RequestDataBase requestDataBase) {
		return new HttpRequest() {{
			mRequestData = requestDataBase;
		}};
	}
	
	/**
	 * Marks the request cancelled, whether or not run() has started, so a queued request is never sent.
	 */
	public void cancel() {
		// Only the first call changes state; later calls are no-ops.
		if(!isCancel) {
			mRequestData = null;
			isRequest = false;
			isCancel = true;
		}
	}
	
	public boolean isRequest() {
		return isRequest;
	}
	
	public boolean isCancel() {
		return isCancel;
	}
	
	public Context getContext() {
		return context;
	}

	@Override
	public void run() {
		if(!isCancel) {
			statusCode = 0;
			if(mRequestData != null) {
				if(mRequestData instanceof PostRequestData) {
					RequestHelper.getInstance().requestPostData(mRequestData);
				} else {
					RequestHelper.getInstance().requestGetData(mRequestData);
				}
				statusCode = 200;
			}
		}
	}
}

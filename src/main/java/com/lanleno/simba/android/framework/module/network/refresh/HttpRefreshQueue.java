/*
 * Single-worker refresh queue tied to one stored request, with an on/off switch and a failure
 * counter added to the base lists. RefreshManager builds each request from getRequestData, checks
 * canAdd (and isRetry when retrying) before enqueueing, and moves the counter with retry and
 * resetRetry.
 */
package com.lanleno.simba.android.framework.module.network.refresh;

import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;

public final class HttpRefreshQueue extends WorkRefreshQueue {
	
	public static final int WORKERS_COUNT = 1;
	
	/**
	 * After three retry() calls with no resetRetry in between, isRetry turns false.
	 */
	private final int MAX_RETRY = 3;
	
	private boolean isRefresh = true;
	
	private RequestDataBase mRequestData;
	
	private int mFailCount = 0;
	
	public HttpRefreshQueue() {
		super(WORKERS_COUNT);
	}
	
	public HttpRefreshQueue(RequestDataBase requestData) {
		super(WORKERS_COUNT);
		mRequestData = requestData;
	}
	
	public void setRequestData(RequestDataBase requestData) {
		mRequestData = requestData;
	}
	
	public RequestDataBase getRequestData() {
		return mRequestData;
	}
	
	public boolean isRefresh() {
		return isRefresh;
	}
	
	public void setIsRefresh(boolean refresh) {
		isRefresh = refresh;
	}
	
	/**
	 * Stamping the tag with the current time makes the base queue hold the request until
	 * refreshTime milliseconds have passed.
	 */
	public void add(HttpRequest httpRequest) {
		httpRequest.isRequest = true;
		httpRequest.isCancel = false;
		httpRequest.setTag(System.currentTimeMillis());
		addTask(httpRequest);
	}
	
	public void addToFront(HttpRequest httpRequest) {
		httpRequest.isRequest = true;
		httpRequest.isCancel = false;
		httpRequest.setTag(System.currentTimeMillis());
		addTaskToFront(httpRequest);
	}
	
	public boolean remove(HttpRequest httpRequest) {
		httpRequest.isRequest = false;
		httpRequest.isCancel = true;
		return removeTask(httpRequest);
	}
	
	public void setRefreshTime(int refreshTime) {
		// Zero or negative values are ignored, so the previous interval (10000 ms by default)
		// stays.
		if(refreshTime > 0) {
			this.refreshTime = refreshTime;
		}
	}
	
	/**
	 * True only while refreshing is on and the pending, waiting and running lists are all empty,
	 * so at most one request per queue is in flight; a finished request is parked in the waiting
	 * list and keeps this false until that list is cleared.
	 */
	public boolean canAdd() {
		return isRefresh && getNumTasksInQueue() == 0 && getNumTasksInWaitingQueue() == 0 && getNumTasksInRunningQueue() == 0;
	}
	
	public boolean isRetry() {
		return mFailCount < MAX_RETRY;
	}
	
	public void resetRetry() {
		mFailCount = 0;
	}
	
	public void retry() {
		mFailCount ++;
	}
}

/*
 * Process-wide registry mapping a request uuid to its own HttpRefreshQueue, guarded by
 * synchronizing on the map. A uuid is registered with addInit and given its request data with
 * setRequestData. After that, requestRefreshData or retryRefreshData enqueue a fresh HttpRequest
 * built from that data, which the queue's worker sends after the refresh interval. startRefresh
 * and stopRefresh toggle whether new requests are accepted; the clear methods empty lists, and
 * clearAll also stops the workers and forgets every uuid.
 */
package com.lanleno.simba.android.framework.module.network.refresh;

import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;

import java.util.HashMap;
import java.util.Map;

public class RefreshManager {
	
	private static RefreshManager mInstance = null;
	
	private final Map<String, HttpRefreshQueue> mMap = new HashMap<String, HttpRefreshQueue>();

	public static RefreshManager getInstance() {
		if (mInstance == null) {
			mInstance = new RefreshManager();
		}
		
		return mInstance;
	}
	
	public boolean requestRefreshData(RequestDataBase requestDataBase, int refreshTime) {
		boolean isSuccess = false;
		// A refreshTime of 0 reports success without scheduling anything.
		if(refreshTime == 0) {
			isSuccess = true;
		} else if(mMap != null) {
			synchronized (mMap) {
				HttpRefreshQueue httpRefreshQueue = mMap.get(requestDataBase.uuid);
				if(httpRefreshQueue != null) {
					// Returns false when the uuid was never registered, when refreshing is
					// stopped, or when a request is still pending, running or parked in the
					// waiting list.
					if(httpRefreshQueue.canAdd()) {
						httpRefreshQueue.setRefreshTime(refreshTime);
						
						// Without stored request data nothing is queued, yet the call still
						// returns true.
						if(httpRefreshQueue.getRequestData() != null) {
							httpRefreshQueue.add(HttpRequest.build(httpRefreshQueue.getRequestData()));
						}
						// A scheduled refresh restores the full retry allowance.
						httpRefreshQueue.resetRetry();
						isSuccess = true;
					}
				}
			}
		}
		
		return isSuccess;
	}
	
	public boolean addInit(RequestDataBase requestDataBase) {
		boolean isSuccess = false;
		
		if(mMap != null) {
			synchronized (mMap) {
				if(!mMap.containsKey(requestDataBase.uuid)) {
					// The new queue starts its worker thread at once but has no request data until
					// setRequestData is called.
					mMap.put(requestDataBase.uuid, new HttpRefreshQueue());
					isSuccess = true;
				}
			}
		}
		
		return isSuccess;
	}
	
	public boolean retryRefreshData(RequestDataBase requestDataBase, int refreshTime) {
		boolean isSuccess = false;
		
		if(mMap != null) {
			synchronized (mMap) {
				HttpRefreshQueue httpRefreshQueue = mMap.get(requestDataBase.uuid);
				if(httpRefreshQueue != null) {
					// Unlike in requestRefreshData, a refreshTime of 0 is not special here:
					// setRefreshTime ignores it and the earlier interval stays. After resetRetry,
					// three successful calls raise the count to 3, and a fourth call returns
					// false.
					if(httpRefreshQueue.isRetry() && httpRefreshQueue.canAdd()) {

						httpRefreshQueue.setRefreshTime(refreshTime);
						
						if(httpRefreshQueue.getRequestData() != null) {
							httpRefreshQueue.add(HttpRequest.build(httpRefreshQueue.getRequestData()));
						}
						httpRefreshQueue.retry();
						isSuccess = true;
					}
				}
			}
		}
		
		return isSuccess;
	}
	
	public void resetRefresh(String uuid) {
		if(mMap != null) {
			synchronized (mMap) {
				if(mMap.containsKey(uuid)) {
					mMap.get(uuid).resetRetry();
				}
			}
		}
	}
	
	public void retry(String uuid) {
		if(mMap != null) {
			synchronized (mMap) {
				if(mMap.containsKey(uuid)) {
					mMap.get(uuid).retry();
				}
			}
		}
	}
	
	public void clear() {
		if(mMap != null) {
			synchronized (mMap) {
				for(Map.Entry<String, HttpRefreshQueue> entry : mMap.entrySet()) {
					if(entry.getValue() != null) {
						entry.getValue().clearQueue();
					}
				}
			}
		}
	}
	
	/**
	 * Afterwards the map is empty, so every uuid must be registered again with addInit before any
	 * refresh works.
	 */
	public void clearAll() {
		if(mMap != null) {
			synchronized (mMap) {
				if(mMap != null) {
					for(Map.Entry<String, HttpRefreshQueue> entry : mMap.entrySet()) {
						if(entry.getValue() != null) {
							entry.getValue().setIsRefresh(false);
							entry.getValue().clearQueue();
							entry.getValue().clearWaitQueue();
							entry.getValue().stopWorkers();
						}
					}
					mMap.clear();
				}
			}
		}
	}
	
	public void clear(String key) {
		if(mMap != null) {
			synchronized (mMap) {
				HttpRefreshQueue httpRefreshQueue = mMap.get(key);
				if(httpRefreshQueue != null) {
					httpRefreshQueue.clearQueue();
				}
			}
		}
	}
	
	/**
	 * Clearing only the waiting list is what lets canAdd pass again after a request has finished,
	 * since PoolWorker parks finished tasks there.
	 */
	public void clearWait(String key) {
		if(mMap != null) {
			synchronized (mMap) {
				HttpRefreshQueue httpRefreshQueue = mMap.get(key);
				if (httpRefreshQueue != null) {
					httpRefreshQueue.clearWaitQueue();
				}
			}
		}
	}
	
	public void setRequestData(RequestDataBase requestDataBase) {
		if(mMap != null) {
			synchronized (mMap) {
				if(requestDataBase != null) {
					HttpRefreshQueue httpRefreshQueue = mMap.get(requestDataBase.uuid);
					if(httpRefreshQueue != null) {
						httpRefreshQueue.setRequestData(requestDataBase);
					}
				}
			}
		}
	}
	
	public RequestDataBase getRequestData(String uuid) {

		RequestDataBase requestDataBase = null;
		
		if(mMap != null) {
			synchronized (mMap) {
				HttpRefreshQueue httpRefreshQueue = mMap.get(uuid);
				if(httpRefreshQueue != null) {
					requestDataBase = httpRefreshQueue.getRequestData();
				}
			}
		}
		
		return requestDataBase;
	}
	
	public void startRefresh(String uuid) {
		if(mMap != null) {
			synchronized (mMap) {
				HttpRefreshQueue httpRefreshQueue = mMap.get(uuid);
				if(httpRefreshQueue != null) {
					httpRefreshQueue.resetRetry();
					httpRefreshQueue.setIsRefresh(true);
				}
			}
		}
	}
	
	/**
	 * This only blocks new requests through canAdd; a request that is already pending still runs.
	 */
	public void stopRefresh(String uuid) {
		if(mMap != null) {
			synchronized (mMap) {
				HttpRefreshQueue httpRefreshQueue = mMap.get(uuid);
				if(httpRefreshQueue != null) {
					httpRefreshQueue.setIsRefresh(false);
				}
			}
		}
	}
}

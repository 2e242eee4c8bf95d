package com.dorbenor.internetcheckapp.result.common.table;

import com.dorbenor.internetcheckapp.result.common.table.listener.onTransformListener;
import com.lanleno.simba.android.framework.module.network.protocol.element.GameResultElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

/**
 * Background poller that runs one table transform per startParsing call. It checks for a request
 * once a second until clearTask sets stopped.
 */
public class TableDataTask extends Thread {

	private TableManager tableManager;
	private onTransformListener transformListener;
	private GameResultElement resultData;
	private boolean parseRequested;
	private boolean stopped;
	
	public TableDataTask() {
	}

	@Override
	public void run() {
		// An interrupt only cuts the sleep short. The loop ends only through the stopped flag.
		while(!stopped){
			// A request made before setTableManager stays pending and runs on a later pass.
			if(this.parseRequested && tableManager != null){
				// With no data, the listener still gets onComplete, with both arguments null.
				if(resultData == null){
					if(transformListener != null){
						transformListener.onComplete(null, null);
					}
				} else {
					long startTime = System.currentTimeMillis();
					SBDebugLog.d("sms", "테이블 파싱 시작: " + getName());
					boolean isTransform = tableManager.transform(resultData.tables);
					if(isTransform){
						if(transformListener != null){
							transformListener.onComplete(resultData, tableManager.getRowList());
						}
					} else {
						if(transformListener != null){
							// A failed transform still reports the data, but with a null row list.
							transformListener.onComplete(resultData, null);
						}
					}
					SBDebugLog.d("sms", "테이블 파싱 끝: " + getName() + ", 시간 : " + (System.currentTimeMillis() - startTime));
				}
				// Cleared after one pass, so each startParsing gives at most one onComplete.
				parseRequested = false;
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
		}
	}
	
	public void setTableManager(TableManager tableManager) {
		this.tableManager = tableManager;
	}

	public void setTransformListener(onTransformListener transformListener) {
		this.transformListener = transformListener;
	}

	public void setData(GameResultElement resultData) {
		this.resultData = resultData;
	}

	/**
	 * Resets the manager's stop flag so that a stop set by an earlier clearTask is lifted for this
	 * run.
	 */
	public void startParsing() {
		parseRequested = true;
		if(tableManager != null){
			tableManager.setTransformStop(false);
		}
	}

	/**
	 * Ends the polling loop after its current sleep and drops all references. The task is not
	 * meant to be restarted afterwards.
	 */
	public void clearTask(){
		stopped = true;
		if(tableManager != null){
			tableManager.setTransformStop(true);
		}
		this.transformListener = null;
		this.resultData = null;
		this.tableManager = null;
	}
}

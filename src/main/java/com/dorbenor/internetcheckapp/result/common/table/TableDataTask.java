/*
 * Runs table parsing on a background thread that wakes once a second. When startParsing has set
 * the request flag and a TableManager is present, the next pass hands the stored result's tables
 * to TableManager.transform and reports the outcome to the listener. The manager, listener and
 * data are set through setters before startParsing, and the thread itself must be started for any
 * pass to run. clearTask ends the loop after the current sleep and drops every reference.
 */
package com.dorbenor.internetcheckapp.result.common.table;

import com.dorbenor.internetcheckapp.result.common.table.listener.onTransformListener;
import com.lanleno.simba.android.framework.module.network.protocol.element.GameResultElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class TableDataTask extends Thread {

	private TableManager tableManager;
	private onTransformListener transformListener;
	private GameResultElement resultData;
	private volatile boolean parseRequested;
	private volatile boolean stopped;
	
	public TableDataTask() {
	}

	@Override
	public void run() {
		while(!stopped){
			// Each field is read once into a local, so a clearTask that nulls the fields mid-pass
			// cannot change what this pass uses.
			TableManager manager = tableManager;
			if(this.parseRequested && manager != null){
				// Cleared before the pass, so a startParsing made during it runs on a later pass.
				parseRequested = false;
				GameResultElement data = resultData;
				onTransformListener listener = transformListener;
				// Missing data still answers the request, with both arguments null; a failed
				// transform passes the data with a null row list.
				if(data == null){
					if(listener != null){
						listener.onComplete(null, null);
					}
				} else {
					long startTime = System.currentTimeMillis();
					SBDebugLog.d("sms", "테이블 파싱 시작: " + getName());
					boolean isTransform = manager.transform(data.tables);
					if(isTransform){
						if(listener != null){
							listener.onComplete(data, manager.getRowList());
						}
					} else {
						if(listener != null){
							listener.onComplete(data, null);
						}
					}
					SBDebugLog.d("sms", "테이블 파싱 끝: " + getName() + ", 시간 : " + (System.currentTimeMillis() - startTime));
				}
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

	public void startParsing() {
		parseRequested = true;
		if(tableManager != null){
			tableManager.setTransformStop(false);
		}
	}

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

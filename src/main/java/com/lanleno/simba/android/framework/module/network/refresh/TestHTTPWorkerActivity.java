/*
 * Test screen that sends one POST for a fixed game result path and toggles periodic refresh for
 * that path through RefreshManager. The request goes straight to RequestHelper rather than through
 * a refresh queue, and both listener callbacks ignore the result.
 */
package com.lanleno.simba.android.framework.module.network.refresh;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.PostRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.ReqBaseBody;

public class TestHTTPWorkerActivity extends Activity implements OnDataListener{
	
	HttpRefreshQueue mHttpRefreshQueue1;
	HttpRefreshQueue mHttpRefreshQueue2;
	
	private final String REQUEST_RESERVE_RESULT = "result";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * startRefresh has no effect unless a queue was registered for this uuid with addInit.
	 */
	public void add(View v){ 
		requestResults(false);
		RefreshManager.getInstance().startRefresh(getUrl("/game/%1$s_result", "OW"));
	}
	
	public void remove(View v){
		RefreshManager.getInstance().stopRefresh(getUrl("/game/%1$s_result", "OW"));
	}
	
	public void requestResults(boolean refresh) {
		PostRequestData requestDataBase = new PostRequestData();
		// The formatted path "/game/OW_result" also serves as the uuid that keys the refresh
		// queue.
		requestDataBase.uuid = getUrl("/game/%1$s_result", "OW");
		requestDataBase.reserve = REQUEST_RESERVE_RESULT;
		requestDataBase.body = getBody();
		requestDataBase.activity = this;
		requestDataBase.onDataListener = this;
		RequestHelper.getInstance().requestPostData(requestDataBase);
	}
	
	/**
	 * Returns null when either argument is empty; otherwise the value replaces %1$s, so
	 * "/game/%1$s_result" with "OW" gives "/game/OW_result".
	 */
	private String getUrl(String formatUrl, String gameSeqNo){
		String url = null;
		
		if(!TextUtils.isEmpty(formatUrl) && !TextUtils.isEmpty(gameSeqNo)) {
			url = String.format(formatUrl, gameSeqNo);
		}
		
		return url;
	}
	
	/**
	 * Serializes a ReqBaseBody with fixed competition and document codes to JSON.
	 */
	private String getBody(){
		Gson gson = new Gson();
		
		ReqBaseBody body = new ReqBaseBody();
		body.body.competition_code = "OG2016";
		body.body.document_code = "OWW010101";
		return gson.toJson(body, ReqBaseBody.class);
	}

	@Override
	public void onDataCompleted(RequestDataBase requestDataBase, ProtocolBase resProtocol) {
	}

	@Override
	public void onDataFailed(RequestDataBase requestDataBase, ProtocolBase protocol) {
	}

}

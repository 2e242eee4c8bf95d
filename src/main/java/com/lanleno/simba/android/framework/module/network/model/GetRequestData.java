package com.lanleno.simba.android.framework.module.network.model;

/**
 * param is null until the caller sets it.
 */
public class GetRequestData extends RequestDataBase {
	
	public String param = null;						// URL 호출 대상이 되는 URI 파라미터

}

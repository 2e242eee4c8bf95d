/*
 * Request model adding a body string to the base request fields.
 */
package com.lanleno.simba.android.framework.module.network.model;

public class PostRequestData extends RequestDataBase {
	
	public String body = null;						// 전송 Body
}

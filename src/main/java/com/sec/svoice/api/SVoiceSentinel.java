/*
 * Callback base for session results. Subclasses must handle ASR and NLU results, while the prepare
 * and NLU-with-search callbacks default to doing nothing.
 */
package com.sec.svoice.api;

import java.util.Properties;

public abstract class SVoiceSentinel
{
	public abstract void resultASR(int status, Properties props);
	public abstract void resultNLU(int status, Properties props);
	
	public void resultPrepare(int status, Properties props) {}
	public void resultNLU(int status, Properties nlu_props, int search_status,
	                      Properties search_props, byte[] search_result_data) {}
}

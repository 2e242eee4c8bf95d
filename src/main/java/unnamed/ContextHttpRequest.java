/*
 * Builds an HttpRequest and sets its target URL and Context from the constructor's arguments.
 */
package unnamed;

import android.content.Context;

import com.dorbenor.internetcheckapp.result.download.HttpRequest;

public class ContextHttpRequest extends HttpRequest {
	public ContextHttpRequest(Context context, String reqUrl) {
		this.reqUrl = reqUrl;
		this.context = context;
	}
}

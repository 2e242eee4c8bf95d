/*
 * When run, shows the given message as a short toast using the request's Context; as a Runnable it
 * can be passed to a Handler or an executor.
 */
package unnamed;

import android.widget.Toast;

import com.dorbenor.internetcheckapp.result.download.HttpRequest;

public class HttpToastRunnable implements Runnable {

	final HttpRequest request;
	final CharSequence message;
	
	public HttpToastRunnable(HttpRequest request, CharSequence message) {
		this.request = request;
		this.message = message;
	}
	
	@Override
	public void run() {
		Toast.makeText(request.context, message, Toast.LENGTH_SHORT).show();
	}

}

/*
 * Background writer that drains a preference's queue: it takes requests one at a time, stores or
 * removes each according to kind, runs the request's callback afterwards, and exits when takeNext
 * returns null.
 */
package unnamed;

import android.os.Process;

import com.dorbenor.internetcheckapp.integration.controller.AbsSharedPreference;

public class PreferenceWriterThread extends Thread {

    final AbsSharedPreference preference;

    public PreferenceWriterThread(AbsSharedPreference preference) {
        super();
        this.preference = preference;
    }

    @Override
    public void run() {
        // Both the Linux thread priority and the Java thread priority are lowered so writes yield
        // to other work.
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
        this.setPriority(Thread.MIN_PRIORITY);
        while (true) {
            final PreferenceWriteRequest request = AbsSharedPreference.takeNext(preference);

            if (request == null) {
                break;
            }

            if(request.kind == 0) {
                AbsSharedPreference.putPreference(request.preferenceName, request.key, request.value, request.symbol);

            } else {
                AbsSharedPreference.removePreference(request.preferenceName, request.key);

            }


            // The callback runs on this writer thread after the write, not on the thread that
            // queued the request.
            if(request.callback != null) {
                request.callback.run();
            }
        }
    }
}

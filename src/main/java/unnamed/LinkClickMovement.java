/*
 * Link movement method that opens a tapped URL span in a web view fragment hosted by SubActivity.
 * On finger-up it maps the touch to a text offset. If a URL span covers that offset, it launches
 * SubActivity with the span's URL and the stored title. Other events, and taps outside any link,
 * fall through to LinkMovementMethod.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.dialog.DialogUtil;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.view.fragment.OlympicParkFragment;
import com.dorbenor.internetcheckapp.spectators.view.fragment.SpectatorsWebViewFragment;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class LinkClickMovement extends LinkMovementMethod {

    final OlympicParkFragment olympic;
    /**
     * Sent as EXTRA_TITLE for every link opened through this instance.
     */
    String title;


    public LinkClickMovement(final OlympicParkFragment olympicParkFragment, String title) {
        this.olympic = olympicParkFragment;
        this.title = title;
    }

    @Override
    public boolean onTouchEvent(final TextView widget, final Spannable buffer,
                                final MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();

            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll: a tap at y=120 with 20 top padding and 300 scroll lands at layout y=400.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            // Finds the line from the vertical position, then the character offset on that line
            // nearest the horizontal position.
            int line = layout.getLineForVertical((int) y);
            int off = layout.getOffsetForHorizontal(line, (int) x);

            // A zero-length range returns the spans covering that single offset; if several
            // overlap, only the first one's URL is used.
            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);


            if (link.length != 0) {
                try {

                    String viewName = SpectatorsWebViewFragment.class.getCanonicalName();
                    Intent intent = new Intent(olympic.getActivity(), SubActivity.class);
                    intent.putExtra("fragmentName", viewName);
                    intent.putExtra("fragmentTag", viewName);
                    intent.putExtra("EXTRA_VIEW_TYPE", 234);
                    intent.putExtra("EXTRA_TITLE", title);
                    intent.putExtra("extra.url", link[0].getURL());
                    olympic.startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    SBDebugLog.e("Unable to start the web view.", e.getLocalizedMessage());
                    AlertDialog alertDialog = DialogUtil.alert(olympic.getActivity(), olympic.getString(R.string.dialog_error_alert_title)
                            , olympic.getString(R.string.dialog_open_generic_open_view_error_message), olympic.getString(R.string.dialog_error_btn_ok));
                    if (alertDialog != null)
                        alertDialog.show();
                }

                // The touch is consumed even when the launch fails, so the default handler never
                // also opens the link.
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}

/*
 * Click listener bound to one Guide on a SectionGuideView: each click logs the guide's title at
 * error level under the SectionGuideView tag, then passes the guide to an optional
 * OnGuideClickListener.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.model.Guide;
import com.dorbenor.internetcheckapp.spectators.view.component.SectionGuideView;
import com.dorbenor.internetcheckapp.spectators.view.listener.OnGuideClickListener;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class GuideClickListener implements View.OnClickListener {
    final SectionGuideView view;
    final Guide guide;
    final OnGuideClickListener listener;

    public GuideClickListener(SectionGuideView view, Guide guide, OnGuideClickListener listener) {
        this.view = view;
        this.guide = guide;
        this.listener = listener;
    }

    @Override
    public void onClick(View v)
    {
        SBDebugLog.e(SectionGuideView.class.getSimpleName(), "click " + guide.getTitle());

        // With a null listener the click produces only the log entry.
        if (listener != null)
        {
            listener.onGuideClicked(guide);
        }
    }
}

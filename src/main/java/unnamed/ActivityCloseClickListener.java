/*
 * Click handler that finishes the activity it was built with whenever a view it is set on is
 * clicked; the clicked view itself is ignored.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;

public
class ActivityCloseClickListener
implements View.OnClickListener
{
    public
    ActivityCloseClickListener(
            final com.dorbenor.internetcheckapp.integration.SubActivity activity
    )
    {
        this.activity = activity;
    }

    @Override
    public void onClick(
            final View v) {
        activity.finish();
    }

    final SubActivity activity;
}

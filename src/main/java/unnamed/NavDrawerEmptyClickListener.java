/*
 * Click listener whose onClick does nothing, so any view it is attached to gets no action when
 * tapped.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.slidingmenu.AbstractActivity;

public class NavDrawerEmptyClickListener implements View.OnClickListener {
    final AbstractActivity activity;

    public NavDrawerEmptyClickListener(AbstractActivity activity) {
        this.activity = activity;
    }

    /**
     * No state changes and no call to the stored activity.
     */
    @Override
    public void onClick(View v) {
    }
}

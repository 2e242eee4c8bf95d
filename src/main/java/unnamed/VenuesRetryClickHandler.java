/*
 * Adapts a View click into a VenuesAndMapsView.RetryClickListener call, so a view can trigger the
 * retry action supplied at construction.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.VenuesAndMapsView;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesAndMapsFragment;

// Retry button click callback listener
public class VenuesRetryClickHandler implements View.OnClickListener {
    final VenuesAndMapsFragment fragment;
    final VenuesAndMapsView.RetryClickListener retryListener;

    public VenuesRetryClickHandler(VenuesAndMapsFragment fragment,
                                   VenuesAndMapsView.RetryClickListener retryListener) {
        this.fragment = fragment;
        this.retryListener = retryListener;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, and each tap calls onRetryClick once.
        this.retryListener.onRetryClick();
    }
}

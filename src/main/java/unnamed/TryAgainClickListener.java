/*
 * Click listener for the map's try-again button that forwards each click to the DetailsMapFragment
 * controller's onTryAgainButtonClick.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.fragment.DetailsMapFragment;

public class TryAgainClickListener implements View.OnClickListener {
    final DetailsMapFragment fragment;

    public TryAgainClickListener(DetailsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        DetailsMapFragment.getDetailsMapController(fragment).onTryAgainButtonClick();
    }
}

/*
 * Shows a timeout screen whose message comes from the fragment arguments, either as a string
 * resource id or as literal text, and passes taps on its try-again button to a listener set by the
 * host. After the view is created it vertically centers the timeout container in the screen height
 * left below the container's on-screen top. It does this only when the activity has a collapsing
 * toolbar whose layout params are null or carry non-zero scroll flags. The last non-zero top
 * offset is kept in paddingTopView and saved with the instance state, so a pass that reads a zero
 * offset can reuse it. The nested ConnectionError enum pairs each error kind with a short
 * identifier string.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.view.component.RobotoRegularButton;
import com.dorbenor.internetcheckapp.spectators.view.component.RobotoRegularTextView;
import com.dorbenor.internetcheckapp.spectators.view.listener.TryAgainListener;
import com.dorbenor.internetcheckapp.spectators.view.util.ViewUtility;

/**
 * {@link Fragment} responsible to handle Time out view.
 */
public class TimeoutFragment extends Fragment implements View.OnClickListener {

    /**
     * Time out string resource id {@link String} key.
     */
    public static final String EXTRA_TIMEOUT_MESSAGE = "EXTRA_TIMEOUT_MESSAGE";

    /**
     * Time out string message {@link String} key.
     */
    public static final String EXTRA_TIMEOUT_TEXT_MESSAGE = "EXTRA_TIMEOUT_TEXT_MESSAGE";

    /**
     * Screen size {@link String} key.
     */
    public static final String EXTRA_SIZE_SCREEN_KEY = "EXTRA_TIMEOUT_MESSAGE_KEY";

    /**
     * {@link TryAgainListener} instance used to handle just pressed try again button click event.
     */
    private TryAgainListener tryAgainListener;

    /**
     * Top padding of container.
     */
    public int paddingTopView = 0;

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_timeout_view, container, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((RobotoRegularButton) view.findViewById(R.id.btn_timeout_try_again)).setOnClickListener(this);

        // The resource-id key is checked first, so if both keys are present the int resource wins
        // and the text is ignored; with neither key, the text from the layout stays.
        if ((getArguments() != null) && (getArguments().containsKey(EXTRA_TIMEOUT_MESSAGE))) {
            final RobotoRegularTextView timeOutTextView = ((RobotoRegularTextView) view.findViewById(R.id.txv_timeout_text));
            timeOutTextView.setText(getArguments().getInt(EXTRA_TIMEOUT_MESSAGE));
        } else if ((getArguments() != null) && (getArguments().containsKey(EXTRA_TIMEOUT_TEXT_MESSAGE))) {
            final RobotoRegularTextView timeOutTextView = ((RobotoRegularTextView) view.findViewById(R.id.txv_timeout_text));
            timeOutTextView.setText(getArguments().getString(EXTRA_TIMEOUT_TEXT_MESSAGE));
        }

        // This must be restored before centerTimeoutContainer runs, so the saved offset is there
        // when the container's on-screen top reads as 0.
        if(savedInstanceState != null) {
            paddingTopView = savedInstanceState.getInt(EXTRA_SIZE_SCREEN_KEY, 0);
        }

        // Move timeout container unless the collapsing toolbar does not scroll.
        centerTimeoutContainer();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(final View v) {
        // Clicks made before setTryAgainListener is called are dropped.
        if (tryAgainListener != null) {
            tryAgainListener.onTryAgainClicked();
        }
    }

    /**
     * Setter for {@link TryAgainListener} instance.
     *
     * @param tryAgainListener - {@link TryAgainListener} to be assigned.
     */
    public void setTryAgainListener(final TryAgainListener tryAgainListener) {
        this.tryAgainListener = tryAgainListener;
    }


    /**
     * Center vertical the time out container.
     */
    private void centerTimeoutContainer() {
        final View rootView = getView();
        final Activity activity = getActivity();
        if((rootView != null) && (activity != null)) {
            final CollapsingToolbarLayout collapsingToolbar = ((CollapsingToolbarLayout)activity.findViewById(R.id.collapsing_toolbar));
            if (collapsingToolbar != null) {
                final AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams)collapsingToolbar.getLayoutParams();
                // Null layout params are handled like a scrolling toolbar, so the container is
                // centered in that case too.
                if ((layoutParams == null) || (layoutParams.getScrollFlags() != 0)) {
                    final View parentContainer = rootView.findViewById(R.id.timeout_parent_container);

                    int[] locations = {0, 0};
                    parentContainer.getLocationOnScreen(locations);
                    // A y of 0 falls back to the stored offset; any other y replaces the stored
                    // offset, so later passes and saved state reuse it.
                    if(locations[1] == 0) {
                        locations[1] = paddingTopView;
                    } else {
                        paddingTopView = locations[1];
                    }

                    final DisplayMetrics screenSize = ViewUtility.getDisplayMetrics(getActivity().getApplicationContext());
                    final int wholeScreenHeight = screenSize.heightPixels - locations[1];
                    final LinearLayout timeoutContainer = (LinearLayout)rootView.findViewById(R.id.timeout_container);
                    // Measuring with UNSPECIFIED lets the container report its natural height,
                    // free of the parent's constraints.
                    timeoutContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    final int loadingHalfContainerHeight = timeoutContainer.getMeasuredHeight();
                    // Example: heightPixels 1920 and top 320 give 1600 px of space; a measured
                    // height of 400 gives 800 - 200 = 600 px of top margin. Integer division drops
                    // odd halves.
                    final int topMargin = (wholeScreenHeight / 2) - (loadingHalfContainerHeight / 2);
                    // These new params replace the container's existing ones: full size with no
                    // gravity, so only the top margin decides where the content sits.
                    final FrameLayout.LayoutParams timeoutContainerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    timeoutContainerParams.gravity = Gravity.NO_GRAVITY;
                    timeoutContainerParams.setMargins(0, topMargin, 0, 0);
                    timeoutContainer.setLayoutParams(timeoutContainerParams);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the offset is saved; the message text is read again from the arguments on every
        // view creation.
        outState.putInt(EXTRA_SIZE_SCREEN_KEY, paddingTopView);
    }

    /**
     * Each constant carries a fixed identifier string that getErrorId returns unchanged.
     */
    public enum ConnectionError {

        NETWORK(""),
        CMS("(1)"),
        GOOGLE("(2)"),
        SCHEDULE("(3)");

        private String errorId;

        ConnectionError(final String errorId) {
            this.errorId = errorId;
        }

        /**
         * Gets the readable error identification.
         *
         * @return the error identifier
         */
        public String getErrorId() {
            return errorId;
        }
    }
}

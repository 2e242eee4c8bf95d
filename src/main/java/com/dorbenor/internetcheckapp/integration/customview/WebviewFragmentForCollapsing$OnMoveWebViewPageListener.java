package com.dorbenor.internetcheckapp.integration.customview;

/**
 * Callback taking a pageStart flag; helpers reach it through getMovePageListener.
 */
public interface WebviewFragmentForCollapsing$OnMoveWebViewPageListener {
    void onMove(boolean pageStart);
}

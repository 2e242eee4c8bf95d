/*
 * Coordinates a container screen that shows the schedule content, a retry panel or a progress
 * indicator, depending on the schedule load state kept in the model. The view calls onViewPrepared
 * first. After that, the schedule fragment reports through onFragmentScheduleLoading and
 * fragmentScheduleLoaded, and the retry button through tryAgainClicked. The model's loading and
 * success flags let a re-prepared view rebuild the same visible state without loading again.
 */
package com.dorbenor.internetcheckapp.spectators.controller.impl;

import com.dorbenor.internetcheckapp.spectators.controller.ScheduleContainerController;
import com.dorbenor.internetcheckapp.spectators.view.ScheduleContainerView;
import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import com.dorbenor.internetcheckapp.spectators.view.model.ScheduleContainerModel;

public class ScheduleContainerControllerImpl extends AbstractControllerImpl<ScheduleContainerView, ScheduleContainerModel> implements ScheduleContainerController {

	/**
	 * When true, a finished load updates only the model, the progress indicator and the parent
	 * notification, and leaves the schedule and retry panels as they are.
	 */
	private boolean disableAutomaticTryAgain;

	public ScheduleContainerControllerImpl() {
		super(new ScheduleContainerModel());
	}

	@Override
	public void onViewPrepared(boolean isFirstPrepare) {
		view.bindViews();

		// Fragments are created only on the first prepare; later prepares replay their visibility
		// from the model.
		if (isFirstPrepare) {
			initFragments();
		} else {
			updateContentState();
		}
	}

	private void initFragments() {
		view.showProgressIfNecessary();
		view.setUpScheduleFragment();
		view.setUpTryAgainFragment();
	}

	private void updateContentState() {
		view.restoreTryAgainListener();

		if (model.isScheduleNotLoading()) {
			if (model.isScheduleLoadedSuccessful()) {
				view.hideTryAgainContent();
				view.showScheduleContent();
			} else {
				view.hideScheduleContent();
				view.showTryAgainContent(TimeoutFragment.ConnectionError.SCHEDULE);
			}
		} else {
			view.showProgress();
		}
	}

	@Override
	public void onFragmentScheduleLoading() {
		model.setScheduleLoadingFinished(false);
		view.showProgress();
	}

	@Override
	public void fragmentScheduleLoaded(boolean loadSuccessful) {
		model.setScheduleLoadingFinished(true);
		model.setScheduleLoadedSuccessful(loadSuccessful);
		view.hideProgress(loadSuccessful);

		if (!disableAutomaticTryAgain) {
			if (loadSuccessful) {
				view.hideTryAgainContent();
				view.showScheduleContent();
			} else {
				view.hideScheduleContent();
				view.showTryAgainContent(TimeoutFragment.ConnectionError.SCHEDULE);
			}
		}
		view.notifyParentScreenIfNecessary(loadSuccessful);
	}

	@Override
	public void tryAgainClicked() {
		if (view.isInternetConnected()) {
			// The load is marked unfinished before the schedule fragment is recreated, so a
			// prepare during the reload shows progress.
			model.setScheduleLoadingFinished(false);
			view.showProgress();
			view.hideTryAgainContent();
			view.showScheduleContent();
			view.setUpScheduleFragment();
		} else {
			// Without a connection no reload starts, and the attempt is reported as a failed load
			// through the same path a fragment uses.
			fragmentScheduleLoaded(false);
		}
	}

	@Override
	public void setDisableAutomaticTryAgain(boolean disableAutomaticTryAgain) {
		this.disableAutomaticTryAgain = disableAutomaticTryAgain;
	}

	@Override
	public boolean getDisableAutomaticTryAgain() {
		return disableAutomaticTryAgain;
	}
}

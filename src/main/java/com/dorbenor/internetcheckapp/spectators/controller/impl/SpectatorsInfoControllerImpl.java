/*
 * Drives a list/detail screen of spectator information places, using a two-pane layout on tablets
 * in landscape and a single pane otherwise. The model holds the last opened place and whether the
 * detail pane is visible. It is created or restored from saved state in onViewCreated, written
 * back in onSaveInstanceNotified, and read by the layout decisions. openPlace is the central step:
 * it opens a place in the view and then reapplies the layout, the margins and the list selection,
 * with "none" used as the no-place value.
 */
package com.dorbenor.internetcheckapp.spectators.controller.impl;

import com.dorbenor.internetcheckapp.spectators.controller.SpectatorsInfoController;
import com.dorbenor.internetcheckapp.spectators.view.SpectatorsInfoView;
import com.dorbenor.internetcheckapp.spectators.view.model.SpectatorsInfoModel;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;

public class SpectatorsInfoControllerImpl implements SpectatorsInfoController {

	/**
	 * Set in onViewCreated; most other callbacks use it and the model without a check, so they
	 * rely on that call coming first.
	 */
	private SpectatorsInfoView view;
	private SpectatorsInfoModel model;
	private DeviceUtil deviceUtil;

	public SpectatorsInfoControllerImpl(DeviceUtil deviceUtil) {
		this.deviceUtil = deviceUtil;
	}

	@Override
	public void onViewCreated(SpectatorsInfoView screenView, boolean first) {
		this.view = screenView;
		if (first) {
			model = new SpectatorsInfoModel();
			model.setDetailVisible(false);
			// "none" becomes "freeentrance" inside openPlace on a tablet in landscape.
			openPlace("none");
		} else {
			// On recreation the model comes from saved state and may be null. In that case a
			// fresh model is used and no place is reopened.
			model = (SpectatorsInfoModel) view.getSerializable(SpectatorsInfoModel.class.getName());
			if (model == null) {
				model = new SpectatorsInfoModel();
				model.setDetailVisible(false);
			} else if (model.getLastPlace() != null) {
				openPlace(model.getLastPlace());
			}
		}
	}

	@Override
	public void onItemClicked(String itemId) {
		model.setDetailVisible(true);
		openPlace(itemId);
	}

	@Override
	public boolean onBackPressedNotified() {
		// Returns true to let the caller close the screen, and false when back only returned from
		// the detail to the list; on a tablet in landscape back always closes and nothing changes.
		boolean close = true;
		if (view != null) {
			if (!deviceUtil.isTabletLandscape()) {
				if (model.isDetailVisible()) {
					close = false;
				}
				model.setDetailVisible(false);
				openPlace("none");
			}
		}
		return close;
	}

	@Override
	public void onSaveInstanceNotified() {
		if (model != null)
			view.putSerializable(SpectatorsInfoModel.class.getName(), model);
	}

	@Override
	public void onResume() {
		restoreToolbarTitle();
		updateScreenLayout();
	}

	private void restoreToolbarTitle() {
		// The place's own title is used only in single-pane mode with a real place open; otherwise
		// the screen's general title is used.
		if (!deviceUtil.isTabletLandscape() && model.getLastPlace() != null && !model.getLastPlace().equals("none")) {
			setToolbarTitle(model.getLastPlace());
		} else  {
			setToolbarTitle("spectatorsinfo");
		}
	}

	@Override
	public void onConfigurationChanged() {
		if (model != null)
			openPlace(model.getLastPlace());
	}

	private void openPlace(String place) {
		// Reopening the same place is skipped unless it is "none", but the layout, margins and
		// selection below are still refreshed. Example: last place "x" on a phone, "x" clicked
		// again → no openScreenPortrait call, yet the detail layout is applied.
		if (!place.equals(model.getLastPlace()) || place.equals("none")) {
			if (place.equals("none") && deviceUtil.isTabletLandscape()) {
				model.setLastPlace("freeentrance");
			} else {
				model.setLastPlace(place);
			}
			if (deviceUtil.isTabletLandscape()) {
				view.openScreenLandscape(model.getLastPlace());
			} else {
				view.openScreenPortrait(model.getLastPlace());
			}
		}
		updateScreenLayout();
		view.configureMarginsFragmentList();
		view.restoreLastItemSelected(model.getLastPlace());
	}

	private void updateScreenLayout() {
		if (deviceUtil.isTabletLandscape()) {
			// tablet landscape
			view.showListDetailDivider();
			showTabletLayout();
		} else {
			view.hideListDetailDivider();
			if (!model.isDetailVisible()) {
				// phone/tablet in portrait - list
				showPortraitListLayout();
			} else {
				// phone/tablet in portrait - detail
				showPortraitDetailLayout();
			}
		}
	}

	private void showTabletLayout() {
		setToolbarTitle("spectatorsinfo");
		view.showFragmentList();
		view.showFragmentDetail();
		view.showDrawerMenuButton();
		view.unlockLeftDrawerView();
		view.unregisterKeyBackListener();
	}

	private void showPortraitListLayout() {
		setToolbarTitle("spectatorsinfo");
		view.hideFragmentDetail();
		view.showFragmentList();
		view.showDrawerMenuButton();
		view.unlockLeftDrawerView();
		view.unregisterKeyBackListener();
	}

	private void showPortraitDetailLayout() {
		setToolbarTitle(model.getLastPlace());
		view.hideFragmentList();
		view.showFragmentDetail();
		view.showBackButton();
		view.registerKeyBackListener();
		view.lockLeftDrawerView();
	}

	private void setToolbarTitle(String place) {
		String placeTitle = view.getTitle(place);
		// Titles are shown upper-cased, so getTitle must return a non-null string.
		placeTitle = placeTitle.toUpperCase();
		view.setTitleToolbar(placeTitle);
	}

}

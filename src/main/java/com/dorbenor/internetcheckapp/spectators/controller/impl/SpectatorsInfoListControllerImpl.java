/*
 * Keeps the id of the selected list item in the model, so the list view can highlight it again
 * after a later prepare or a configuration change; an empty string is stored to clear the
 * selection.
 */
package com.dorbenor.internetcheckapp.spectators.controller.impl;

import com.dorbenor.internetcheckapp.spectators.controller.SpectatorsInfoListController;
import com.dorbenor.internetcheckapp.spectators.view.SpectatorsInfoListView;
import com.dorbenor.internetcheckapp.spectators.view.model.SpectatorsInfoListModel;

public class SpectatorsInfoListControllerImpl extends AbstractControllerImpl<SpectatorsInfoListView, SpectatorsInfoListModel> implements SpectatorsInfoListController {

	public SpectatorsInfoListControllerImpl() {
		super(new SpectatorsInfoListModel());
	}

	@Override
	public void onViewPrepared(boolean isFirstPrepare) {
		// On the first prepare there is no earlier selection to restore.
		if (!isFirstPrepare) {
			restoreSelectedItem();
		}
	}

	@Override
	public void onItemSelected(String itemSelected) {
		model.setItemSelected(itemSelected);
	}

	@Override
	public void onConfigurationChanged() {
		restoreSelectedItem();
	}

	@Override
	public void cleanItemSelected() {
		model.setItemSelected("");
	}

	private void restoreSelectedItem() {
		view.restoreLastItemSelected(model.getItemSelected());
	}

	@Override
	public void savePosition(String itemSelected) {
		model.setItemSelected(itemSelected);
	}
}

/*
 * Controls a venue filter panel that filters either by sport or by cluster, each with its own
 * option list that contains a 'no filter' entry. onInitializeView fills the model on first
 * creation with the given filtering parameters, cluster names and sport list, then binds the view
 * and draws the current selection. Choices made here are stored in the shared filtering parameters
 * and passed on through view.notifyFilteringOptionClick, while choices made elsewhere arrive
 * through onNotifyFilteringOptionClick. refreshFilterSelection rebuilds the active option list and
 * its scroll position, and updateFilterPanel redraws the toggle buttons and their texts.
 */
package com.dorbenor.internetcheckapp.spectators.controller.impl;

import com.dorbenor.internetcheckapp.spectators.bo.SportBO;
import com.dorbenor.internetcheckapp.spectators.controller.VenueListFilterController;
import com.dorbenor.internetcheckapp.spectators.controller.enums.VenueFilteringType;
import com.dorbenor.internetcheckapp.spectators.model.Cluster;
import com.dorbenor.internetcheckapp.spectators.model.Sport;
import com.dorbenor.internetcheckapp.spectators.view.VenueListFilterView;
import com.dorbenor.internetcheckapp.spectators.view.model.VenueListFilterModel;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringParameters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.StringNameComparator;

public class VenueListFilterControllerImpl extends AbstractControllerImpl<VenueListFilterView, VenueListFilterModel> implements VenueListFilterController {

	private SportBO sportBO;

	public VenueListFilterControllerImpl() {
		super(new VenueListFilterModel());
		this.sportBO = new SportBO();
	}

	@Override
	public void onViewPrepared(boolean isFirstPrepare) {
		// nothing to do
	}

	@Override
	public void onInitializeView(boolean firstCreation, VenuesFilteringParameters filteringParameters, List<Cluster> cachedClusters) {
		// Model data is loaded only on first creation. Otherwise
		// refreshFilterSelection does nothing while the filtering parameters are null.
		if (firstCreation) {
			model.setFilteringParameters(filteringParameters);
			model.setClusters(cachedClusters);
			model.setClusterOptionList(buildClusterOptions(model.getClusters()));
			model.setSports(loadSports());
		}
		initViews();
	}

	@Override
	public void onConfigurationChanged() {
		refreshFilterSelection();
	}

	@Override
	public void onSportFilteringButtonClick() {
		// filter by SPORT is not currently active
		if (model.getFilteringParameters().getFilteringType() != VenueFilteringType.SPORT_MODALITY) {
			model.getFilteringParameters().setFilteringType(VenueFilteringType.SPORT_MODALITY);

			refreshFilterSelection();
		}
	}

	@Override
	public void onClusterFilteringButtonClick() {
		// filter by CLUSTER is not currently active
		if (model.getFilteringParameters().getFilteringType() != VenueFilteringType.CLUSTER) {
			model.getFilteringParameters().setFilteringType(VenueFilteringType.CLUSTER);

			refreshFilterSelection();
		}
	}

	@Override
	public void onFilteringOptionClick(String optionSelected) {
		// The shown label is kept for setCurrentOption, while null is what the parameters store
		// for 'no filter'.
		String filterOption = optionSelected;
		if (optionSelected.equals(view.getNoFilterOptionString())) {
			filterOption = null; // when no filter is chosen, the stored filter option is cleared
		}

		// Any type other than SPORT_MODALITY is treated as cluster filtering.
		if (model.getFilteringParameters().getFilteringType() == VenueFilteringType.SPORT_MODALITY) {
			model.getFilteringParameters().setSportFilterOption(filterOption);
		} else {
			model.getFilteringParameters().setClusterFilterOption(filterOption);
		}

		view.notifyFilteringOptionClick(model.getFilteringParameters().getFilteringType(), filterOption);
		view.setCurrentOption(optionSelected);
		updateFilterPanel();
	}

	@Override
	public void onNotifyFilteringOptionClick(VenueFilteringType filteringType, String option) {
		// Unlike onFilteringOptionClick, this also switches the active filter type and does not
		// notify the view again, so an outside change is only mirrored here.
		model.getFilteringParameters().setFilteringType(filteringType);

		if (model.getFilteringParameters().getFilteringType() == VenueFilteringType.SPORT_MODALITY) {
			model.getFilteringParameters().setSportFilterOption(option);
		} else {
			model.getFilteringParameters().setClusterFilterOption(option);
		}

		refreshFilterSelection();
	}

	@Override
	public void onCancelOptionClick() {
		view.notifyCancelFilterOptionClick();
	}

	private List<Sport> loadSports() {
		// A null sport list is passed through unchanged, without the extra entries.
		List<Sport> sports = sportBO.findAllSports();

		if (sports != null) {
			// if there is any favourite sport, they should be on the top of list
			sportBO.orderSportsConsideringFavoriteOptions(sports);

			// Example: with 2 favourites, 'no filter' goes in at index 2, and then the separator
			// is inserted at index 2 ahead of it, giving [fav, fav, separator, no filter,
			// others…]. With no favourites, 'no filter' comes first.
			final int countFavoriteSport = sportBO.getCountFavoriteSports(sports);

			// add 'no filter' option
			sports.add(countFavoriteSport, new Sport(view.getNoFilterOptionString()));

			if (countFavoriteSport > 0) {
				// add group separator for favorite sports
				sports.add(countFavoriteSport, new Sport(""));
			}
		}
		return sports;
	}

	private void initViews() {
		view.setAllViewBindings();
		view.setAllViewCallbacks();

		refreshFilterSelection();
	}

	private void refreshFilterSelection() {
		if (model.getFilteringParameters() != null) {
			if (model.getFilteringParameters().getFilteringType() == VenueFilteringType.SPORT_MODALITY) {
				updateSportSelection();
			} else {
				updateClusterSelection();
			}
			updateFilterPanel();
		}
	}

	private void updateClusterSelection() {
		String optionSelected = model.getFilteringParameters().getClusterFilterOption();
		if (optionSelected == null) {
			// Index 0 is the 'no filter' entry added by buildClusterOptions, so a null option
			// selects it.
			optionSelected = model.getClusterOptionList().get(0);
		}

		List<String> clusterOptionList = model.getClusterOptionList();
		int optionIndex = clusterOptionList.indexOf(optionSelected);
		// Cluster options have no favourites group, so unlike sports the adapter gets no offset.
		int filterOffset = 0;

		view.initAdapterForClusterOptions(clusterOptionList, filterOffset);
		view.setCurrentOption(optionSelected);
		view.scrollVenuesListToPosition(optionIndex);
	}

	private void updateSportSelection() {
		final int countFavoriteSport = sportBO.getCountFavoriteSports(model.getSports());
		// Skips the favourites and the separator to reach 'no filter', matching the layout from
		// loadSports: 2 favourites → offset 3; none → offset 0.
		final int offsetSport = countFavoriteSport == 0 ? 0 : countFavoriteSport + 1;

		String optionSelected = model.getFilteringParameters().getSportFilterOption();
		if (optionSelected == null) {
			optionSelected = model.getSports().get(offsetSport).getName();
		}

		List<Sport> sportList = model.getSports();
		Sport sportFound = sportBO.findSportByName(sportList, optionSelected);
		int indexSportSelected = sportList.indexOf(sportFound);

		view.initAdapterForSportOptions(sportList, sportBO.getCountFavoriteSports(sportList));
		view.setCurrentOption(optionSelected);

		// to ensure "none option" will always be visible
		if ((indexSportSelected > countFavoriteSport) && !view.getNoFilterOptionString().equals(optionSelected)) {
			// Example: with 2 favourites, a selection at index 5 scrolls to 5, while a favourite
			// (index 0 or 1) or 'no filter' (index 3) scrolls to the top.
			view.scrollVenuesListToPosition(indexSportSelected);
		} else {
			view.scrollVenuesListToPosition(0);
		}
	}

	private void updateFilterPanel() {
		if (model.getFilteringParameters() != null) {
			boolean isFilteringBySport = model.getFilteringParameters().getFilteringType() == VenueFilteringType.SPORT_MODALITY;
			boolean isFilteringByCluster = model.getFilteringParameters().getFilteringType() == VenueFilteringType.CLUSTER;

			// Both button texts are refreshed each time, not only the active type's; a null option
			// makes the view show its default text.
			view.updateFilteringOptionsVisibilityState(model.getFilteringParameters().isShowFilterCtrlPanel());
			view.updateSportFilteringEnhancementState(isFilteringBySport);
			view.updateClusterFilteringEnhancementState(isFilteringByCluster);

			if (model.getFilteringParameters().getSportFilterOption() == null) {
				view.updateSportFilteringText();
			} else {
				view.updateSportFilteringText(model.getFilteringParameters().getSportFilterOption());
			}

			if (model.getFilteringParameters().getClusterFilterOption() == null) {
				view.updateClusterFilteringText();
			} else {
				view.updateClusterFilteringText(model.getFilteringParameters().getClusterFilterOption());
			}
		}
	}

	private List<String> buildClusterOptions(List<Cluster> clusterList) {
		List<String> clusterOptions;

		if (clusterList != null) {
			clusterOptions = new ArrayList<>();

			for (Cluster cluster: clusterList) {
				// Names shared by several clusters appear once. 'no filter' is prepended after
				// sorting so it stays first, and a null cluster list gives an empty option list.
				if (!clusterOptions.contains(cluster.getName())) {
					clusterOptions.add(cluster.getName());
				}
			}

			Collections.sort(clusterOptions, new StringNameComparator(this));

			// add cluster 'no filter' option in the first position of list
			clusterOptions.add(0, view.getNoFilterOptionString());
		} else {
			clusterOptions = new ArrayList<>();
		}

		return clusterOptions;
	}

}

package com.dorbenor.internetcheckapp.result.ui.phone.intro.adapter;

import android.support.v7.widget.RecyclerView;

	/* OnItemClickListener */
	public interface WizardAthletesAdapter$OnItemClickListener {
		/**
		 * Receives the tapped row's holder. Its checkbox tag holds the row's AthleteTable or
		 * TeamTable.
		 */
		public void onItemClick(RecyclerView.ViewHolder holder, boolean isCheckClick);
	}

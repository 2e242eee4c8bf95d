package com.dorbenor.internetcheckapp.result.ui.phone.intro.adapter;

	public interface WizardCountryAdapter$OnItemClickListener {
		/**
		 * position indexes items. In tablet landscape one position covers a left and a right
		 * country.
		 */
		public void onItemClick(int position, boolean isCheckClick);
	}

/*
 * Callback interface that receives a chosen schedule category discipline item. The category
 * adapter holds one, set through setListener.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.schedule.listeners;

import com.dorbenor.internetcheckapp.result.ui.phone.schedule.SportsCategoryFragment;

public interface ICategoryListener {
	void onClickCategory(SportsCategoryFragment.ScheduleCategoryDisciplineInfo item);
}

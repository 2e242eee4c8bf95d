/*
 * Single callback that receives the CountriesCategoryDisciplineInfo object of a chosen category
 * entry.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes.listeners;

import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.CountriesCategoryDisciplineInfo;

public interface ICountryCategoryListener {
    void onClickCategory(CountriesCategoryDisciplineInfo info);
}

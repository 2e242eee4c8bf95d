package com.dorbenor.internetcheckapp.integration.utils;

import com.dorbenor.internetcheckapp.integration.R$array;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;

public enum CountriesUtil$Continent {
    ALL("ALL"),
    EUROPE("EUR"),
    ASIA("ASI"),
    AMERICA("AME"),
    OCEANIA("OCE"),
    AFRICA("AFR");

    private String continentCode;

    CountriesUtil$Continent(String continentCode){
        this.continentCode = continentCode;
    }

    public String getContinentCode(){
        return continentCode;
    }

    /**
     * Indexes the string array by ordinal, so the array must list names in the same order as these
     * constants, with ALL first. Reordering constants changes the names.
     */
    public String getContinentName() {
        return RioBaseApplication.getContext().getResources().getStringArray(R$array.countries_continent_category_list)[ordinal()];
    }
}

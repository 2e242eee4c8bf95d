package com.dorbenor.internetcheckapp.integration.utils;

/**
 * Callback for the asynchronous form of getCountryFullName. Receives the looked-up country name.
 */
public interface CountriesUtil$OnCountryDataListener {
    void setOnCountryDataListener(String resultName);
}

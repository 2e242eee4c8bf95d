/*
 * Callback that receives the city entry the user picked from a city list.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.search.listener;

import com.lanleno.simba.android.framework.module.network.protocol.element.TorchCityListElement;

public interface ICityListListener {
    void onClickCityData(TorchCityListElement.CityElem item);
}

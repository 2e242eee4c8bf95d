package com.dorbenor.internetcheckapp.torchrelay.ui.home.listeners;

/**
 * Callbacks from the home list pages, each asking for its tab's posts or torch bearers of one
 * date and city.
 */
public interface IHomeRequestListener {
    void onRequest(int tabPosition, String date, String city);
    void onRequestTorchBearer(int tabPosition, String date, String city);
}

package com.dorbenor.internetcheckapp.torchrelay.ui.home.listeners;

/**
 * Callbacks from home screen items; torch bearer ids are ints, while onRequest ids are Strings.
 */
public interface IHomeRequestListener {
    void onRequest(int type, String id, String name);
    void onRequestTorchBearer(int id, String name, String image);
}

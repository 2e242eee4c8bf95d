package com.dorbenor.internetcheckapp;

import java.io.IOException;

import server.LocalServer;

/**
 * The host's part before the program starts, for tests and runs (robolectric.properties names it):
 * it starts the local stand-in server and writes the setting that points the app at it, then
 * RioApplication starts as it does on a device.
 */
public class TestRioApplication extends RioApplication {

    @Override
    public void onCreate() {
        try {
            LocalServer.writeConfig(getFilesDir());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}

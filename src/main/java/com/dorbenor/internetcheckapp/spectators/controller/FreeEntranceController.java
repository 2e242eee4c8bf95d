/*
 * Declares one callback that hands the free entrance controller its event as a string.
 */
package com.dorbenor.internetcheckapp.spectators.controller;

public interface FreeEntranceController {

    void onContentDefined(String event);

}

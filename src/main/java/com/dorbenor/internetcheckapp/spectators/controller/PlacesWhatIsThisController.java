package com.dorbenor.internetcheckapp.spectators.controller;

/**
 * Definition methods for controlling the Places "What is this" view.
 */
public interface PlacesWhatIsThisController extends AbstractController {
}

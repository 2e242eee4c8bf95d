package com.dorbenor.internetcheckapp.spectators.view;

/**
 * Marker type of the screens that a controller drives (see AbstractController.onCreate).
 */
public interface AbstractView {
}

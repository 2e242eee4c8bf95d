package com.dorbenor.internetcheckapp.spectators.view;

/**
 * View contract of OlympicParkFragment: the place child screen with no more members.
 */
public interface OlympicParkView extends PlacesChildView {
}

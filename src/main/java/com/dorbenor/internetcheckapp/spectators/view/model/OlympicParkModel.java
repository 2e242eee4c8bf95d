package com.dorbenor.internetcheckapp.spectators.view.model;

/**
 * State of an olympic park tab.
 */
public class OlympicParkModel extends PlacesChildModel {

    private static final long serialVersionUID = 1L;

}

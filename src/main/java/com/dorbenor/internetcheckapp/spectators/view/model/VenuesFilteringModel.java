package com.dorbenor.internetcheckapp.spectators.view.model;

/**
 * State of the venues filtering screen.
 */
public class VenuesFilteringModel extends AbstractModel {

    private static final long serialVersionUID = 1L;

}

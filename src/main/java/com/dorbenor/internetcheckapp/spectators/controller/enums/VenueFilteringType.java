/*
 * Lists the two criteria venues can be filtered by: cluster or sport modality.
 */
package com.dorbenor.internetcheckapp.spectators.controller.enums;

public enum VenueFilteringType {
    CLUSTER, SPORT_MODALITY
}

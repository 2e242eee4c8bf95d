/*
 * Holds the string keys for spectator content sections as constants declared inside an annotation.
 */
package com.dorbenor.internetcheckapp.spectators.controller.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the annotation is dropped at compile time, so only its constant values are
 * used.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SpectatorsType {
    String LIVE_SITES = "livesites";
    String SPECTATORS_INFO = "spectatorsinfo";
    String CULTURE_FESTIVAL = "cultural";
    String OLYMPIC_PARKS = "olympicparks";
    String SPONSOR_ACTIVATION = "sponsors";
    String NPC_HOUSES = "npchouses";
    String NOC_HOUSES = "nochouses";
    String FREE_ENTRANCE = "freeentrance";
    String NONE = "none";
}

package com.dorbenor.internetcheckapp.spectators.view.fragment;

/**
 * BARRA is the default park; DEODORO selects the other image and texts.
 */
public enum OlympicParkFragment$OlympicPark {
        BARRA, DEODORO
    }

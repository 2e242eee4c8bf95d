/*
 * A flat country summary that extends ProtocolBase: counts of athletes, events, teams and sports,
 * medal counts by type, a description and photos. Every field starts null, and the counts are
 * strings, not numbers.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

public class CountriesInfoElement extends ProtocolBase {
    public String athletesCnt = null;
    public String eventsCnt = null;
    public String goldMedals = null;
    public String description = null;
    public String bronzeMedals = null;
    public String teamCnt = null;
    public String silverMedals = null;
    public String sportsCnt = null;
    public ArrayList<CountriesImage> photos = null;
    
    public static class CountriesImage extends BaseElement {
        public String imageUrl;
    }
}

/*
 * Models a country detail response: body leads to countriesDetail, which holds event, sport, team
 * and athlete counts, medal counts by type and an image list. The counts are strings, and every
 * level starts null, so each must be checked before use. ResBodyElement is a non-static inner
 * class tied to its enclosing element.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ResServerProtocolBase;

import java.util.ArrayList;

public class CountriesDetailElement extends ResServerProtocolBase {
    public ResBodyElement    body           = null;
    public class ResBodyElement extends BaseElement {
        public CountriesDetail countriesDetail  = null;
    }
    
    public static class CountriesDetail extends BaseElement {
        public String event_cnt = null;
        public String medal_bronze_cnt = null;
        public String medal_silver_cnt = null;
        public String medal_gold_cnt = null;
        public String sport_cnt = null;
        public String team_cnt = null;
        public String athlete_cnt = null;
        public ArrayList<CountriesDetailElement.CountriesImage> imageList = null;
    }
    
    public static class CountriesImage extends BaseElement {
        public String image_url;
    }
}

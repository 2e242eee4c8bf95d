/*
 * Groups an athlete's detail response into medal counts, personal profile data and a history link.
 * Each part is a nested BaseElement, so the whole tree stays Serializable. medalInfo and
 * athleteInfo start as empty objects, but historyInfo starts null, so only historyInfo needs a
 * null check before its first read.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

public class AthleteDetailElement extends BaseElement {
    
    public MedalInfo medalInfo      = new MedalInfo();
    
    /**
     * A non-static inner class, so each instance holds a reference to its enclosing
     * AthleteDetailElement and needs one to be created.
     */
    public class MedalInfo extends BaseElement {
        public String medal_gold_cnt;
        public String medal_silver_cnt;
        public String medal_bronze_cnt;
        public String athlete_code;
    }
    
    public AthleteInfo      athleteInfo     = new AthleteInfo();
    public class AthleteInfo extends BaseElement {
        public String athlete_code;
        public String given_name;
        public String family_name;
        public String print_initial_name;
        public String print_name;
        public String organisation_code;
        public String discipline_code;
        public String nationality;
        public String place_of_birth;
        public String country_of_birth;
        public String country_of_residence;
        public String birth_date;
        public String height;
        public String weight;
        public String place_of_residence;
        public String event_cnt;
    }
    
    public HistoryInfo      historyInfo;
    public class HistoryInfo extends BaseElement {
        public String history_url;
    }
    
    public class News extends BaseElement {
        
    }
}

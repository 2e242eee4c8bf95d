/*
 * Models an athlete medal response as three nested levels: body, then athleteMedals, then
 * athleteMedalsList, and each level starts null. Medal counts are held as strings, not numbers.
 * ResBodyElement and AthleteMedalsList are non-static inner classes, so each of their instances is
 * tied to an enclosing object.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ResServerProtocolBase;

import java.util.ArrayList;

public class AthleteMedalsElement extends ResServerProtocolBase {
    public ResBodyElement    body           = null;
    public class ResBodyElement extends BaseElement {
        public AthleteMedals    athleteMedals   = null;
    }
    
    public static class AthleteMedals extends BaseElement {
        public ArrayList<AthleteMedalsList> athleteMedalsList;
    }
    
    public class AthleteMedalsList extends BaseElement {
        public String medal_gold_cnt;
        public String medal_silver_cnt;
        public String medal_bronze_cnt;
        public String athlete_code;
        public String noc_code;
    }
}

/*
 * Models a country medal response as body, then countriesMedals, which holds separate gold, silver
 * and bronze lists. Every level and each list starts null. Each Medal names a competitor by type
 * and code and carries its own medal_code and document_code.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ResServerProtocolBase;

import java.util.ArrayList;

public class CountriesMedalsElement extends ResServerProtocolBase {
    public ResBodyElement    body           = null;
    public class ResBodyElement extends BaseElement {
        public CountriesMedals countriesMedals  = null;
    }
    
    public static class CountriesMedals extends BaseElement {
        public ArrayList<Medal> goldList        = null;
        public ArrayList<Medal> silverList      = null;
        public ArrayList<Medal> bronzeList      = null;
    }
    
    public static class Medal extends BaseElement {
        public String competitor_type;
        public String competitor_code;
        public String medal_code;
        public String document_code;
    }
}

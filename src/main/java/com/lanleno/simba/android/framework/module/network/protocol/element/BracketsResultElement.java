/*
 * Describes a bracket view as a list of rounds, each with its order, titles and bracket entries,
 * plus medalInfo and an irmList. The nested types are non-static inner classes, so a
 * BracketsResultItem needs a BracketsResultList, which in turn needs a BracketsResultElement.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import java.util.ArrayList;

public class BracketsResultElement extends  BaseElement{
    public ArrayList<BracketsResultList> bracketList;
    public RankBracketsMedalElement medalInfo;
    public ArrayList<GameIrmElement> irmList;
    
    public class BracketsResultList extends BaseElement{
        /**
         * item_order is a string, so sorting on it is lexical unless it is converted first: "10"
         * sorts before "9".
         */
        public String item_order;
        public String round_title;
        public String match_title;
        public ArrayList<BracketsResultItem> bracket;
        
        public class BracketsResultItem extends  BaseElement{
            public String document_code;
            public String competitor_code;
            public String competitor_type;
            public String next_document_code;
            public String bracket_date;
            public String bracket_time;
            public String victory_type;
            public String strike;
            public String wlt;
            public String ext_code;
            public String point;
            public String item_code;
            public String noc_code;
            public String bracket_code;
            public String hide_start_date_yn;
            public String unit_code;
            public String start_text;
            
        }
    }
}

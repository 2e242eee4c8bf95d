/*
 * Holds a lastModified stamp and a list of circuit map items, and both start non-null.
 * getItemsList returns the live list itself, so changes made through it alter this element.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import android.webkit.URLUtil;

import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;
import java.util.List;

public class CircuitMapsElement extends ProtocolBase{

    private final static String EMPTY_STR = "";
    public String lastModified = EMPTY_STR;
    public ArrayList<Items> items = new ArrayList();

    public String getLastModified() {
        return lastModified;
    }
    public List<Items> getItemsList() {
        return items;
    }

    public static class Items extends BaseElement {
        public String disciplineCode = EMPTY_STR;
        public String circuitMapUrl = EMPTY_STR;
        public String modalityName = EMPTY_STR;
        public String[] eventCodes = null;

        /**
         * Short-circuit order matters here: the null check runs before trim, and the SportsUtil
         * lookup runs only on a non-blank code. An item left at its defaults fails at the blank
         * disciplineCode. An item with a code, a modalityName and a URL that URLUtil accepts still
         * fails if eventCodes is null or empty.
         */
        public boolean isValid() {
            return (disciplineCode != null
                    && !disciplineCode.trim().isEmpty()
                    && !SportsUtil.getDisciplineName(disciplineCode).isEmpty()
                    && URLUtil.isValidUrl(circuitMapUrl)
                    && modalityName != null && !modalityName.trim().isEmpty()
                    && eventCodes != null && eventCodes.length > 0);
        }
        public boolean isInvalid() {
           return !isValid();
        }
    }

}

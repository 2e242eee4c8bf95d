/*
 * Recent win response: body wraps RecentWin, whose recentWinList entries each give a competitor
 * type and code, a NOC code and a document code.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ResServerProtocolBase;

import java.util.ArrayList;

public class RecentWinElement extends ResServerProtocolBase {
    public ResBodyElement body = null;

    public class ResBodyElement extends BaseElement {
        public RecentWin recentWin = null;
    }

    public static class RecentWin extends BaseElement {
        public ArrayList<RecentWinList> recentWinList = null;
    }

    /**
     * Non-static, unlike RecentWin, so instances need an enclosing RecentWinElement.
     */
    public class RecentWinList extends BaseElement {
        public String competitor_type;
        public String competitor_code;
        public String noc_code;
        public String document_code;

    }
}

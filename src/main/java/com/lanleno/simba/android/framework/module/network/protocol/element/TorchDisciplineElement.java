/*
 * Pure data holder: the outer element carries one body, and the body carries a list of brief
 * schedule entries, each made of three string fields. No method here reads or changes the data.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ResServerProtocolBase;
import java.util.ArrayList;

public class TorchDisciplineElement extends ResServerProtocolBase {
    public TorchDisciplineElement.ResBodyElement body;

public static class BriefScheduleElement extends BaseElement {
    public String date;
    public String medal;
    public String eventName;

}

public static class ResBodyElement extends BaseElement {
    /** Element this body belongs to. */
    final TorchDisciplineElement parent;
    public ArrayList<TorchDisciplineElement.BriefScheduleElement> items = null;

    /**
     * The only constructor, so a body cannot be built without passing the element it belongs to,
     * which it keeps in a final field.
     */
    public ResBodyElement(TorchDisciplineElement parent) {
        this.parent = parent;
    }
}
}

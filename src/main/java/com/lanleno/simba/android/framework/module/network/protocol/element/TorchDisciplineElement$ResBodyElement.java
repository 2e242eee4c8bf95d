package com.lanleno.simba.android.framework.module.network.protocol.element;

import java.util.ArrayList;

public class TorchDisciplineElement$ResBodyElement extends BaseElement {
    /** Element this body belongs to. */
    final TorchDisciplineElement parent;
    /**
     * items starts null, not empty, so guard it before iterating.
     */
    public ArrayList<TorchDisciplineElement$BriefScheduleElement> items = null;

    /**
     * parent is set once here and is never checked for null.
     */
    public TorchDisciplineElement$ResBodyElement(TorchDisciplineElement parent) {
        this.parent = parent;
    }
}

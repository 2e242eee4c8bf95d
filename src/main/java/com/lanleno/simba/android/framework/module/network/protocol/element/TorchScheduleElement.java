package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

/**
 * selected starts at 0 and items starts null.
 */
public class TorchScheduleElement extends ProtocolBase {

    public int selected = 0;
    public ArrayList<TorchScheduleElement$ScheduleElem> items;
}

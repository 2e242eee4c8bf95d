package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

/**
 * items has no initializer, so it is null until set. Check it before iterating.
 */
public class TorchPostElement extends ProtocolBase {

    public ArrayList<TorchPostElement$PostElem> items;

}

package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ResServerProtocolBase;

/**
 * Response whose payload sits in body. body has no initializer, so check it for null before
 * reading items.
 */
public class TorchDisciplineElement extends ResServerProtocolBase {
    public TorchDisciplineElement$ResBodyElement body;
}

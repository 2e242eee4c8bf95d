package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ResServerProtocolBase;

/**
 * body is the per-platform wrapper, not a single-version body. It starts null.
 */
public class TorchVerChkElement extends ResServerProtocolBase {

    public TorchVerChkElement$ResOSBodyElement body = null;
}

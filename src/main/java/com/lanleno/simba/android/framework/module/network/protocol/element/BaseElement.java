/*
 * Serializable root for the protocol elements; it fixes this class's own serialVersionUID.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import java.io.Serializable;

public class BaseElement implements Serializable {
    private static final long serialVersionUID = 1224054684526701588L;
}

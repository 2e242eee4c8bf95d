package com.dorbenor.internetcheckapp.spectators.view.model;

import java.io.Serializable;

/**
 * Base of the screen models that a controller saves into the instance state bundle.
 */
public abstract class AbstractModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The key is the fully qualified class name, so all instances share one key and a subclass
     * gets its own.
     */
    public String getBundleKey() {
        return getClass().getName();
    }
}

/*
 * Node of a parsed XML tree: string attributes plus ordered child tags. Both collections are
 * created only on first use.
 */
package com.dorbenor.internetcheckapp.spectators.view.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class XMLTag {

    private Map<String, String> attributes;
    private List<XMLTag> children;

    private Map<String, String> getAttributes() {
        if (this.attributes == null) {
            this.attributes = new HashMap();
        }
        return this.attributes;
    }

    private List<XMLTag> getChildren() {
        if (this.children == null) {
            this.children = new ArrayList();
        }
        return this.children;
    }

    public void setAttributeValue(String key, String value) {
        // A null key or value is silently ignored. Setting an existing key overwrites its value.
        if ((key != null) && (value != null)) {
            getAttributes().put(key, value);
        }
    }

    public String getAttributeValue(String key) {
        // Returns null when the key was never set.
        return getAttributes().get(key);
    }

    public void addChild(XMLTag tag) {
        getChildren().add(tag);
    }

    /**
     * Iterates the live child list in insertion order. Adding children while iterating may make
     * the iterator fail.
     */
    public Iterator<XMLTag> getChilds() {
        return getChildren().iterator();
    }
}

/*
 * Serializable, mutable grouping of place items under a type string, with a WhatIsThis value
 * attached; the item list is stored and returned as given, with no copy.
 */
package com.dorbenor.internetcheckapp.spectators.model;

import java.io.Serializable;
import java.util.List;

public class Place implements Serializable {

    private String type;
    private List<PlaceItem> items;
    private WhatIsThis whatIsThis;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<PlaceItem> getItems() {
        return items;
    }

    public void setItems(List<PlaceItem> items) {
        this.items = items;
    }

    public WhatIsThis getWhatIsThis() {
        return whatIsThis;
    }

    public void setWhatIsThis(WhatIsThis whatIsThis) {
        this.whatIsThis = whatIsThis;
    }
}

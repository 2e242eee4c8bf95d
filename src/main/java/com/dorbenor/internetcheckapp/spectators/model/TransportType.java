/*
 * Serializable pair of a Long id and a type string that describes a kind of transport, together
 * with four public int constants for transport kinds.
 */
package com.dorbenor.internetcheckapp.spectators.model;

import java.io.Serializable;

public class TransportType implements Serializable {

    private static final long serialVersionUID = 495919729869049925L;

    /**
     * Fixed int codes 1 to 4 for transport kinds; nothing in this class ties them to the id field,
     * which stays a separate Long.
     */
    public static final int SUBWAY = 1;
    public static final int BUS = 2;
    public static final int CAR = 3;
    public static final int BIKE = 4;

    private Long id;
    private String type;

    public TransportType() {
        // Do nothing
    }

    public TransportType(Long id, String type) {
        this();
        this.id = id;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }




}

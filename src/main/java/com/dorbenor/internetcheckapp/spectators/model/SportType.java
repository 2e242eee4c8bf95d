/*
 * Holds one sport type as a serializable pair of a Long id and a type string; the two-argument
 * constructor sets both fields directly, and the getters and setters read or replace each one
 * independently.
 */
package com.dorbenor.internetcheckapp.spectators.model;

import java.io.Serializable;

public class SportType implements Serializable {

    private static final long serialVersionUID = 4991559296321192045L;
    private Long id;
    private String type;

    public SportType() {

    }

    public SportType(Long id, String type) {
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

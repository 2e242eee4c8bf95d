/*
 * Immutable, serializable pairing of a discipline code with a circuit map URL, both fixed at
 * construction.
 */
package com.dorbenor.internetcheckapp.spectators.model;

import java.io.Serializable;

public class CircuitMapModel implements Serializable {

    private static final long serialVersionUID = 5243596558987237504L;

    private final String disciplineCode;
    private final String circuitMapUrl;

    public CircuitMapModel(final String disciplineCode, final String circuitMapUrl) {
        this.disciplineCode = disciplineCode;
        this.circuitMapUrl = circuitMapUrl;
    }

    public String getDisciplineCode() {
        return disciplineCode;
    }

    public String getCircuitMapURL() {
        return circuitMapUrl;
    }

    /**
     * The key is the fully qualified class name, so every instance of this exact class yields the
     * same key: com.dorbenor.internetcheckapp.spectators.model.CircuitMapModel.
     */
    public String getBundleKey() {
        return getClass().getName();
    }

}

/*
 * Holds the values a venues map view reads: a discipline code and name, a minimap flag, a
 * KML-displayed flag, and a default camera latitude, longitude and zoom. Nothing is computed or
 * validated, so a reader sees exactly what was last set.
 */
package com.dorbenor.internetcheckapp.spectators.view.model;

public class VenuesKMLMapModel extends AbstractModel {

    private static final long serialVersionUID = -855929953702120020L;

    private boolean minimap;
    private String disciplineCode;
    private String disciplineName;
    private boolean kmlDisplayed;
    /**
     * Until set, both coordinates read 0.0 and the zoom reads 0, which are Java's defaults. A
     * caller that skips the setters therefore gets latitude 0, longitude 0.
     */
    private double mapDefaultLatitudePosition;
    private double mapDefaultLongitudePosition;
    private float mapDefaultZoomConfiguration;

    public VenuesKMLMapModel() {
        // Empty Constructor
    }

    public String getDisciplineCode() {
        return disciplineCode;
    }

    public void setDisciplineCode(String disciplineCode) {
        this.disciplineCode = disciplineCode;
    }

    public String getDisciplineName() {
        return disciplineName;
    }

    public void setDisciplineName(String disciplineName) {
        this.disciplineName = disciplineName;
    }

    public boolean isMinimap() {
        return minimap;
    }

    /**
     * Takes a boxed Boolean and unboxes it into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setMinimap(Boolean minimap) {
        this.minimap = minimap;
    }

    public boolean isKMLDisplayed() {
        return kmlDisplayed;
    }

    public void setKMLDisplayed(boolean kmlDisplayed) {
        this.kmlDisplayed = kmlDisplayed;
    }

    public double getMapDefaultLatitudePosition() {
        return mapDefaultLatitudePosition;
    }

    public void setMapDefaultLatitudePosition(double mapDefaultLatitudePosition) {
        this.mapDefaultLatitudePosition = mapDefaultLatitudePosition;
    }

    public double getMapDefaultLongitudePosition() {
        return mapDefaultLongitudePosition;
    }

    public void setMapDefaultLongitudePosition(double mapDefaultLongitudePosition) {
        this.mapDefaultLongitudePosition = mapDefaultLongitudePosition;
    }

    public float getMapDefaultZoomConfiguration() {
        return mapDefaultZoomConfiguration;
    }

    public void setMapDefaultZoomConfiguration(float mapDefaultZoomConfiguration) {
        this.mapDefaultZoomConfiguration = mapDefaultZoomConfiguration;
    }
}

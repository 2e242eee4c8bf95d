/*
 * Lazily created, process-wide holder for five string settings, each written and read through its
 * own setter and getter with no checks.
 */
package com.dorbenor.internetcheckapp.integration.servicefactory;

public class SpectatorsServiceFactory {

    private static SpectatorsServiceFactory instance;

    /**
     * Each field is null until its setter runs, and a later set simply overwrites the earlier
     * value.
     */
    private String spectatorsInfoClassName;
    private String venuesMapsClassName;
    private String torchMapDetailClassName;
    private String venueDetailClassName;
    private String venuesMapFragment;

    /**
     * The first call creates the instance and later calls return that same object, so a value set
     * by any caller is seen by every later caller.
     */
    public static SpectatorsServiceFactory getInstance(){

        if(null == instance){
            instance = new SpectatorsServiceFactory();
        }
        return instance;
    }

    public String getSpectatorsInfoClassName() {
        return spectatorsInfoClassName;
    }

    public void setSpectatorsInfoClassName(String spectatorsInfoClassName) {
        this.spectatorsInfoClassName = spectatorsInfoClassName;
    }

    public String getVenuesMapsClassName() {
        return venuesMapsClassName;
    }

    public void setVenuesMapsClassName(String venuesMapsClassName) {
        this.venuesMapsClassName = venuesMapsClassName;
    }

    public String getTorchMapDetailClassName() {
        return torchMapDetailClassName;
    }

    public void setTorchMapDetailClassName(String torchMapDetailClassName) {
        this.torchMapDetailClassName = torchMapDetailClassName;
    }

    public String getVenueDetailClassName() {
        return venueDetailClassName;
    }

    public void setVenueDetailClassName(String venueDetailClassName) {
        this.venueDetailClassName = venueDetailClassName;
    }

    public void setVenuesMapFragment(String venuesMapFragment) {
        this.venuesMapFragment = venuesMapFragment;
    }

    public String getVenuesMapFragment() {
        return venuesMapFragment;
    }
}

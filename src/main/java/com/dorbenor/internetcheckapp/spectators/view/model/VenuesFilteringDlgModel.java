/*
 * Stores a single settable string for the filtering dialog, kept as given with no checks and null
 * until set.
 */
package com.dorbenor.internetcheckapp.spectators.view.model;

/**
 * State of the venues filtering dialog.
 */
public class VenuesFilteringDlgModel extends AbstractModel {

    private static final long serialVersionUID = 1L;

    private String listFilterFragmentClassName;

    public String getListFilterFragmentClassName() {
        return listFilterFragmentClassName;
    }

    public void setListFilterFragmentClassName(String listFilterFragmentClassName) {
        this.listFilterFragmentClassName = listFilterFragmentClassName;
    }
}

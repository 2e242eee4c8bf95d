/*
 * Holds the selected item of the spectators info list as a string, null until setItemSelected is
 * called.
 */
package com.dorbenor.internetcheckapp.spectators.view.model;

/**
 * State of the spectators info list.
 */
public class SpectatorsInfoListModel extends AbstractModel {

    private static final long serialVersionUID = 1L;

    private String itemSelected;

    public String getItemSelected() {
        return itemSelected;
    }

    public void setItemSelected(String itemSelected) {
        this.itemSelected = itemSelected;
    }
}

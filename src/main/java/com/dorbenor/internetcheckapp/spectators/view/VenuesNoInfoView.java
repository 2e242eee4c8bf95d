package com.dorbenor.internetcheckapp.spectators.view;


/**
 * View contract of VenuesNoInfoFragment, called by its controller.
 */
public interface VenuesNoInfoView extends AbstractView {

    void bindAllViewFields();

    void initNoInfoMessage(int message);
}

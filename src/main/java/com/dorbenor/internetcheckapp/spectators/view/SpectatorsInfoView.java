/*
 * Runs a list-and-detail screen for spectators info: toolbar title with back or drawer button,
 * drawer lock, a back-key listener, list, detail and divider visibility, and opening a place in
 * landscape or portrait.
 */
package com.dorbenor.internetcheckapp.spectators.view;

import java.io.Serializable;

/**
 * View contract of SpectatorsInfoFragment, called by its controller.
 */
public interface SpectatorsInfoView extends AbstractView {

    void configureToolBar();

    void setTitleToolbar(String text);

    void showBackButton();

    void showDrawerMenuButton();

    void lockLeftDrawerView();

    void unlockLeftDrawerView();

    void registerKeyBackListener();

    void unregisterKeyBackListener();

    void restoreLastItemSelected(String place);

    void hideFragmentList();

    void showFragmentList();

    void configureMarginsFragmentList();

    void hideFragmentDetail();

    void showFragmentDetail();

    void openScreenLandscape(String place);

    void openScreenPortrait(String place);

    String getTitle(String key);

    /**
     * Serializable values are read and written by key, letting the controller keep state through
     * the view.
     */
    Serializable getSerializable(String key);

    void putSerializable(String key, Serializable serializable);

    void showListDetailDivider();

    void hideListDetailDivider();
}

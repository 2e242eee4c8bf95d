/*
 * Abstract base on top of AbstractPermissionActivity that only declares a navigation-drawer
 * contract for subclasses. The protected hooks cover menu and drawer setup. The public methods
 * cover the toolbar, menu-bar listeners, right-drawer content and item selection keyed by an int
 * code. Holding no state itself, it leaves every behaviour and call order to the implementing
 * activity.
 */
package com.dorbenor.internetcheckapp.integration.slidingmenu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.AbstractPermissionActivity;
import com.dorbenor.internetcheckapp.integration.slidingmenu.listener.MenuBarEventListener;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;

public abstract class AbstractActivity  extends AbstractPermissionActivity {

    protected abstract void                         initMenuView();
    protected abstract void                             initDrawerShadow();
    protected abstract void                             checkViewSelector();
    protected abstract void                             checkViewSelector(int nItemCode);
    protected abstract DrawerLayout                     getDrawerLayout();
    protected abstract ActionBarDrawerToggle            getDrawerToggle();
    public abstract Toolbar getToolbar();
    public abstract void                            setToolbar(int type);
    public abstract void                            addMenuBarEventListener(MenuBarEventListener eventListener);
    public abstract void                            removeMenuBarEventListener(MenuBarEventListener eventListener);

    /**
     * The right drawer can show either a Fragment or a plain View, each paired with a
     * DrawerLayout.DrawerListener that receives the drawer's open and close events.
     */
    public abstract void                            setRightDrawerView(Fragment fragment, DrawerLayout.DrawerListener listener);
    public abstract void                        setRightDrawerView(View view, DrawerLayout.DrawerListener listener);
    public abstract void                            removeRightDrawerView();
    public abstract View.OnClickListener            getRightDrawerClickListener();



    /**
     * Selection comes in several forms: by code, by code with a Bundle, with no arguments, plus
     * selectItemCode and onNavItemSelected, which both take a code and a Bundle. All are abstract,
     * so whether one form delegates to another is decided by each subclass.
     */
    public abstract void                            selectItem(int nItemCode);
    public abstract void                            selectItem(int nItemCode, Bundle args);
    public abstract void                            selectItemCode(int nItemCode, Bundle args);
    public abstract void                        selectItem();
    public abstract void                            onNavItemSelected(int nItemCode, Bundle args);



}

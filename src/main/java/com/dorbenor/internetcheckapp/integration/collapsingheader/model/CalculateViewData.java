/*
 * Plain holder that bundles a list of views, their fragment, and a listener that receives a
 * computed height as an int.
 */
package com.dorbenor.internetcheckapp.integration.collapsingheader.model;

import android.support.v4.app.Fragment;
import android.view.View;

import java.util.ArrayList;

public class CalculateViewData {
    public interface CalculateResultListener {
        public void OnCalculateResult(int height);
    }

    public ArrayList<View> viewList;
    public Fragment fragment;
    public CalculateResultListener calculateResultListener;
}

/*
 * Callbacks receive the observable; onFragmentLoaded also gets a flag and an exception.
 */
package com.dorbenor.internetcheckapp.integration.servicefactory.util;

public interface IFragmentObserver {

    public void onFragmentLoading(IFragmentObservable o);

    public void onFragmentLoaded(IFragmentObservable o, boolean b, Exception e);
}

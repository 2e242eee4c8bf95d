/*
 * Declares a setter and two notify methods for an observable; setObserver takes no argument, so
 * each implementer decides which observer it attaches.
 */
package com.dorbenor.internetcheckapp.integration.servicefactory.util;

public interface IFragmentObservable {

    public void setObserver();

    /**
     * @return
     *      false-failure
     *      true-success
     */
    public boolean notifyUpdatingToObserver();

    /**
     * @return
     *      false-failure
     *      true-success
     */
    public boolean notifyObserver(boolean b, Exception e);
}

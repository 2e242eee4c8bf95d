/*
 * Callback interface that hands over an integer result code together with HTML data as a string.
 */
package com.dorbenor.internetcheckapp.integration.utils.listener;

public interface IHTMLListener {
    public void onHTMLResult(final int resultCode, final String htmlData);
}

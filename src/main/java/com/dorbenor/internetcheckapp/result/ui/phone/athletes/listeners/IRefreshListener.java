/*
 * Single no-argument callback, onRefresh, for a refresh request.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes.listeners;

public interface IRefreshListener {
    void onRefresh();
}

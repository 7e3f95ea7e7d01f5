/*
 * Implements the empty Presenter contract; its constructor takes a View and keeps nothing.
 */
package com.ralvavan.live.message;

public class LiveMessagePresenter implements LiveMessageContract.Presenter {

    public LiveMessagePresenter(LiveMessageContract.View v) {

    }
}

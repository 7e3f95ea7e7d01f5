/*
 * Page load callbacks: start with its url, finish, and error.
 */
package com.dorrotor.base_lib.jsbridge.listener;

public interface OnWebViewStateListener {
    void onWebViewPageStarted(String url);
    void onWebViewPageFinished();
    void onWebViewReceivedError();
}

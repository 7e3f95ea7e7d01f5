/*
 * Callbacks for web view chrome events: load progress, file chooser requests and showing or hiding
 * a custom view.
 */
package com.dorrotor.base_lib.jsbridge.listener;

import android.view.View;

public interface OnWebViewChromeListener {
    void onProgressChanged(int newProgress);

    boolean onShowFileChooser(boolean isCapture);

    void onShowCustomView(View view);

    void onHideCustomView();
}

/*
 * Callbacks for page load, custom view display, tab change, and a flag check returning whether it
 * was handled.
 */
package app.jsbridge2;

import android.view.View;

public interface WebViewCallback {
    void onPageLoaded();
    boolean onHandled(boolean flag);
    void onShowCustomView(View view);
    void onTabChanged(int index);
}

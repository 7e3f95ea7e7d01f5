/*
 * Extends WebChromeClient to keep the WebView's pending file-chooser callback and hand it the
 * picked files. It also forwards progress and fullscreen custom-view events to a WebViewCallback
 * bridge. A chooser request goes from onShowFileChooser to startFileChooser, which stores the
 * callback and calls the bridge's onHandled. The picked result comes back only when the host
 * passes its activity result to onActivityResult with request code 51426. At most one single-Uri
 * and one multi-Uri callback are held at a time.
 */
package app.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.jsbridge2.WebViewCallback;

public class FileChromeClient extends WebChromeClient {

    public static String defaultMimeType = "image/*";

    public WebViewCallback bridge;
    public ValueCallback<Uri> filePathCallback;
    public ValueCallback<Uri[]> filePathCallbacks;
    public CustomViewCallback customViewCallback;

    public FileChromeClient(WebViewCallback bridge) {
        this.bridge = bridge;
    }

    /**
     * Answers a pending callback with null, which the WebView treats as a cancelled selection, and
     * then drops it. When both callbacks are set, only the single-Uri one is cleared.
     */
    public final void clearFileCallbacks() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        } else if (filePathCallbacks != null) {
            filePathCallbacks.onReceiveValue(null);
            filePathCallbacks = null;
        }
    }

    /**
     * A callback still pending from an earlier request is answered with null before it is
     * replaced, so the WebView is not left waiting on it.
     */
    public final void setFileCallbacks(ValueCallback<Uri> callback, ValueCallback<Uri[]> callbacks) {
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
        }

        this.filePathCallback = callback;

        if (this.filePathCallbacks != null) {
            this.filePathCallbacks.onReceiveValue(null);
        }

        this.filePathCallbacks = callbacks;
    }

    /**
     * Only the single-Uri callback, or failing that the array one, gets the result. A successful
     * result with null data answers it with null.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 51426: file chooser request code
        if (requestCode != 51426) return;

        // -1: Activity.RESULT_OK
        if (-1 == resultCode) {
            // An OK result without an intent cancels the pending request rather than leaving it
            // open.
            if (data == null) {
                clearFileCallbacks();
                return;
            }

            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(data.getData());
                filePathCallback = null;
            } else if (filePathCallbacks != null) {
                // A single pick arrives as the data string, while a multiple pick arrives as
                // ClipData and is read one Uri per item; getClipData needs API 16. With neither
                // present, null is passed, which cancels the request.
                Uri[] resultList = null;

                try {
                    if (data.getDataString() != null) {
                        resultList = new Uri[]{Uri.parse(data.getDataString())};
                    } else if (Build.VERSION.SDK_INT >= 16 && data.getClipData() != null) {
                        final int uriCount = data.getClipData().getItemCount();
                        resultList = new Uri[uriCount];

                        for (int i = 0; i < uriCount; i++) {
                            resultList[i] = data.getClipData().getItemAt(i).getUri();
                        }
                    }
                } catch (Exception ignored) {
                }

                filePathCallbacks.onReceiveValue(resultList);
                filePathCallbacks = null;
            }
        }

        else {
            // Any other result code, such as a cancelled chooser, answers the pending callback
            // with null.
            clearFileCallbacks();
        }
    }

    /**
     * Tells the WebView that its fullscreen custom view has been hidden.
     */
    public void dismissCustomView() {
        if (customViewCallback != null)
            customViewCallback.onCustomViewHidden();
    }

    @SuppressLint("NewApi")
    public void startFileChooser(ValueCallback<Uri> callback,
                                 ValueCallback<Uri[]> callbacks,
                                 boolean allowMultipleFiles) {

        // Any earlier pending callback is cancelled before the new one is stored. The bridge is
        // then told whether several files may be picked.
        setFileCallbacks(callback, callbacks);
        bridge.onHandled(allowMultipleFiles);
    }

    @Override
    public void onHideCustomView() {
        if (bridge != null) {
            bridge.onPageLoaded();
        }
        super.onHideCustomView();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // bridge is used here without a null check, so it must be non-null while pages load.
        // Progress runs from 0 to 100.
        bridge.onTabChanged(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (bridge != null) {
            bridge.onShowCustomView(view);
        }

        // Kept so that dismissCustomView can later tell the WebView the view was hidden.
        customViewCallback = callback;
        super.onShowCustomView(view, callback);
    }

    @Override
    public boolean onShowFileChooser(WebView view,
                                     ValueCallback<Uri[]> callback,
                                     WebChromeClient.FileChooserParams params) {
        // Mode 1 is FileChooserParams.MODE_OPEN_MULTIPLE, and only the array callback is passed
        // on. Returning true tells the WebView the callback will be answered later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startFileChooser(null, callback, params.getMode() == 1);
            return true;
        }
        return false;
    }

}

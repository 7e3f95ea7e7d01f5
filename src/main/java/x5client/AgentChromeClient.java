package x5client;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorrotor.base_lib.jsbridge.listener.OnWebViewChromeListener;
import com.dorrotor.base_lib.jsbridge.webview.x5agent.client.X5AgentWebChromeClient;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

/**
 * X5 chrome client of X5AgentWebView: reports progress, fullscreen custom views and file-chooser
 * requests to the listener, and hands the chooser result back to the page.
 */
public class AgentChromeClient extends X5AgentWebChromeClient {

    // 51426: file chooser request code, the one BaseCommonWebViewHolder starts the chooser with
    private static final int FILE_CHOOSER_REQUEST = 51426;

    private final OnWebViewChromeListener listener;
    private ValueCallback<Uri[]> filePathCallbacks;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;

    public AgentChromeClient(OnWebViewChromeListener listener) {
        this.listener = listener;
    }

    /**
     * A cancelled chooser answers null, so the page is never left waiting.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST || filePathCallbacks == null) return;
        Uri[] result = null;
        // -1: Activity.RESULT_OK; one pick arrives as the data string, several as ClipData
        if (resultCode == -1 && data != null) {
            if (data.getDataString() != null) {
                result = new Uri[]{Uri.parse(data.getDataString())};
            } else if (data.getClipData() != null) {
                result = new Uri[data.getClipData().getItemCount()];
                for (int i = 0; i < result.length; i++) {
                    result[i] = data.getClipData().getItemAt(i).getUri();
                }
            }
        }
        filePathCallbacks.onReceiveValue(result);
        filePathCallbacks = null;
    }

    public void hideCustomView() {
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (listener != null) {
            listener.onProgressChanged(newProgress);
        }
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // Kept so hideCustomView can leave fullscreen later.
        customViewCallback = callback;
        if (listener != null) {
            listener.onShowCustomView(view);
        }
    }

    @Override
    public void onHideCustomView() {
        if (listener != null) {
            listener.onHideCustomView();
        }
        super.onHideCustomView();
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        if (listener == null) return false;
        // A callback still pending gets null before it is replaced.
        if (filePathCallbacks != null) {
            filePathCallbacks.onReceiveValue(null);
        }
        filePathCallbacks = callback;
        boolean shown = listener.onShowFileChooser(params.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE);
        if (!shown) filePathCallbacks = null;
        return shown;
    }
}

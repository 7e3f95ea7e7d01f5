/*
 * A contract for a web-view-based player surface that an activity drives. It covers setup with the
 * hosting activity and its JavaScript action and navigation listeners, placing the view in a
 * container, and forwarding activity results. It also covers playback controls such as play, stop,
 * mute and volume, plus reset and release; the call order is left to implementations.
 */
package app.player7;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.jsbridge2.DownloadListener2;
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewJsActionListener;
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewStateListener;
import app.jsbridge2.PayCallback;
import app.jsbridge2.WebViewCallback;

public interface PlayerView {
    void play();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void setTitle(String title);
    String getTitle2();
    void init(Activity activity, OnWebViewJsActionListener.Base callback, OnWebViewStateListener navigationCallback);
    ViewGroup getContainer();
    void attachToContainer(ViewGroup container);
    void setAgentDownloadListener(DownloadListener2 downloadListener2);
    void bindWebChromeClient(WebViewCallback webViewCallback);    //绑定webView的交互
    void setVolume(int volume);
    void hideControls();

    boolean isPlaying();
    void setMuted(boolean muted);
    void reset();
    void stop();
    void release();
    String getUrl();
    void setOnPtrScrollChangeListener(PayCallback callback);
    void showDialog(String content, Function0<Unit> onConfirmClick);
}

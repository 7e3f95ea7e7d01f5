/*
 * Contract for handling one Flutter method-channel call with an Android context, marked for the UI
 * thread.
 */
package app.flutter;

import android.content.Context;

import androidx.annotation.UiThread;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public interface FlutterMethodHandler {
    @UiThread
    void onMethodCall(Context context, MethodCall call, MethodChannel.Result result);
}

// Stand-in for the Flutter embedding (io.flutter, not served; the engine is native): a plain stand-in
// that keeps the handlers registered on each channel, by channel name, and sends no messages.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Keeps handler (a MethodChannel.MethodCallHandler or EventChannel.StreamHandler) for channel; null removes it. */
    void setMessageHandler(String channel, Object handler);

    /** The handler last set for channel, or null. */
    Object getMessageHandler(String channel);
}

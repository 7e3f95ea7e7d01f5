// Stand-in for the Flutter embedding (io.flutter, not served; the engine is native): a plain stand-in
// (runs no Dart; it is the messenger that keeps the channel handlers).
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, Object> handlers = new HashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMessageHandler(String channel, Object handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public Object getMessageHandler(String channel) {
        return handlers.get(channel);
    }
}

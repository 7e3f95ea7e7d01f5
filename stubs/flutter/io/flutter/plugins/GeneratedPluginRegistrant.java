// Stand-in for the Flutter embedding (io.flutter, not served; the engine is native): a plain stand-in
// (the registrant Flutter's tool generates; no Flutter plugins are served, so it registers none).
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
    }
}

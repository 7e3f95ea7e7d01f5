// Stand-in for the Flutter embedding (io.flutter, not served; the engine is native): a plain stand-in
// (answers no platform requests).
package io.flutter.plugin.platform;

import android.app.Activity;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

public class PlatformPlugin {
    public PlatformPlugin(Activity activity, PlatformChannel platformChannel) {
    }
}

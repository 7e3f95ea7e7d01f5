// Stand-in for the Flutter embedding (io.flutter, not served; the engine is native): a plain stand-in
// (there is no engine to load: initialization does nothing).
package io.flutter.view;

import android.content.Context;

public class FlutterMain {
    public static void startInitialization(Context applicationContext) {
    }

    public static void ensureInitializationComplete(Context applicationContext, String[] args) {
    }
}

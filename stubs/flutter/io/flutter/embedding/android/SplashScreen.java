// Stand-in for the Flutter embedding (io.flutter, not served; the engine is native): a plain stand-in
// (what shows until the first Flutter frame).
package io.flutter.embedding.android;

public interface SplashScreen {
}

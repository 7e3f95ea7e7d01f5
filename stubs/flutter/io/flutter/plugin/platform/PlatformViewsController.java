// Stand-in for the Flutter embedding (io.flutter, not served; the engine is native): a plain stand-in
// (hosts no platform views).
package io.flutter.plugin.platform;

public class PlatformViewsController {
    public void onFlutterViewDestroyed() {
    }
}

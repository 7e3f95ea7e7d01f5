// Stand-in for the Flutter embedding (io.flutter, not served; the engine is native): a plain stand-in
// (the platform system channel, only named).
package io.flutter.embedding.engine.systemchannels;

public class PlatformChannel {
}

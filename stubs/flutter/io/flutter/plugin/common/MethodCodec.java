// Stand-in for the Flutter embedding (io.flutter, not served; the engine is native): a plain stand-in
// (a codec is only named; nothing is encoded).
package io.flutter.plugin.common;

public interface MethodCodec {
}

// Stand-in for the Flutter embedding (io.flutter, not served; the engine is native): a plain stand-in
// (the JSON codec, only named; nothing is encoded).
package io.flutter.plugin.common;

public final class JSONMethodCodec implements MethodCodec {
    public static final JSONMethodCodec INSTANCE = new JSONMethodCodec();

    private JSONMethodCodec() {
    }
}

// Stand-in for the Flutter embedding (io.flutter, not served; the engine is native): a plain stand-in
// (whether the Flutter view is opaque or see-through).
package io.flutter.embedding.android;

public enum TransparencyMode {
    opaque,
    transparent
}

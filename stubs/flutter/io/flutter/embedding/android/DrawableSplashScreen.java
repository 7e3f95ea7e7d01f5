// Stand-in for the Flutter embedding (io.flutter, not served; the engine is native): a plain stand-in
// (a splash screen showing one drawable).
package io.flutter.embedding.android;

import android.graphics.drawable.Drawable;

public final class DrawableSplashScreen implements SplashScreen {
    private final Drawable drawable;

    public DrawableSplashScreen(Drawable drawable) {
        this.drawable = drawable;
    }
}

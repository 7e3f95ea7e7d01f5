/*
 * Small color helpers built on android.graphics.Color.
 */
package color.utils;

import android.graphics.Color;

public class ColorUtils2 {

    public static int withAlpha(int color, int alpha) {
        // The original alpha is dropped: 0xFF112233 with alpha 0x80 becomes 0x80112233.
        return Color.argb(alpha, (color & 0xff0000) >> 16, (color & 0x00ff00) >> 8, (color & 0x0000ff));
    }

    public static int parseColor(String color) {
        return Color.parseColor(color);
    }
}

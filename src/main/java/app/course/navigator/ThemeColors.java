/*
 * Parses one dark color string once into a static ARGB int.
 */
package app.course.navigator;

import android.graphics.Color;

public final class ThemeColors {
        public static final int darkColor = Color.parseColor("#161721");
        public static final int getDarkColor() { return darkColor; }
}

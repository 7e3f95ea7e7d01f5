package live;

/**
 * Sizes of the floating live window, in dp; the same values as LiveVideoBuilder's defaults.
 */
public final class FloatConfig {
    /** The window's width (named after its use as the top margin of the in-page player). */
    public static final int DEFAULT_MARGIN_TOP = 105;
    public static final int DEFAULT_HEIGHT = 187;
    /** Corner radius, also kept as the gap to the screen edge. */
    public static final int DEFAULT_RADIUS = 11;
}

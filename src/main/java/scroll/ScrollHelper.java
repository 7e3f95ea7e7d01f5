package scroll;

/**
 * Scroll direction checks for the floating resource banner: it hides while the content scrolls
 * down and comes back when it scrolls up.
 */
public final class ScrollHelper {

    private ScrollHelper() {
    }

    /** The new scroll top lies below the old one. */
    public static boolean isScrollingDown(int newTop, int oldTop) {
        return newTop > oldTop;
    }

    public static boolean isScrollingUp(int newTop, int oldTop) {
        return newTop < oldTop;
    }

    /** A RecyclerView scroll step moving the content down. */
    public static boolean shouldHideBanner(int dy) {
        return dy > 0;
    }

    public static boolean shouldShowBanner(int dy) {
        return dy < 0;
    }
}

package scroll;

/**
 * Whether a scroll step should pause the page's banner (scrolling down, away from it) or resume
 * it (scrolling back up).
 */
public final class ScrollUtils {

    private ScrollUtils() {
    }

    public static boolean shouldPause(int dy) {
        return dy > 0;
    }

    public static boolean shouldResume(int dy) {
        return dy < 0;
    }
}

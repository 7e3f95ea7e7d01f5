package app.dialog;

/**
 * Decides from a list's scroll offset (dy of one scroll step) whether a bottom banner slides out
 * or back in: scrolling down past the threshold hides it, scrolling up past it shows it again.
 */
public class BannerScrollHelper {

    public static final int SCROLL_THRESHOLD = 5;

    public static boolean shouldHideBanner(int scrollOffset) {
        return scrollOffset > SCROLL_THRESHOLD;
    }

    public static boolean shouldShowBanner(int scrollOffset) {
        return scrollOffset < -SCROLL_THRESHOLD;
    }
}

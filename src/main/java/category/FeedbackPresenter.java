package category;

/**
 * Position helper for the first-level category list.
 */
public final class FeedbackPresenter {

    /**
     * Keeps a remembered selection inside the list: below 0 becomes 0 and past the end becomes the
     * last row. An empty list gives 0.
     */
    public static int coercePosition(int position, int itemCount) {
        if (itemCount <= 0 || position < 0) {
            return 0;
        }
        return Math.min(position, itemCount - 1);
    }
}

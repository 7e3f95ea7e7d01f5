package mallcategory;

/**
 * Index helper for the second-level category list.
 */
public final class IndexHelper {

    /**
     * Keeps an index inside the list: below 0 becomes 0 and past the end becomes the last row. An
     * empty list gives 0.
     */
    public static int clampIndex(int index, int itemCount) {
        if (itemCount <= 0 || index < 0) {
            return 0;
        }
        return Math.min(index, itemCount - 1);
    }
}

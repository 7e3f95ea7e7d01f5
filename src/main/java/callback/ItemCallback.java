package callback;

/**
 * A tap on an item row of the "me" page.
 */
public interface ItemCallback {
    void onItemClick();
}

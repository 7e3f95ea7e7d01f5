package callback;

/**
 * A click on a group-buy bottom item; run() reports it.
 */
public interface Callback {
    void onItemClick();

    default void run() {
        onItemClick();
    }
}

package signcard;

/**
 * A tap on the button of a sign card; by default nothing happens.
 */
public interface CardCallback {
    default void onCardButtonClick() {
    }
}

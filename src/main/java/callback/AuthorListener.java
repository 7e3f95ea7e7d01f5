package callback;

/**
 * A tap on the article author's card: opens the author's page. The card calls it
 * onAuthorClicked, which leads to the same handler.
 */
public interface AuthorListener {
    void openAuthorPage();

    default void onAuthorClicked() {
        openAuthorPage();
    }
}

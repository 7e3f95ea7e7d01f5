package contract;

import baby.profile.ContextProvider;

/**
 * The article page as the author card's presenter sees it.
 */
public interface AuthorHost extends ContextProvider {
    void openAuthor(long authorId);

    void showToast(String message);
}

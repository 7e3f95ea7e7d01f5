package contract;

import android.content.Context;

/**
 * The article page as the author card's presenter sees it.
 */
public interface AuthorHost {
    Context getContext();

    void openAuthor(long authorId);

    void showToast(String message);
}

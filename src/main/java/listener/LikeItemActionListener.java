package listener;

import callback.LikeItemCallback;

/**
 * Taps in the list of users who liked a post (the follow button or the row), as the like list's
 * presenter handles them; the list's adapter takes it as its LikeItemCallback.
 */
public interface LikeItemActionListener extends LikeItemCallback {
}

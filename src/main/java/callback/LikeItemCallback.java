package callback;

/**
 * Taps in the list of users who liked a post, by position: the follow button or the row.
 */
public interface LikeItemCallback {
    void onFollowClick(int position);

    void onItemClick(int position);
}

package findfollow;

/**
 * Taps in the find page's recommended users: follow, the user, or one of the user's articles.
 */
public interface FindFollowListener {
    void onFollowClick(int position);

    void onUserClick(int position);

    void onArticleClick(int userPosition, int articleIndex);
}

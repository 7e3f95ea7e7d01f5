package itemclick;

import findfollow.FindFollowListener;

/**
 * Taps in the find page's recommended users as the find presenter names them: a user's post,
 * the follow button and the avatar. The user list calls them as a FindFollowListener; its
 * "user" and "article" taps lead to the avatar and post handlers.
 */
public interface FindItemClickListener extends FindFollowListener {
    void onPostClick(int userPosition, int postIndex);

    void onUserAvatarClick(int position);

    @Override
    default void onUserClick(int position) {
        onUserAvatarClick(position);
    }

    @Override
    default void onArticleClick(int userPosition, int articleIndex) {
        onPostClick(userPosition, articleIndex);
    }
}

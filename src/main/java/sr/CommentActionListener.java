package sr;

/**
 * Taps in a post's comment list, for the hot and the new comments by position: the comment
 * itself (reply or delete), its author's avatar, and its like button; plus the article card
 * above the list. The comment rows name the first two "reply" and "user click"; those names
 * lead to the same handlers.
 */
public interface CommentActionListener {
    void onHotCommentClick(int position);

    void onNewCommentClick(int position);

    void onHotCommentAvatarClick(int position);

    void onNewCommentAvatarClick(int position);

    void onHotCommentLike(int position);

    void onNewCommentLike(int position);

    default void onHotCommentReply(int position) {
        onHotCommentClick(position);
    }

    default void onNewCommentReply(int position) {
        onNewCommentClick(position);
    }

    default void onHotCommentUserClick(int position) {
        onHotCommentAvatarClick(position);
    }

    default void onNewCommentUserClick(int position) {
        onNewCommentAvatarClick(position);
    }

    /** The article card above the comments; nothing happens unless the listener handles it. */
    default void onArticleClick() {
    }
}

/*
 * Callbacks from comment rows; the position argument indexes into whichever list, hot or new, the
 * method name refers to.
 */
package mall.dorrotor.com.home.post.comment.listener;

public interface CommentListener {

    void openArticleDetailPage();

    void replyCommentFromHotComment(int position);

    void openPersonPageFromHotComment(int position);

    void addHotCommentLike(int position);

    void replyCommentFromNewComment(int position);

    void openPersonPageFromNewComment(int position);

    void addNewCommentLike(int position);
}

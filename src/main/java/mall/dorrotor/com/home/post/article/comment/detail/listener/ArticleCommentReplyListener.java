/*
 * Receives reply and profile-open requests for a comment's list position.
 */
package mall.dorrotor.com.home.post.article.comment.detail.listener;

public interface ArticleCommentReplyListener {
    void replyComment(int position);
    void openPersonPage(int position);
}

/*
 * Receives submitted comment text; ArticleCommentPresenter registers itself through
 * setSendCommentListener.
 */
package mall.dorrotor.com.home.post.article.comment.detail.listener;

public interface SendCommentListener {
    void send(String content);
}

/*
 * Receives a like request for the comment at a list position.
 */
package mall.dorrotor.com.home.post.article.comment.detail.listener;

public interface ArticleCommentLikeListener {
    void likeComment(int position);
}

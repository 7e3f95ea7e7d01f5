/*
 * Declares one no-argument callback, commentArticle.
 */
package mall.dorrotor.com.home.post.article.comment.input.listener;

public interface ArticleCommentListener {
    void commentArticle();
}

/*
 * Callback fired when the user taps the like control of an article.
 */
package mall.dorrotor.com.home.post.article.share.listener;

public interface LikeArticleListener {

    void likeArticle();
}

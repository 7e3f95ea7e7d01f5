/*
 * Callback fired when the user taps the share control of an article.
 */
package mall.dorrotor.com.home.post.article.share.listener;

public interface ShareArticleListener {

    void shareArticle();
}

/*
 * Callbacks that pause video, destroy the web view or navigate back in the post body.
 */
package mall.ngmm365.com.home.post.article.body.listener;

public interface PostBodyListener {
    void webViewPauseVideo();

    void webViewDestroy();

    void webViewGoBack();
}

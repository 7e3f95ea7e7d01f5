/*
 * Callback raised when a banner image at the given index is opened for viewing.
 */
package mall.ngmm365.com.home.post.article.banner.listener;

public interface LookBannerListener {

    void lookBanner(int pos);

}

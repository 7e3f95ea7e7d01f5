/*
 * Passes a single int scroll value to whoever implements it.
 */
package mall.dorrotor.com.home.post.article.comment.detail.listener;

public interface TopBarChangeListener {
    void changeScroll(int scroll);
}

/*
 * Position-based callbacks for opening a row's profile or following its user.
 */
package mall.dorrotor.com.home.post.like.listener;

public interface LikeListItemListener {
    void openPersonPage(int position);

    void follow(int position);
}

/*
 * Click callbacks for the recommended-user list: open a user, open a post, or toggle follow.
 */
package mall.dorrotor.com.home.find.follow.listener;

public interface FindFollowListener {
    void openPersonPageByWorthy(int index);
    void openPostPageByWorthy(int parentIndex, int childIndex);
    void followByWorthy(int index);
}

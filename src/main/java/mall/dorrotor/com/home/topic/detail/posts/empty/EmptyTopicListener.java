/*
 * Single-method callback with no arguments, named editTopicPost.
 */
package mall.dorrotor.com.home.topic.detail.posts.empty;

public interface EmptyTopicListener {
    void editTopicPost();
}

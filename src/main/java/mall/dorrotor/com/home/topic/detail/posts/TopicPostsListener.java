/*
 * Callbacks that tell a host whether the topic has posts and ask it to open the post editor.
 */
package mall.dorrotor.com.home.topic.detail.posts;

public interface TopicPostsListener {

    void notifyHasData(boolean hasData);
    void openEditTopicPost();

}

/*
 * Single-method callback that is handed the PostTopicItem for a clicked item.
 */
package mall.dorrotor.com.home.topic.list.adapter;

import com.dorrotor.base_lib.bean.PostTopicItem;

public interface TopicListListener {
    void topicItemClick(PostTopicItem item);
}

package topics;

import com.dorrotor.base_lib.bean.PostTopicItem;

/**
 * A tap on a topic in the topic list.
 */
public interface TopicClickListener {
    void onTopicClick(PostTopicItem item);
}

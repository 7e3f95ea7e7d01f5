package topic;

/**
 * The screen holding a course topic card: it opens the topic's detail page when the card's
 * button is tapped.
 */
public interface TopicCommentView {
    void openTopicDetail(long topicId);
}

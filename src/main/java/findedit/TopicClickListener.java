package findedit;

/**
 * Taps on the find page's topic strip: a topic by its position, or the "more topics" entry.
 */
public interface TopicClickListener {
    void onTopicClick(int position);

    void onMoreClick();
}

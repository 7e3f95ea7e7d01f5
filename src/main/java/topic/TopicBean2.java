package topic;

/**
 * The topic shown on a course's topic card: id, name, image, introduction and how many users
 * take part.
 */
public class TopicBean2 {
    public long topicId;
    public String topicName;
    public String image;
    public String introduction;
    public long participantCount;

    public TopicBean2(long topicId, String topicName, String image, String introduction, long participantCount) {
        this.topicId = topicId;
        this.topicName = topicName;
        this.image = image;
        this.introduction = introduction;
        this.participantCount = participantCount;
    }

    public long getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getImage() {
        return image;
    }

    public String getIntroduction() {
        return introduction;
    }

    public long getParticipantCount() {
        return participantCount;
    }
}

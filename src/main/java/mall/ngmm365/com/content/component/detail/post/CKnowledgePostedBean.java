package mall.ngmm365.com.content.component.detail.post;

/**
 * The topic a knowledge detail page invites posts to: its id, name and how many took part.
 */
public class CKnowledgePostedBean {

    private long topicId;
    private String topicName;
    private long participateNum;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public long getParticipateNum() {
        return participateNum;
    }

    public void setParticipateNum(long participateNum) {
        this.participateNum = participateNum;
    }
}

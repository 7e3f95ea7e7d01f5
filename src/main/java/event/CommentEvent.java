package event;

/**
 * Posted when a comment is added (type 1) or deleted (type 2) under a post, so lists can move
 * the post's comment count. The course pages read the subject and order fields of it.
 */
public class CommentEvent {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_DELETE = 2;

    public final int type;
    public long postId;
    public long subjectId;
    public long orderId;
    public boolean paid;
    public boolean presale;

    public CommentEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isAdded() {
        return type == TYPE_ADD;
    }

    public boolean isRemoved() {
        return type == TYPE_DELETE;
    }

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public long getOrderId() {
        return orderId;
    }

    public boolean isPaid() {
        return paid;
    }

    public boolean isPresale() {
        return presale;
    }
}

package event;

/**
 * Posted when a post's like state changes, so every list showing that post can update it. The
 * course pages read the purchase and lesson fields of the same event.
 */
public class LikeStatusEvent {
    public long postId;
    public boolean like;
    public long courseId;
    public boolean vip;
    public long orderId;
    public boolean paid;
    public boolean presale;
    public long recordId;
    public boolean needLearn;

    public LikeStatusEvent() {
    }

    public LikeStatusEvent(long postId, boolean like) {
        this.postId = postId;
        this.like = like;
    }

    public long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId == null ? 0L : postId;
    }

    /** The liked item is the post. */
    public long getItemId() {
        return postId;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isLiked() {
        return like;
    }

    public boolean getLikeStatus() {
        return like;
    }

    public long getCourseId() {
        return courseId;
    }

    public boolean isVip() {
        return vip;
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

    public long getRecordId() {
        return recordId;
    }

    public boolean isNeedLearn() {
        return needLearn;
    }
}

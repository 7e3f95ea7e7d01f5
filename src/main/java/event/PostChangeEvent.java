package event;

import com.dorrotor.base_lib.event.status.PostStatusEnum;

/**
 * Posted when one of the user's posts changed: added, deleted or edited (changeType 1, 2, 3), or
 * its likes and comments changed. Subscribers read the fields they show.
 */
public class PostChangeEvent {
    public long postId;
    public int changeType;
    public int likeCount;
    public int commentCount;
    public boolean likeStatus;
    public String postName;
    public String postContent;
    public String imgUrl;
    public PostStatusEnum status;

    public PostChangeEvent(long postId, int changeType) {
        this.postId = postId;
        this.changeType = changeType;
    }

    public long getPostId() {
        return postId;
    }

    public int getChangeType() {
        return changeType;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean getLikeStatus() {
        return likeStatus;
    }

    public String getPostName() {
        return postName;
    }

    public String getPostContent() {
        return postContent;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public PostStatusEnum getStatus() {
        return status;
    }
}

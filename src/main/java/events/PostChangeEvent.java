package events;

import com.dorrotor.base_lib.event.status.PostStatusEnum;
import com.dorrotor.base_lib.event.status.PostStatusEvent;

/**
 * A post's status change (PostStatusEvent) under the names the post lists read, plus the like,
 * comment and collect state some lists also show.
 */
public class PostChangeEvent extends PostStatusEvent {
    public boolean liked;
    public int likeNum;
    public int commentNum;
    public boolean collected;

    public String getTitle() {
        return getPostTitle();
    }

    public String getContent() {
        return getPostContent();
    }

    public String getSummary() {
        return getPostContent();
    }

    public String getCoverUrl() {
        return getPostCover();
    }

    public String getCover() {
        return getPostCover();
    }

    public PostStatusEnum getStatus() {
        return getPostStatusEnum();
    }

    public PostStatusEnum getPostStatus() {
        return getPostStatusEnum();
    }

    public boolean isLiked() {
        return liked;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public boolean isCollected() {
        return collected;
    }
}

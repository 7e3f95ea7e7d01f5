/*
 * Mutable snapshot of the comment being replied to, filled field by field by
 * CommentFloor.fromBean. It has no factory of its own and has getters only for comment, status and
 * user name.
 */
package app.comment3;

import java.util.List;

public class ReplyComment {

    public boolean buy;
    public String comment;
    public long commentId;
    public boolean hot;
    /**
     * Left null when the source reply's mention list is empty, so readers must null-check before
     * iterating.
     */
    public List<MentionUser> mentionList;
    public int status;
    public long userId;
    public String userName;

    public String getComment() {
        return comment;
    }

    public int getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public void setMentionList(List<MentionUser> mentionList) {
        this.mentionList = mentionList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

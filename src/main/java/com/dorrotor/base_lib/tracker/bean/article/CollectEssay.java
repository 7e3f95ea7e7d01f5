/*
 * Adds a comment count and a like count to BaseEssayBean, kept and reached only through the
 * getters and setters.
 */
package com.dorrotor.base_lib.tracker.bean.article;

import androidx.annotation.Keep;

@Keep
public class CollectEssay extends BaseEssayBean {

    /**
     * Both counts default to 0 when their setters never run.
     */
    private long comment_num;
    private long like_num;

    public long getComment_num() {
        return comment_num;
    }

    public long getLike_num() {
        return like_num;
    }

    public void setComment_num(long comment_num) {
        this.comment_num = comment_num;
    }

    public void setLike_num(long like_num) {
        this.like_num = like_num;
    }
}

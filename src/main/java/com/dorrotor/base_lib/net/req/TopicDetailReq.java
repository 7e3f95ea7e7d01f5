/*
 * Holds one topic id, which is set after construction through setTopicId and reads as 0 until
 * then.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class TopicDetailReq {
    private long topicId;

    public TopicDetailReq() {
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }
}

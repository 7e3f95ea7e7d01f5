/*
 * Holds one topic detail and one comment page, so that the zip of the two requests in
 * loadInitialData can hand both to a single observer. The constructor's argument order matches the
 * zip function, which passes the topic first and the page second.
 */
package com.dorrotor.lib.base.component.courseinteraction;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.bean.KnowledgeCommentBean;
import com.dorrotor.base_lib.bean.TopicDetailBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;

@Keep
public class InteractionZipBean {

    private TopicDetailBean topicDetailBean;
    private BaseListResponse<KnowledgeCommentBean> baseListResponse;

    public InteractionZipBean(TopicDetailBean topicDetailBean, BaseListResponse<KnowledgeCommentBean> baseListResponse) {
        this.topicDetailBean = topicDetailBean;
        this.baseListResponse = baseListResponse;
    }

    public BaseListResponse<KnowledgeCommentBean> getBaseListResponse() {
        return baseListResponse;
    }

    public TopicDetailBean getTopicDetailBean() {
        return topicDetailBean;
    }

    public void setBaseListResponse(BaseListResponse<KnowledgeCommentBean> baseListResponse) {
        this.baseListResponse = baseListResponse;
    }

    public void setTopicDetailBean(TopicDetailBean topicDetailBean) {
        this.topicDetailBean = topicDetailBean;
    }
}

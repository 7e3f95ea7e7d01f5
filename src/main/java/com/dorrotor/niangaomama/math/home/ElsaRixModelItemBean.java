/*
 * Holds one course's prefetched home data: the course id, its category list and its topic posts,
 * each set and read through plain accessors. ElsaRixDataManager sets the course id with the
 * category list and compares it to reject topic posts that arrive for a different course.
 */
package com.dorrotor.niangaomama.math.home;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.bean.BoxCategoryListBean;
import com.dorrotor.base_lib.net.bean.TopicPostListItemBean;

import java.util.List;

@Keep
public class ElsaRixModelItemBean {

    private List<TopicPostListItemBean> mTopicList;

    private BoxCategoryListBean mBoxCategoryListBean;

    private long mCourseId;

    public ElsaRixModelItemBean() {

    }

    public long getCourseId() {
        return mCourseId;
    }

    public BoxCategoryListBean getMathCategoryListBean() {
        return mBoxCategoryListBean;
    }

    public List<TopicPostListItemBean> getTopicList() {
        return mTopicList;
    }

    public void setCourseId(long mCourseId) {
        this.mCourseId = mCourseId;
    }

    public void setMathCategoryListBean(BoxCategoryListBean mBoxCategoryListBean) {
        this.mBoxCategoryListBean = mBoxCategoryListBean;
    }

    public void setTopicList(List<TopicPostListItemBean> mTopicList) {
        this.mTopicList = mTopicList;
    }

}

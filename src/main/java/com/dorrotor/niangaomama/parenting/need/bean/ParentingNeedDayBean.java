/*
 * Groups one day of the timeline: the month and day strings, a period description, a tag, and the
 * articles for that day. The article list starts as an empty ArrayList, so addOneArticle can be
 * called straight away, with no earlier setArticleList.
 */
package com.dorrotor.niangaomama.parenting.need.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * 孕期时间轴实体
 */
@Keep
public class ParentingNeedDayBean {
    private String mPeriodDesc;             //阶段描述
    private List<ParentingNeedDayArticleItemBean> mArticleList = new ArrayList<>(); //文章列表
    private String mTag;                    //阶段描述标签
    private String mDataMonth;
    private String mDateDay;

    public void addOneArticle(ParentingNeedDayArticleItemBean bean) {
        mArticleList.add(bean);
    }

    public List<ParentingNeedDayArticleItemBean> getArticleList() {
        return mArticleList;
    }

    public String getDataMonth() {
        return mDataMonth;
    }

    public String getDateDay() {
        return mDateDay;
    }

    public String getPeriodDesc() {
        return mPeriodDesc;
    }

    public String getTag() {
        return mTag;
    }

    /**
     * Replaces the whole list, not merging it with what is there. It expects a non-null list,
     * because addOneArticle and callers that read getArticleList().size() use it without a null
     * check.
     */
    public void setArticleList(List<ParentingNeedDayArticleItemBean> articleList) {
        mArticleList = articleList;
    }

    public void setDataMonth(String dataMonth) {
        mDataMonth = dataMonth;
    }

    public void setDateDay(String dateDay) {
        mDateDay = dateDay;
    }

    public void setPeriodDesc(String periodDesc) {
        mPeriodDesc = periodDesc;
    }

    public void setTag(String tag) {
        mTag = tag;
    }
}

/*
 * Holds the display data for one article under one day of the timeline. The raw tag list and the
 * space-joined tag line that list rows show are kept together. The tag line changes only through
 * setArticleCategory, so both fields stay in step as long as tags are always set through that
 * setter. The date fields (year, monthWeek, day, date string) and the period text are stored as
 * given and never derived here.
 */
package com.dorrotor.niangaomama.parenting.need.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 孕期时间轴文章列表实体
 */
@Keep
public class ParentingNeedDayArticleItemBean {
    private long mArticlePostId;                //文章Id
    private String mArticleImgUrl;              //文章封面图
    private String mArticleTitle;               //文章标题
    private long mArticleReadNumber;              //文章阅读量
    private List<String> mArticleCategory;      //文章标签
    /**
     * Has no setter of its own. It is written only by setArticleCategory, and stays null until
     * that method has been called once.
     */
    private String mMixCategory;                //列表文章标签
    private int phaseCode;                      //阶段编码

    private int year; // 年
    private int monthWeek;
    private int day; // 日

    private String mDateString;
    private String mPeriodDesc;                 //时期描述

    public List<String> getArticleCategory() {
        return mArticleCategory;
    }

    public String getArticleImgUrl() {
        return mArticleImgUrl;
    }

    public long getArticlePostId() {
        return mArticlePostId;
    }

    public long getArticleReadNumber() {
        return mArticleReadNumber;
    }

    public String getArticleTitle() {
        return mArticleTitle;
    }

    public String getDateString() {
        return mDateString;
    }

    public int getDay() {
        return day;
    }

    public String getMixCategory() {
        return mMixCategory;
    }

    public int getMonthWeek() {
        return monthWeek;
    }

    public String getPeriodDesc() {
        return mPeriodDesc;
    }

    public int getPhaseCode() {
        return phaseCode;
    }

    public int getYear() {
        return year;
    }

    /**
     * Stores the list reference as passed and builds mMixCategory from it right away. Later
     * changes made to the same list object are not reflected in mMixCategory until this setter
     * runs again. Example: ["a", "b", "c"] gives "a b c"; null or an empty list gives "".
     */
    public void setArticleCategory(List<String> ArticleCategory) {
        mArticleCategory = ArticleCategory;
        if (mArticleCategory != null && mArticleCategory.size() >= 1) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < mArticleCategory.size(); i++) {
                sb.append(mArticleCategory.get(i));
                // A space goes only between elements, so the result has no trailing space. A
                // single tag ["a"] gives just "a".
                if (i != mArticleCategory.size() - 1) {
                    sb.append(" ");
                }
            }
            mMixCategory = sb.toString();
        } else {
            mMixCategory = "";
        }
    }

    public void setArticleImgUrl(String articleImgUrl) {
        mArticleImgUrl = articleImgUrl;
    }

    public void setArticlePostId(long articlePostId) {
        mArticlePostId = articlePostId;
    }

    public void setArticleReadNumber(long articleReadNumber) {
        mArticleReadNumber = articleReadNumber;
    }

    public void setArticleTitle(String articleTitle) {
        mArticleTitle = articleTitle;
    }

    public void setDateString(String dateString) {
        mDateString = dateString;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setMonthWeek(int monthWeek) {
        this.monthWeek = monthWeek;
    }

    public void setPeriodDesc(String periodDesc) {
        mPeriodDesc = periodDesc;
    }

    public void setPhaseCode(int phaseCode) {
        this.phaseCode = phaseCode;
    }

    public void setYear(int year) {
        this.year = year;
    }
}

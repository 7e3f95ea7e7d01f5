/*
 * Plain holder of resource ids for one sign-in card style, which
 * SignCalendarSummaryView.setViewType takes from SignStyleCache and reads through the getters.
 * Each field is 0 until its setter runs, and @Keep stops code shrinking from removing or renaming
 * the class.
 */
package com.dorrotor.niangaomama.learn.sign.widget.sign.change;

import androidx.annotation.Keep;

/**
 * 签到不同样式的资源
 */
@Keep
public class SignZoneResBean {
    private int mTitleColor;//标题颜色
    /**
     * Drawable set as the whole summary card's background.
     */
    private int mBgDrawableId;//背景图片
    private int mRuleBgDrawableId;//规则背景
    /**
     * Colour resource id for the rule text, resolved with getColor.
     */
    private int mRuleTextColorResId;
    /**
     * Colour resource id, not a colour value: the summary view resolves it with getColor for the
     * day number, day label and expand notice.
     */
    private int mSignDayColor;//签到天数字体颜色
    private int mLeftArrowResId;
    private int mRightArrowResId;
    private int mExpandTextColorResId;
    /**
     * Up arrow, shown while the calendar is open; mExpandDownResId is shown while it is collapsed.
     */
    private int mExpandUpResId;
    private int mExpandDownResId;
    /**
     * Drawable for the add section's divider background.
     */
    private int mDividerBgResid;

    public int getBgDrawableId() {
        return mBgDrawableId;
    }

    public int getDividerBgResid() {
        return mDividerBgResid;
    }

    public int getExpandDownResId() {
        return mExpandDownResId;
    }

    public int getExpandTextColorResId() {
        return mExpandTextColorResId;
    }

    public int getExpandUpResId() {
        return mExpandUpResId;
    }

    public int getLeftArrowResId() {
        return mLeftArrowResId;
    }

    public int getRightArrowResId() {
        return mRightArrowResId;
    }

    public int getRuleBgDrawableId() {
        return mRuleBgDrawableId;
    }

    public int getRuleTextColorResId() {
        return mRuleTextColorResId;
    }

    public int getSignDayColor() {
        return mSignDayColor;
    }

    public int getTitleColor() {
        return mTitleColor;
    }

    public void setBgDrawableId(int bgDrawableId) {
        mBgDrawableId = bgDrawableId;
    }

    public void setDividerBgResid(int dividerBgResid) {
        mDividerBgResid = dividerBgResid;
    }

    public void setExpandDownResId(int expandDownResId) {
        mExpandDownResId = expandDownResId;
    }

    public void setExpandTextColorResId(int expandTextColorResId) {
        mExpandTextColorResId = expandTextColorResId;
    }

    public void setExpandUpResId(int expandUpResId) {
        mExpandUpResId = expandUpResId;
    }

    public void setLeftArrowResId(int leftArrowResId) {
        mLeftArrowResId = leftArrowResId;
    }

    public void setRightArrowResId(int rightArrowResId) {
        mRightArrowResId = rightArrowResId;
    }

    public void setRuleBgDrawableId(int ruleBgDrawableId) {
        mRuleBgDrawableId = ruleBgDrawableId;
    }

    public void setRuleTextColorResId(int ruleTextColorResId) {
        mRuleTextColorResId = ruleTextColorResId;
    }

    public void setSignDayColor(int signDayColor) {
        mSignDayColor = signDayColor;
    }

    public void setTitleColor(int titleColor) {
        mTitleColor = titleColor;
    }
}

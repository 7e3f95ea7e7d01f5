/*
 * Holds a list of goods entries together with styling shared by the whole list and a begin/end
 * display window in epoch milliseconds. canLoadMore() compares the list size with goodsShowNumber.
 * isTimeValid() decides whether the window covers today by reducing the current time and both
 * window ends to day starts through getTimestampsOnZero(). Both checks read state set through the
 * setters, so the bean must be filled in before either is called.
 */
package com.dorrotor.base_lib.bean;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.Calendar;
import java.util.List;

public class MicroSeaViewListBean extends BaseMicroComponentBean {

    /**
     * Moves an epoch-millisecond time to the start of its day in the device's default time zone.
     * MILLISECOND is reset too, so 10:30:15.250 becomes 00:00:00.000 of the same day. Compare
     * results only with other results of this method.
     */
    public static long getTimestampsOnZero(long timestamps) {
        // Overwritten on both the normal and the exception path, so this 0 is never returned.
        long zeroTime = 0;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamps);
            calendar.set(Calendar.HOUR_OF_DAY, 0);//控制小时
            calendar.set(Calendar.MINUTE, 0);//控制分钟
            calendar.set(Calendar.SECOND, 0);//控制秒
            calendar.set(Calendar.MILLISECOND, 0);
            zeroTime = calendar.getTimeInMillis();
        } catch (Exception e) {
            // On any exception the current time is returned as is, not rounded to a day start, so
            // it will not line up with other results of this method.
            e.printStackTrace();
            zeroTime = System.currentTimeMillis();
        }
        return zeroTime;
    }

    /**
     * Flag stored as set; canLoadMore() does not read it and works from the list size instead.
     */
    private boolean loadMore;
    private String loadMoreWordColor;
    /**
     * Threshold for canLoadMore(): with 5 entries and a value of 4 it returns true, with 4 entries
     * and 4 it returns false.
     */
    private int goodsShowNumber;
    private long beginTime;
    /**
     * A value of 0 turns off both checks in isTimeValid() that can return false, so the window
     * then always counts as valid.
     */
    private long endTime;
    private String goodsTagColor;
    private String borderColor;
    private String saveBackgroundImage;
    private String buyWordColor;
    private String buttonBackgroundImage;
    private String goodsTags;
    private String leftTopIconText;
    private String leftTopIconWordColor;
    private String leftTopIconBgImage;
    private String buyButtonText;
    private int template;
    private List<MicroSeaViewBean> list;

    public boolean canLoadMore(){
        return CollectionUtils.sizeOf(list) > goodsShowNumber;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getButtonBackgroundImage() {
        return buttonBackgroundImage;
    }

    public String getBuyButtonText() {
        return buyButtonText;
    }

    public String getBuyWordColor() {
        return buyWordColor;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getGoodsShowNumber() {
        return goodsShowNumber;
    }

    public String getGoodsTagColor() {
        return goodsTagColor;
    }

    public String getGoodsTags() {
        return goodsTags;
    }

    public String getLeftTopIconBgImage() {
        return leftTopIconBgImage;
    }

    public String getLeftTopIconText() {
        return leftTopIconText;
    }

    public String getLeftTopIconWordColor() {
        return leftTopIconWordColor;
    }

    public List<MicroSeaViewBean> getList() {
        return list;
    }


    public String getLoadMoreWordColor() {
        return loadMoreWordColor;
    }


    public String getSaveBackgroundImage() {
        return saveBackgroundImage;
    }

    public int getTemplate() {
        return template;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setButtonBackgroundImage(String buttonBackgroundImage) {
        this.buttonBackgroundImage = buttonBackgroundImage;
    }

    public void setBuyButtonText(String buyButtonText) {
        this.buyButtonText = buyButtonText;
    }

    public void setBuyWordColor(String buyWordColor) {
        this.buyWordColor = buyWordColor;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGoodsShowNumber(int goodsShowNumber) {
        this.goodsShowNumber = goodsShowNumber;
    }

    public void setGoodsTagColor(String goodsTagColor) {
        this.goodsTagColor = goodsTagColor;
    }

    public void setGoodsTags(String goodsTags) {
        this.goodsTags = goodsTags;
    }

    public void setLeftTopIconBgImage(String leftTopIconBgImage) {
        this.leftTopIconBgImage = leftTopIconBgImage;
    }

    public void setLeftTopIconText(String leftTopIconText) {
        this.leftTopIconText = leftTopIconText;
    }

    public void setLeftTopIconWordColor(String leftTopIconWordColor) {
        this.leftTopIconWordColor = leftTopIconWordColor;
    }

    public void setList(List<MicroSeaViewBean> list) {
        this.list = list;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setLoadMoreWordColor(String loadMoreWordColor) {
        this.loadMoreWordColor = loadMoreWordColor;
    }

    public void setSaveBackgroundImage(String saveBackgroundImage) {
        this.saveBackgroundImage = saveBackgroundImage;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    /**
     * 判断显示时间合法性
     */
    public boolean isTimeValid(){
        // Starts true and becomes start day <= today; only the second check reads it.
        boolean isNotOver = true;
        try {
            long todayTime = getTimestampsOnZero(System.currentTimeMillis());

            long microStartTime = getBeginTime();

            long microEndTime = getEndTime();

            long microStartDayZeroTs = getTimestampsOnZero(microStartTime);
            // Example: an end time of 18:00 on day 3 gives day 3's midnight; plus one day is day
            // 4's midnight, so the first check passes through day 4 and fails from day 5 on.
            long microEndDayZeroTs = getTimestampsOnZero(microEndTime);
            // Example: a start at noon on day 3 checked on day 2 gives a start day after today, so
            // isNotOver becomes false.
            isNotOver = microStartDayZeroTs <= todayTime;

            // False once today's day start is more than one full day (24*3600*1000 ms) past the
            // end day's start. The end time must be non-zero for this check to apply.
            if (microEndTime != 0 && (microEndDayZeroTs + 24*3600*1000L) < getTimestampsOnZero(System.currentTimeMillis()))
                return false;

            // A start day later than today fails only through this check, and it is skipped when
            // the end time is 0.
            if (microEndTime != 0 && !isNotOver)
                return false;

        } catch (Exception e) {
            // Exceptions are only printed; the method then falls through and still returns true.
            e.printStackTrace();
        }

        // Reached when neither check failed, so a start day not after today and an end day at most
        // one day behind today count as valid.
        return true;
    }
}

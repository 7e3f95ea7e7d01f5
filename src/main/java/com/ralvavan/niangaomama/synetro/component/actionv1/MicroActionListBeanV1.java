/*
 * Holds a component's configuration: the shared load-more fields plus colors, a date range, ids
 * and a price display mode. isTimeValid compares the day-start timestamps of today, startDate and
 * endDate to decide whether the campaign window is open. The integer isShowLinePrice drives the
 * three PriceDisplayConfig answers: 1 means line price, 2 member price, 3 group-buy price, and any
 * other value none of them.
 */
package com.ralvavan.niangaomama.synetro.component.actionv1;

import android.text.TextUtils;

import androidx.annotation.Keep;

import app.garrorex.PriceDisplayConfig;

import com.dorrotor.base_lib.synetro.BaseMicroActionListLoadMoreBean;
import com.dorrotor.base_lib.utils.TimeUtils;

import java.util.Calendar;

@Keep
public class MicroActionListBeanV1 extends BaseMicroActionListLoadMoreBean implements PriceDisplayConfig {

    private String borderButtonColor;

    private String buttonColor;

    private String endDate;

    private String ids;

    private int isShowLinePrice;

    private String notifyUrl;

    private String showSeg;

    private String startDate;

    private String startWeekDay;

    /**
     * 是否在活动时间
     *
     * @return true 在，false 否
     */
    public boolean isTimeValid() {
        // Returns false only when an end date is set and either that day plus one day (86,400,000
        // ms) is before today's start, or the start day is after today. For example, with an end
        // on the 10th and today the 12th, 10th + 1 = 11th < 12th, so false; on the 11th it is
        // still valid. With no end date, or if anything throws, the result is true.
        try {
            long currentVal = getTimestampsOnZero(System.currentTimeMillis());
            long startVal = getTimestampsOnZero(getStartDate());
            long endVal = 0;
            // An empty end date, or one containing "NaN", counts as no end date and leaves endVal
            // at 0.
            if (!TextUtils.isEmpty(getEndDate()) && !getEndDate().contains("NaN")) {
                endVal = getTimestampsOnZero(getEndDate());
            }
            boolean startBool = startVal <= currentVal;
            if (endVal != 0 && endVal + 86400000 < getTimestampsOnZero(System.currentTimeMillis())) {
                return false;
            }

            if (endVal != 0 && !startBool) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Parses the string and truncates it to the start of its day. On any exception it prints the
     * trace and returns the current time.
     */
    public static long getTimestampsOnZero(String startDate) {
        try {
            return getTimestampsOnZero(TimeUtils.parseDateTimeOrZero(startDate));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis();

    }

    /**
     * Sets hour, minute and second to zero in the default time zone; any exception yields the
     * current time.
     */
    public static long getTimestampsOnZero(long currentTimeMillis) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(currentTimeMillis);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            return cal.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return System.currentTimeMillis();
    }

    public String getBorderButtonColor() {
        return borderButtonColor;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getIds() {
        return ids;
    }

    public int getIsShowLinePrice() {
        return isShowLinePrice;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getShowSeg() {
        return showSeg;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartWeekDay() {
        return startWeekDay;
    }

    public void setBorderButtonColor(String borderButtonColor) {
        this.borderButtonColor = borderButtonColor;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setIsShowLinePrice(int isShowLinePrice) {
        this.isShowLinePrice = isShowLinePrice;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setShowSeg(String showSeg) {
        this.showSeg = showSeg;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartWeekDay(String startWeekDay) {
        this.startWeekDay = startWeekDay;
    }

    // 划线价、会员价展示规则判断
    @Override
    public boolean showLinePriceBoolean() {
        // Values 1, 2 and 3 exclude each other, so at most one of these three answers is true.
        return isShowLinePrice == 1;
    }

    @Override
    public boolean showMemberPriceBoolean() {
        return isShowLinePrice == 2;
    }

    @Override
    public boolean showGroupBuyPriceBoolean() {
        return isShowLinePrice == 3;
    }
}

/*
 * Holds a calendar day as year, 1-based month and day, with Chinese and dotted text forms and a
 * sortable number.
 */
package com.dorrotor.niangaomama.learn.sign.widget.sign.bean;

import androidx.annotation.Keep;

import java.util.Calendar;

@Keep
public class DayBean {
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * Reads the fields in the device's default time zone; Calendar months start at 0, hence the
     * +1.
     */
    public DayBean(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        this.mYear = calendar.get(Calendar.YEAR);
        this.mMonth = calendar.get(Calendar.MONTH) + 1;
        this.mDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Leaves all three fields 0 until the setters run.
     */
    public DayBean() {

    }

    public String getCNDataString(){
        return mYear + "年" + mMonth + "月" + mDay + "日";
    }

    public String getCNSimpleDataString(){
        return mYear + "年" + mMonth + "月";
    }

    public String getDateString(){
        return mYear + "." + mMonth + "." + mDay;
    }

    public int getDay() {
        return mDay;
    }

    public int getMonth() {
        return mMonth;
    }

    /**
     * Packs the day as year×10000 + month×100 + day, so a larger value is a later day; month 3,
     * day 5 adds 305.
     */
    public int getValue(){
        return mYear * 100 * 100 + mMonth * 100 + mDay;
    }

    public int getYear() {
        return mYear;
    }

    public void setDay(int day) {
        mDay = day;
    }

    public void setMonth(int month) {
        mMonth = month;
    }

    public void setYear(int year) {
        mYear = year;
    }
}

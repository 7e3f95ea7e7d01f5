package com.dorrotor.base_lib.net.res.parentingneed;

import androidx.annotation.Keep;

@Keep
public class DataSubItem {
    private String date;
    private long postId;
    private String title;
    private String category;
    private String image;
    private String ageDesc;
    private int accessNum;
    private String phaseCode;
    private int year;
    private int monthWeek;
    private int day;

    public String getDate() {
        return date;
    }

    public long getPostId() {
        return postId;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getImage() {
        return image;
    }

    public String getAgeDesc() {
        return ageDesc;
    }

    public int getAccessNum() {
        return accessNum;
    }

    public String getPhaseCode() {
        return phaseCode;
    }

    public int getYear() {
        return year;
    }

    public int getMonthWeek() {
        return monthWeek;
    }

    public int getDay() {
        return day;
    }
}

/*
 * Read-only post summary with a String date, separate int year, monthWeek and day, a title, a list
 * of categories, an image, age text, an access count and a phase code.
 */
package com.dorrotor.base_lib.net.res.parentingneed;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DataSubItem {
    /**
     * The String date and the three int fields year, monthWeek and day are independent; nothing
     * here keeps them in step.
     */
    private String date;
    private long postId;
    private String title;
    private List<String> category;
    private String image;
    private String ageDesc;
    /**
     * A long, unlike the int fields; every number here reads as zero when absent.
     */
    private long accessNum;
    private int phaseCode;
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

    public List<String> getCategory() {
        return category;
    }

    public String getImage() {
        return image;
    }

    public String getAgeDesc() {
        return ageDesc;
    }

    public long getAccessNum() {
        return accessNum;
    }

    public int getPhaseCode() {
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

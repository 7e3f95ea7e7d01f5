/*
 * Holds a year, a month and an int type code, each set by its setter and 0 until then.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class CalendarReq {
    private int year;
    /**
     * The month is stored as given with no range check, so getMonth returns 0 or 13 unchanged.
     */
    private int month;
    private int type;

    public CalendarReq() {
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

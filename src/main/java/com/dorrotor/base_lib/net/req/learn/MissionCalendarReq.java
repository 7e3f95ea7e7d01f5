/*
 * Holds a month and a year fixed at construction, plus a type code and a subscription id that are
 * set later through setters.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class MissionCalendarReq {
    private int type;
    private long subscriptionId;
    private int month;
    private int year;

    public MissionCalendarReq() {
    }

    /**
     * Takes month before year, the reverse of the field order; swapped arguments still compile but
     * put each value into the other field, so (3, 2024) stores month 3 and year 2024, while (2024,
     * 3) stores month 2024.
     */
    public MissionCalendarReq(int month, int year) {
        this.month = month;
        this.year = year;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(long subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}

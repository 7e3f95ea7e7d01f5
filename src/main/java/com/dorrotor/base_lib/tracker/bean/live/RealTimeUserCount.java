/*
 * A Gson bean for live-stream real-time user count tracking. It holds six String fields, and each
 * one is mapped by @SerializedName to a fixed JSON key.
 */
package com.dorrotor.base_lib.tracker.bean.live;

import com.google.gson.annotations.SerializedName;

public class RealTimeUserCount {
    @SerializedName("business_line")
    private String business;

    @SerializedName("activity_name")
    private String actName;

    /**
     * The JSON keys mix upper and lower case, for example Streamer_name beside business_line. Gson
     * matches keys exactly, so changing the case changes the output field.
     */
    @SerializedName("Streamer_name")
    private String liveName;

    @SerializedName("LiveStudio_id")
    private String liveId;

    @SerializedName("RealTimeUser")
    private String realTimeUser;

    /**
     * The field is named CountTime with a capital letter, but it is still written under the JSON
     * key Count_time. setCountTime assigns it without using this.
     */
    @SerializedName("Count_time")
    private String CountTime;

    /**
     * An explicit no-argument constructor, which Gson can use when it builds the object from JSON.
     */
    public RealTimeUserCount() {
    }


    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getRealTimeUser() {
        return realTimeUser;
    }

    public void setRealTimeUser(String realTimeUser) {
        this.realTimeUser = realTimeUser;
    }

    public String getCountTime() {
        return CountTime;
    }

    public void setCountTime(String countTime) {
        CountTime = countTime;
    }

    @Override
    public String toString() {
        // Fields that were never set print as null. CountTime is the only value printed without
        // quotes.
        return "RealTimeUserCount{" +
                "business='" + business + '\'' +
                ", actName='" + actName + '\'' +
                ", liveName='" + liveName + '\'' +
                ", liveId='" + liveId + '\'' +
                ", realTimeUser='" + realTimeUser + '\'' +
                ", CountTime=" + CountTime +
                '}';
    }
}

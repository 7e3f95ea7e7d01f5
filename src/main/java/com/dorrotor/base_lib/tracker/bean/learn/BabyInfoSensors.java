/*
 * Holds the user id and the baby's age and name as strings for one tracking event, each null until
 * set.
 */
package com.dorrotor.base_lib.tracker.bean.learn;

/**
 * 早教邀请家人埋点（用户与宝宝信息）。
 */
public class BabyInfoSensors {

    private String userid;
    /**
     * A string, so whoever fills it decides how the age is formatted.
     */
    private String baby_age;
    private String baby_name;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getBaby_age() {
        return baby_age;
    }

    public void setBaby_age(String baby_age) {
        this.baby_age = baby_age;
    }

    public String getBaby_name() {
        return baby_name;
    }

    public void setBaby_name(String baby_name) {
        this.baby_name = baby_name;
    }
}

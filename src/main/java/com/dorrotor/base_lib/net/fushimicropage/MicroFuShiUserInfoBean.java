/*
 * Holds profile values for one user and baby: a birthday, a sex id, an age description, a baby id
 * and name, and a user id. Each value sits behind a plain getter and setter, and nothing is
 * derived.
 */
package com.dorrotor.base_lib.net.fushimicropage;

import androidx.annotation.Keep;

@Keep
public class MicroFuShiUserInfoBean {

    /**
     * birthDay is a bare long and ageDesc a separate string; neither is computed from the other
     * here, so setting one leaves the other unchanged.
     */
    private long birthDay;
    /**
     * 性别id
     */
    private long sexId;
    /**
     * 年龄描述
     */
    private String ageDesc;

    /**
     *  宝宝id
     */
    private long babyId;
    /**
     * 宝宝名字
     */
    private String babyName;

    private long userId;

    public String getAgeDesc() {
        return ageDesc;
    }

    public long getBabyId() {
        return babyId;
    }

    public String getBabyName() {
        return babyName;
    }

    public long getBirthDay() {
        return birthDay;
    }

    public long getSexId() {
        return sexId;
    }

    public long getUserId() {
        return userId;
    }

    public void setAgeDesc(String ageDesc) {
        this.ageDesc = ageDesc;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public void setBirthDay(long birthDay) {
        this.birthDay = birthDay;
    }

    public void setSexId(long sexId) {
        this.sexId = sexId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

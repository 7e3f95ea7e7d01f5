/*
 * A plain record of a user and a baby profile, holding display strings, two ids, a birth time
 * value and two int codes, each with a getter and setter and no checks.
 */
package com.dorrotor.base_lib.net.res.dalverix;

import androidx.annotation.Keep;

@Keep
public class FuShiUserInfo {
    private String ageDesc;
    private String avatar;
    /**
     * babyId, and userId below, are primitive longs, so they read as 0 when never set.
     */
    private long babyId;
    private String babyName;
    /**
     * A plain long, and no unit or range check is applied to it.
     */
    private long birthDay;
    /**
     * phase and sexId are raw ints with no range check, and an unset value reads as 0, the same as
     * a 0 passed to the setter.
     */
    private int phase;
    private int sexId;
    private String tips;
    private long userId;

    public String getAgeDesc() {
        return ageDesc;
    }

    public void setAgeDesc(String ageDesc) {
        this.ageDesc = ageDesc;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getBabyId() {
        return babyId;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public long getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(long birthDay) {
        this.birthDay = birthDay;
    }

    public int getPhase() {
        return phase;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public int getSexId() {
        return sexId;
    }

    public void setSexId(int sexId) {
        this.sexId = sexId;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

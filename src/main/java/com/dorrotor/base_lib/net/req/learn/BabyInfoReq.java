/*
 * Mutable holder for a baby's id, name and birthday, each filled in by its setter after the no-arg
 * constructor.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class BabyInfoReq {
    private long babyId;
    private String babyName;
    /**
     * The birthday is kept as a plain String; it is neither parsed nor format-checked here.
     */
    private String babyBirthday;

    public BabyInfoReq() {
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

    public String getBabyBirthday() {
        return babyBirthday;
    }

    public void setBabyBirthday(String babyBirthday) {
        this.babyBirthday = babyBirthday;
    }
}

/*
 * Carries the fields for adding or editing a baby profile. There are two ways to fill it: the
 * empty constructor followed by setters, or one of two constructors that each set a different
 * subset of fields. Any field a constructor leaves out keeps the Java default, which is null for
 * references, 0 for phase and sexId, and false for setDefaultBaby.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class AddBabyInfoReqParams {
    /**
     * Typed as Object, so a value of any kind can be stored here; the five-argument constructor
     * leaves it null.
     */
    private Object babyId;

    private Long userId;

    private String babyName;

    private String dueDate;

    private String babyBirthday;

    private int phase;

    private int sexId;

    private String babyDp;

    /**
     * Neither argument constructor sets this, so it becomes true only after
     * setSetDefaultBaby(true).
     */
    private boolean setDefaultBaby;

    public AddBabyInfoReqParams() {
    }

    public String getBabyBirthday() {
        return babyBirthday;
    }

    public String getBabyDp() {
        return babyDp;
    }

    public Object getBabyId() {
        return babyId;
    }

    public String getBabyName() {
        return babyName;
    }

    public String getDueDate() {
        return dueDate;
    }

    public int getPhase() {
        return phase;
    }

    /**
     * Named getSetDefaultBaby rather than isSetDefaultBaby, which matches the setter name
     * setSetDefaultBaby.
     */
    public boolean getSetDefaultBaby() {
        return setDefaultBaby;
    }

    public int getSexId() {
        return sexId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setBabyBirthday(String babyBirthday) {
        this.babyBirthday = babyBirthday;
    }

    public void setBabyDp(String babyDp) {
        this.babyDp = babyDp;
    }

    public void setBabyId(Object babyId) {
        this.babyId = babyId;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public void setSetDefaultBaby(boolean setDefaultBaby) {
        this.setDefaultBaby = setDefaultBaby;
    }

    public void setSexId(int sexId) {
        this.sexId = sexId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Fills only birthday, sex, phase, user and name; babyId, dueDate and babyDp stay null.
     */
    public AddBabyInfoReqParams(String babyBirthday, int sexId, int phase, Long userId, String babyName) {
        this.babyBirthday = babyBirthday;
        this.sexId = sexId;
        this.phase = phase;
        this.userId = userId;
        this.babyName = babyName;
    }

    /**
     * Sets every field except setDefaultBaby, which stays false.
     */
    public AddBabyInfoReqParams(Object babyId, Long userId, String babyName, String dueDate, String babyBirthday, int phase, int sexId, String babyDp) {
        this.babyId = babyId;
        this.userId = userId;
        this.babyName = babyName;
        this.dueDate = dueDate;
        this.babyBirthday = babyBirthday;
        this.phase = phase;
        this.sexId = sexId;
        this.babyDp = babyDp;
    }
}

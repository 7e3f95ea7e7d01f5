/*
 * Holds a baby's profile for a merge request: head image, name, birth status, birthday, due date,
 * phase type and sex. The class and every accessor are final, so it cannot be subclassed or have
 * its accessors overridden.
 */
package com.dorrotor.base_lib.net.req.birthstatus;

import androidx.annotation.Keep;

@Keep
public final class MergeBabyReq {
    private String babyHead;
    private String babyName;
    /**
     * The int fields birthStatus, phaseType and sexId are primitives, so unset ones read as 0 and
     * cannot be told apart from an explicit 0.
     */
    private int birthStatus;
    private String birthday;
    private String dueDate;
    private int phaseType;
    private int sexId;

    public final String getBabyHead() {
        return babyHead;
    }

    public final String getBabyName() {
        return babyName;
    }

    public final int getBirthStatus() {
        return birthStatus;
    }

    public final String getBirthday() {
        return birthday;
    }

    public final String getDueDate() {
        return dueDate;
    }

    public final int getPhaseType() {
        return phaseType;
    }

    public final int getSexId() {
        return sexId;
    }

    public final void setBabyHead(String babyHead) {
        this.babyHead = babyHead;
    }

    public final void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public final void setBirthStatus(int birthStatus) {
        this.birthStatus = birthStatus;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public final void setPhaseType(int phaseType) {
        this.phaseType = phaseType;
    }

    public final void setSexId(int sexId) {
        this.sexId = sexId;
    }
}

/*
 * Holds a baby's phase and one date for a baby-age description request. The static factory fills
 * it from the baby info held in the application's shared user data.
 */
package com.dorrotor.base_lib.net.req.birthstatus;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.net.myBean.BabyInfo;

@Keep
public class GetBabyAgeDescReq {

    private Integer babyPhase;
    private String birthday;
    private String dueDate;

    public Integer getBabyPhase() {
        return babyPhase;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setBabyPhase(Integer babyPhase) {
        this.babyPhase = babyPhase;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * Reads the current baby info from the application-wide LiveData and returns null when there
     * is nothing to ask for: no value, id -999, or a baby that is not a guest. Callers must handle
     * null.
     */
    public static GetBabyAgeDescReq getMicroMainHomeHeaderReq() {
        BabyInfo babyInfo = BaseApplication.getInstance().getUserLiveData().getBabyInfoLiveData().getValue();
        if (babyInfo == null) {
            return null;
        }
        if (babyInfo.getBabyId() == -999) {
            return null;
        }

        BabyInfo currentBabyInfo = babyInfo;

        // Only guest babies produce a request; any other baby returns null.
        if (!currentBabyInfo.isGuest()) {
            return null;
        }

        GetBabyAgeDescReq mainHomeHeaderReq = new GetBabyAgeDescReq();

        // Phase 1 sends the birthday; any other phase, e.g. 2, sends the due date with babyPhase
        // 0, leaving the unused date null.
        if (currentBabyInfo.getPhase() == 1) {
            // 已出生
            mainHomeHeaderReq.setBirthday(currentBabyInfo.getBabyBirthday());
            mainHomeHeaderReq.setBabyPhase(1);
        } else {
            // 未出生
            mainHomeHeaderReq.setDueDate(currentBabyInfo.getDueDate());
            mainHomeHeaderReq.setBabyPhase(0);
        }

        return mainHomeHeaderReq;
    }
}

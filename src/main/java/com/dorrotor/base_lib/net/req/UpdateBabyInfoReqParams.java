/*
 * Collects the fields of a baby profile update: ids, birthday, avatar, name, sex, due date and
 * phase. No constructor is declared, so a caller starts from the implicit empty one and sets only
 * what it needs. The ids and strings stay null when unset, but sexId and phase are ints that read
 * 0, so a value never set cannot be told apart from 0.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class UpdateBabyInfoReqParams {

    // 宝宝ID
    private Long babyId;

    // 当前用户ID
    private Long userId;

    // 宝宝生日
    private String babyBirthday;

    // 宝宝头像
    private String babyDp;

    // 宝宝名称
    private String babyName;

    // 宝宝性别
    private int sexId;

    // 预产期
    private String dueDate;

    // 宝宝阶段
    private int phase;

    public String getBabyBirthday() {
        return babyBirthday;
    }

    public String getBabyDp() {
        return babyDp;
    }

    public Long getBabyId() {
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

    public int getSexId() {
        return sexId;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * Stored as a plain string with no format check; the same holds for dueDate.
     */
    public void setBabyBirthday(String babyBirthday) {
        this.babyBirthday = babyBirthday;
    }

    public void setBabyDp(String babyDp) {
        this.babyDp = babyDp;
    }

    public void setBabyId(Long babyId) {
        this.babyId = babyId;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * No range check is made, so any int is kept as given; the same holds for setSexId.
     */
    public void setPhase(int phase) {
        this.phase = phase;
    }

    public void setSexId(int sexId) {
        this.sexId = sexId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}

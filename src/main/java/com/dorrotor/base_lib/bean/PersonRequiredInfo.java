/*
 * Two independent flags with plain accessors. Both read false until set, so an unfilled instance
 * reports that neither phone binding nor baby info is needed.
 */
package com.dorrotor.base_lib.bean;

/**
 * 登录后必填信息检查结果。
 */
public class PersonRequiredInfo {

    private boolean needBindPhone;
    private boolean needBabyInfo;

    public boolean isNeedBindPhone() {
        return needBindPhone;
    }

    public void setNeedBindPhone(boolean needBindPhone) {
        this.needBindPhone = needBindPhone;
    }

    public boolean isNeedBabyInfo() {
        return needBabyInfo;
    }

    public void setNeedBabyInfo(boolean needBabyInfo) {
        this.needBabyInfo = needBabyInfo;
    }
}

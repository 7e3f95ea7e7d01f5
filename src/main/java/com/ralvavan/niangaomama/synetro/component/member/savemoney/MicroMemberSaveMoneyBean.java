/*
 * Plain data holder for a begin time, an end time and three MicroMemberSaveMoneyItemConfig
 * entries, which are read and written only through the getters and setters below. @Keep tells code
 * shrinkers such as R8 to leave the class and its members in place and unrenamed. Nothing here
 * checks that the end time follows the begin time.
 */
package com.ralvavan.niangaomama.synetro.component.member.savemoney;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;

@Keep
public final class MicroMemberSaveMoneyBean extends BaseMicroComponentBean {
    private long beginTime;
    private long endTime;
    /**
     * Its accessors are isMember() and setMember(...), unlike the get/set pairs of the other two
     * configs.
     */
    private MicroMemberSaveMoneyItemConfig isMember;
    private MicroMemberSaveMoneyItemConfig expiredMember;
    private MicroMemberSaveMoneyItemConfig unMember;

    public final long getBeginTime() {
        return beginTime;
    }

    public final long getEndTime() {
        return endTime;
    }

    public final MicroMemberSaveMoneyItemConfig getExpiredMember() {
        return expiredMember;
    }

    public final MicroMemberSaveMoneyItemConfig getUnMember() {
        return unMember;
    }

    public final MicroMemberSaveMoneyItemConfig isMember() {
        return isMember;
    }

    public final void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setExpiredMember(MicroMemberSaveMoneyItemConfig microMemberSaveMoneyItemConfig) {
        expiredMember = microMemberSaveMoneyItemConfig;
    }

    public final void setMember(MicroMemberSaveMoneyItemConfig microMemberSaveMoneyItemConfig) {
        isMember = microMemberSaveMoneyItemConfig;
    }

    public final void setUnMember(MicroMemberSaveMoneyItemConfig microMemberSaveMoneyItemConfig) {
        unMember = microMemberSaveMoneyItemConfig;
    }
}

/*
 * Groups a day count, a list of MicroFuShiFoodTimeBean entries and one MicroFuShiUserInfoBean;
 * dayNum starts at 0 and the other two at null until set.
 */
package com.dorrotor.base_lib.net.fushimicropage;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MicroFuShiDataBean {

    private int dayNum;
    private List<MicroFuShiFoodTimeBean> detailList;
    private MicroFuShiUserInfoBean userInfo;

    public int getDayNum() {
        return dayNum;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public List<MicroFuShiFoodTimeBean> getDetailList() {
        return detailList;
    }

    public MicroFuShiUserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public void setDetailList(List<MicroFuShiFoodTimeBean> detailList) {
        this.detailList = detailList;
    }

    public void setUserInfo(MicroFuShiUserInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}

/*
 * One barrage entry of three strings, stored without parsing.
 */
package com.dorrotor.base_lib.bean;

/**
 * 弹幕条目（头像、昵称、几分钟前）。
 */
public class BarrageListItemBean {

    private String head;
    private String nickName;
    /**
     * createTime is kept as the text received, so any formatting or ordering by time happens
     * elsewhere.
     */
    private String createTime;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}

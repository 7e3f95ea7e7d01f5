/*
 * Event reporting a profile change: refreshIndex names which field changed (1 introduction, 2
 * nickname), and the new introduction or nickname text is carried through setters.
 */
package com.dorrotor.base_lib.event.person;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PersonInfoChangedEvent {


    public static final int INTRODUCTION = 1;
    public static final int NICKNAME = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PersonInfoChangedEnum {
    }

    private String introduction;
    private String nickName;
    private int refreshIndex;

    /**
     * Leaves refreshIndex at 0, which matches neither constant.
     */
    public PersonInfoChangedEvent() {
    }

    public PersonInfoChangedEvent(@PersonInfoChangedEnum int index) {
        this.refreshIndex = index;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * There is no setter, so the index can only be given through the constructor.
     */
    public int getRefreshIndex() {
        return refreshIndex;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}

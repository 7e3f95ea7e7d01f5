/*
 * An event is identified either by a string action or by an integer code, and it carries a Bundle
 * as payload. Each constructor sets only one of the two identifiers and leaves the other null.
 */
package com.dorrotor.base_lib.event.actions;

import android.os.Bundle;

/**
 * 事件定义者请务必使用getAction
 */
public class Event {
    /**
     * 事件类型
     * AccountEvents.EVENT_LOGIN_SUCCESS
     */
    private String mAction;

    /**
     * 事件码
     * 定义事件码时，不要重复
     */
    private Integer mActionCode = null;

    /**
     * 可携带对象，用于事件绑定数据
     */
    private Bundle mBundle = new Bundle();

    /**
     * @param eventCode 事件码
     */
    public Event(Integer eventCode) {
        // An event built from a code has a null action, so getAction returns null for it.
        mActionCode = eventCode;
    }
    public Event(String action) {
        mAction = action;
    }

    /**
     * Replaces the default empty bundle. Passing null makes getBundle return null.
     */
    public Event(String action, Bundle mBundle) {
        mAction = action;
        this.mBundle = mBundle;
    }

    public String getAction() {
        return mAction;
    }

    /**
     * Returns null for events built from a string action.
     */
    public Integer getActionCode(){
        return mActionCode;
    }

    public void setAction(String action) {
        mAction = action;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public void setBundle(Bundle bundle) {
        mBundle = bundle;
    }
}

/*
 * Carries a course symbol and a flag telling whether that course was subscribed or unsubscribed;
 * both are set by the constructor and stay mutable through setters.
 */
package com.dorrotor.base_lib.event.freecourse;

/**
 * 免费课订阅事件
 */
public class FreeCourseSubscribeEvent {
    private String courseSymbol;
    private boolean isSubscribe;

    public FreeCourseSubscribeEvent(String courseSymbol, boolean isSubscribe) {
        this.courseSymbol = courseSymbol;
        this.isSubscribe = isSubscribe;
    }

    public String getCourseSymbol() {
        return courseSymbol;
    }

    public void setCourseSymbol(String courseSymbol) {
        this.courseSymbol = courseSymbol;
    }

    public boolean isSubscribe() {
        return isSubscribe;
    }

    public void setSubscribe(boolean subscribe) {
        isSubscribe = subscribe;
    }
}

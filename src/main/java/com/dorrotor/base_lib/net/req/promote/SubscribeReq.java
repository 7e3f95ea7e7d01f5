/*
 * Holds a courseSymbol and a boolean operate whose names match the keys in the JSON example in the
 * class comment. operate starts false and courseSymbol null until set.
 */
package com.dorrotor.base_lib.net.req.promote;

import androidx.annotation.Keep;

/**
 * {
 * "courseSymbol": "nico60Sprout" ,
 * "operate": true  //订阅true或者取消订阅false
 * }
 */
@Keep
public class SubscribeReq {
    private String courseSymbol;
    private boolean operate;
    public String getCourseSymbol() {
        return courseSymbol;
    }
    public boolean isOperate() {
        return operate;
    }
    public void setCourseSymbol(String courseSymbol) {
        this.courseSymbol = courseSymbol;
    }
    public void setOperate(boolean operate) {
        this.operate = operate;
    }
}

/*
 * Serializable pair of a course id and a business symbol; the public fields and the getters and
 * setters reach the same state, and the no-argument constructor leaves courseId at 0 and bizSymbol
 * null.
 */
package com.dorrotor.base_lib.net.alnefen;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SeriesBabyBean implements Serializable {
    public SeriesBabyBean() {

    }

    public SeriesBabyBean(long courseId,String bizSymbol){
        this.courseId = courseId;
        this.bizSymbol = bizSymbol;
    }

    public long courseId;
    public String bizSymbol;

    public String getBizSymbol() {
        return bizSymbol;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setBizSymbol(String bizSymbol) {
        this.bizSymbol = bizSymbol;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }
}

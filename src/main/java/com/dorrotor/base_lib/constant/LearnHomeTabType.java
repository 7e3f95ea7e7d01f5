/*
 * Defines the three learning-home tab types and their Chinese labels for viewing the intro, the
 * course and the records.
 */
package com.dorrotor.base_lib.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LearnHomeTabType {

    public static final int INTRO = 1;
    public static final int COURSE = 2;
    public static final int SIGN = 3;

    public static String format(int type) {
        switch (type) {
            case INTRO:
                return "查看介绍";
            case COURSE:
                return "查看课程";
            case SIGN:
                return "查看记录";
        }
        // Values outside 1–3 return an empty string rather than null.
        return "";
    }

    @IntDef({
            INTRO,
            COURSE,
            SIGN,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabType {
    }

}

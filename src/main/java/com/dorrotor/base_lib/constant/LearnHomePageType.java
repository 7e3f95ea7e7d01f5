/*
 * Defines the two learning-home page types, audition and formal, and turns each into its Chinese
 * display label.
 */
package com.dorrotor.base_lib.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LearnHomePageType {

    public static final int AUDITION = 1; // 试听
    public static final int FORMAL = 2; // 正式

    public static String format(int type) {
        switch (type) {
            case AUDITION:
                return "试听";
            case FORMAL:
                return "正式";
        }
        // Any value other than 1 or 2 yields an empty string, not null.
        return "";
    }

    @IntDef({
            AUDITION,
            FORMAL,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageType {
    }

}

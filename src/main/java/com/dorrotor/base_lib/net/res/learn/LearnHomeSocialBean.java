/*
 * Holds a social activity's title and subtitle as read-only strings, each null when absent.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

@Keep
public class LearnHomeSocialBean {
    private String activityTitle;
    private String activitySubTitle;

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getActivitySubTitle() {
        return activitySubTitle;
    }
}

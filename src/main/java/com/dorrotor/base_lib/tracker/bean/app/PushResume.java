/*
 * A kept holder for one push title string, readable through the public field or through the
 * getter.
 */
package com.dorrotor.base_lib.tracker.bean.app;

import androidx.annotation.Keep;

@Keep
public class PushResume {

    public String  push_title;

    public String getPush_title() {
        return push_title;
    }

    public void setPush_title(String push_title) {
        this.push_title = push_title;
    }
}

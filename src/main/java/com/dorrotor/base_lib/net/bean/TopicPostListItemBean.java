/*
 * A topic post list item that exposes only its introduction text.
 */
package com.dorrotor.base_lib.net.bean;

import androidx.annotation.Keep;

@Keep
public class TopicPostListItemBean {
    private String introduction;

    public String getIntroduction() {
        return introduction;
    }
}

/*
 * One calendar entry with a title, an image and a long id, used inside MicroFuShiFoodTimeBean
 * lists.
 */
package com.dorrotor.base_lib.net.fushimicropage;

import androidx.annotation.Keep;

@Keep
public class MicroFuShiCalendarItemBean {
    private String title;
    private String image;
    private long id;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public long getId() {
        return id;
    }
}

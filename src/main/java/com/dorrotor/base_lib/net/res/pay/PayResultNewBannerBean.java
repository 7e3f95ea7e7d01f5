/*
 * Read-only banner: an image string and a link string, both null until filled.
 */
package com.dorrotor.base_lib.net.res.pay;

import androidx.annotation.Keep;

@Keep
public class PayResultNewBannerBean {
    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}

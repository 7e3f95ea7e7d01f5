/*
 * A kept data holder for an ad event: the ad id and link come in through the constructor, and the
 * two splash strings are set later through setters. Public fields and getter/setter pairs read and
 * write the same values.
 */
package com.dorrotor.base_lib.tracker.bean.app;

import androidx.annotation.Keep;

@Keep
public class AdBean {

    public long   ad_id;
    public String ad_link;

    public String splash_reasons;
    public String splash_type;

    /**
     * The splash fields stay null until their own setters run.
     */
    public AdBean(long adId, String adLink) {
        ad_id = adId;
        ad_link = adLink;
    }

    public long getAd_id() {
        return ad_id;
    }

    public String getAd_link() {
        return ad_link;
    }

    public String getSplash_reasons() {
        return splash_reasons;
    }

    public String getSplash_type() {
        return splash_type;
    }

    public void setAd_id(long ad_id) {
        this.ad_id = ad_id;
    }

    public void setAd_link(String ad_link) {
        this.ad_link = ad_link;
    }

    public void setSplash_reasons(String splash_reasons) {
        this.splash_reasons = splash_reasons;
    }

    public void setSplash_type(String splash_type) {
        this.splash_type = splash_type;
    }
}

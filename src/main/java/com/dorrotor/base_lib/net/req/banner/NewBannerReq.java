package com.dorrotor.base_lib.net.req.banner;

import androidx.annotation.Keep;

/**
 * Asks for the new-style banners of one page; show says whether the new-user banner may show.
 */
@Keep
public class NewBannerReq {

    /** The page key of the pay result page. */
    public static final String PAY_RESULT = "PAY_RESULT";

    private String key;
    private int show;

    public NewBannerReq() {
    }

    public NewBannerReq(String key, int show) {
        this.key = key;
        this.show = show;
    }

    /** The request for the pay result page's banners. */
    public static NewBannerReq payResult(int show) {
        return new NewBannerReq(PAY_RESULT, show);
    }

    public String getKey() {
        return key;
    }

    public int getShow() {
        return show;
    }
}

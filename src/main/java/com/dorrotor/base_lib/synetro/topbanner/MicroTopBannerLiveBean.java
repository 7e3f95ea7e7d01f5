/*
 * A top-banner item that is either a live stream or a plain link. It builds its URL to match and
 * can convert itself into a MicroImageBean, so the link can be handled like an image item.
 */
package com.dorrotor.base_lib.synetro.topbanner;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.MicroImageBean;
import com.dorrotor.base_lib.synetro.MicroLiveBean;

import app.config.ApiUrls;

@Keep
public final class MicroTopBannerLiveBean extends MicroLiveBean {
    private String linkTitle;
    private String data;
    private String wxappLink;
    private String wxappId;

    private String type;

    /**
     * A live entry takes priority: when hasLive() is true the URL is baseUrl() +
     * "live/detail?liveId=" + the id. Otherwise data is returned when hasLink() holds, and "" in
     * every other case. When only wxappLink is set, hasLink() is true but data is null, so the
     * result is still "".
     */
    @Override
    public String buildUrl() {
        String link ;
        if (this.hasLive()) {
            link = ApiUrls.baseUrl() + "live/detail?liveId=" + getLiveId();
        } else {
            link = this.hasLink() ? data != null ? data : "" : "";
        }

        return link;
    }

    public final String getData() {
        return this.data;
    }

    public final String getLinkTitle() {
        return this.linkTitle;
    }

    public final String getType() {
        return this.type;
    }

    public final String getWxappId() {
        return this.wxappId;
    }

    public final String getWxappLink() {
        return this.wxappLink;
    }

    public final boolean hasLink() {
        // The non-short-circuit | evaluates both sides, which gives the same result as || for
        // these two booleans.
        return (!TextUtils.isEmpty(this.data) | !TextUtils.isEmpty(this.wxappLink));
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setWxappId(String wxappId) {
        this.wxappId = wxappId;
    }

    public final void setWxappLink(String wxappLink) {
        this.wxappLink = wxappLink;
    }

    public final MicroImageBean toMicroImageBean() {
        MicroImageBean bean = new MicroImageBean();
        bean.setTitle(this.linkTitle);
        bean.setType(this.type);
        bean.setData(this.data);
        bean.setWxappId(this.wxappId);
        bean.setWxappLink(this.wxappLink);

        return bean;
    }
}

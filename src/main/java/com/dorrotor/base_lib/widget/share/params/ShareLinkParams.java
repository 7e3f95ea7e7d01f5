/*
 * ShareContent subclass whose setters forward to inherited setters or fields for title,
 * description, link and mini-program data. It adds a getter that returns the link to share, with
 * distribution taken into account.
 */
package com.dorrotor.base_lib.widget.share.params;

import android.graphics.Bitmap;

import com.dorrotor.base_lib.utils.DistLinkUtils;
import com.dorrotor.base_lib.utils.UserPrefs;

import share.ShareContent;

/**
 * 链接分享的参数（标题、描述、链接、缩略图，及小程序的原始 id、页面与缩略图）。
 */
public class ShareLinkParams extends ShareContent {

    public ShareLinkParams() {
    }

    public ShareLinkParams(String title, String desc, String link, Bitmap thumb) {
        super(title, desc, link, thumb);
    }

    public ShareLinkParams(String title, String desc, String link, Bitmap thumb, boolean isJoinDistribution) {
        super(title, desc, link, thumb, isJoinDistribution);
    }

    public void setShareTitle(String title) {
        setTitle(title);
    }

    public void setShareDesc(String desc) {
        setDescription(desc);
    }

    public void setShareLink(String link) {
        setLink(link);
    }

    /**
     * These three setters write straight into inherited mini-program fields without any checks.
     */
    public void setWxAppThumbBitmap(Bitmap bitmap) {
        miniProgramThumb = bitmap;
    }

    public void setWxAppOriginalID(String originalId) {
        miniProgramUserName = originalId;
    }

    public void setWxAppPages(String pages) {
        miniProgramPath = pages;
    }

    /** 分享出去的链接：参与分销时带上当前用户 id */
    public String getProtectedShareLink() {
        // When isDistribution() is true, the current user id from UserPrefs is passed with the
        // link to DistLinkUtils.appendDistUserId; otherwise the link is returned unchanged.
        return isDistribution() ? DistLinkUtils.appendDistUserId(getLink(), UserPrefs.getUserId()) : getLink();
    }
}

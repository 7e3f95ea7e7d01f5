/*
 * Holds one share as public mutable fields, filled by the constructors or setters and read back
 * through getters. Many setters write the same field, so the last one called wins. setLink, setUrl
 * and setWebpageUrl all replace url, and setAppId, setMiniProgramId and setMiniProgramAppId all
 * replace miniProgramUserName. Fields never set stay null, and distribution stays false.
 */
package share;

import android.graphics.Bitmap;

/**
 * What a WeChat share sends: title, description, web link and thumbnail, plus the mini program
 * card fields (original id, page path, card image and link) when the share opens a mini program.
 * Several names of one field are kept as callers use them (link/url/webpageUrl, desc/description,
 * thumb/thumbnail/thumbBitmap, appId/miniProgramId/miniProgramAppId/miniProgramUserName).
 */
public class ShareContent {
    /**
     * id has only a getter, so it can be set only by writing this public field.
     */
    public String id;
    public String title;
    public String description;
    public String url;
    public Bitmap thumb;
    /** Whether the sharer takes part in distribution (the link then carries the distribution user). */
    public boolean distribution;
    /**
     * All three mini program id setters (setAppId, setMiniProgramId, setMiniProgramAppId) store
     * into this field.
     */
    public String miniProgramUserName;
    public String miniProgramPath;
    public Bitmap miniProgramThumb;
    public String miniProgramLink;

    /**
     * Leaves every field null and distribution false, for callers that fill in through setters.
     */
    public ShareContent() {
    }

    /**
     * Delegates with distribution false, so a share built this way never carries the distribution
     * user.
     */
    public ShareContent(String title, String description, String url, Bitmap thumb) {
        this(title, description, url, thumb, false);
    }

    public ShareContent(String title, String description, String url, Bitmap thumb, boolean distribution) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.thumb = thumb;
        this.distribution = distribution;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDesc() {
        return description;
    }

    public void setDesc(String desc) {
        this.description = desc;
    }

    /**
     * getContent reads description too, so description, desc and content are a single value.
     */
    public String getContent() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLink() {
        return url;
    }

    public void setLink(String link) {
        this.url = link;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.url = webpageUrl;
    }

    public Bitmap getThumb() {
        return thumb;
    }

    public void setThumb(Bitmap thumb) {
        this.thumb = thumb;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumb = thumbnail;
    }

    public void setThumbBitmap(Bitmap thumbBitmap) {
        this.thumb = thumbBitmap;
    }

    /**
     * distribution has no setter, so after construction it changes only through the public field.
     */
    public boolean isDistribution() {
        return distribution;
    }

    public String getMiniProgramUserName() {
        return miniProgramUserName;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramUserName = miniProgramId;
    }

    public void setMiniProgramAppId(String miniProgramAppId) {
        this.miniProgramUserName = miniProgramAppId;
    }

    public void setAppId(String appId) {
        this.miniProgramUserName = appId;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    /**
     * setPath writes the mini program page path, not the web link held in url.
     */
    public void setPath(String path) {
        this.miniProgramPath = path;
    }

    public Bitmap getMiniProgramThumb() {
        return miniProgramThumb;
    }

    public void setMiniProgramThumb(Bitmap miniProgramThumb) {
        this.miniProgramThumb = miniProgramThumb;
    }

    /**
     * Shares miniProgramThumb with setMiniProgramThumb. This is kept apart from thumb, so the web
     * thumbnail and the mini program card image can differ.
     */
    public void setMiniProgramBitmap(Bitmap miniProgramBitmap) {
        this.miniProgramThumb = miniProgramBitmap;
    }

    public String getMiniProgramLink() {
        return miniProgramLink;
    }

    public void setMiniProgramLink(String miniProgramLink) {
        this.miniProgramLink = miniProgramLink;
    }
}

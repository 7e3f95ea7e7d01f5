/*
 * Collects what a share action needs: title, description, link, image, an optional Commodity,
 * poster data, tracking data, mini-program appId, path and dataUrl, a PintuanV2Bean, and display
 * flags. Besides accessors it classifies the share. isGoodsShare asks the commodity's
 * isGoodsDetail, several predicates compare postersType with fixed strings, isPintuanV2Share needs
 * a pintuan bean with goodsId above zero, and isShowCoverFullCheck ORs four of these checks. Each
 * string comparison puts the literal first, so a null postersType simply makes it false.
 */
package com.dorrotor.base_lib.jsbridge.bean;

public class ShareParams {
    private String title;
    private String desc;
    private String link;
    private String imgUrl;
    private Commodity commodity;
    private PostersData postersData;
    private boolean distIcon;
    private boolean isShowCover;
    private TrackParams trackParams;
    /**
     * The explicit null matches the default; getAppId and getPath return null until they are set.
     */
    private String appId = null;
    private String path = null;
    private String dataUrl;
    private boolean popup;
    private boolean hideTimeline;
    private String postersType;
    /**
     * An int, unlike the boolean distIcon; the two are set and read separately, and nothing here
     * ties them together.
     */
    private int hideDistIcon;


    private PintuanV2Bean pintuanV2;

    public String getAppId() {
        return appId;
    }

    public Commodity getCommodity() {
        return commodity;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public String getDesc() {
        return desc;
    }

    public int getHideDistIcon() {
        return hideDistIcon;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    /**
     * 是否为商品分享
     */
    public boolean isGoodsShare() {
        // False when no commodity is attached; otherwise the answer is Commodity.isGoodsDetail,
        // which parses commodity_id and may print a stack trace.
        if (commodity != null && commodity.isGoodsDetail()) {
            return true;
        }
        return false;
    }

    public String getPath() {
        return path;
    }

    public PintuanV2Bean getPintuanV2() {
        return pintuanV2;
    }

    public PostersData getPostersData() {
        return postersData;
    }

    public String getPostersType() {
        return postersType;
    }


    public String getTitle() {
        return title;
    }

    public TrackParams getTrackParams() {
        return trackParams;
    }

    public boolean isAssistedFission() {
        // Needs both a commodity and postersType "assistedFission", but the commodity's content is
        // not examined. So postersType "assistedFission" with commodity null gives false.
        if (commodity != null && "assistedFission".equals(postersType)) {
            return true;
        }
        return false;
    }

    public boolean isDistIcon() {
        return distIcon;
    }

    /**
     * Like the other postersType checks, the match is exact and case-sensitive: "DistTask" does
     * not match.
     */
    public boolean isDistTask(){
        return "distTask".equals(postersType);
    }

    public boolean isFissCoupon(){
        return "lbhb".equals(postersType);
    }

    public boolean isFollowRead() {
        return "followRead".equals(postersType);
    }

    public boolean isHideTimeline() {
        return hideTimeline;
    }

    public boolean isPintuanV2Share() {
        // goodsId is a primitive long defaulting to 0, so a pintuan bean whose goodsId was never
        // set does not count.
        if (this.pintuanV2 != null && this.pintuanV2.getGoodsId() > 0) {
            return true;
        }
        return false;
    }

    public boolean isPopup() {
        return popup;
    }

    public boolean isShowCover() {
        return isShowCover;
    }

    /**
     * 是否展示封面（商品分享、助力裂变、跟读或显式要求时）
     */
    public boolean isShowCoverFullCheck() {
        // isGoodsShare runs first and may parse the commodity id; later checks run only if earlier
        // ones are false. Example: postersType "followRead" with no commodity and isShowCover
        // false gives true through isFollowRead.
        if (isGoodsShare() || isAssistedFission() || isFollowRead() || isShowCover()) {
            return true;
        }
        return false;
    }

    public boolean isStudyReportPosterShare(){
        // Matches only "sharePoster" and, unlike isAssistedFission, needs no commodity.
        if("sharePoster".equals(postersType)){
            return true;
        }
        return false;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDistIcon(boolean distIcon) {
        this.distIcon = distIcon;
    }

    public void setHideDistIcon(int hideDistIcon) {
        this.hideDistIcon = hideDistIcon;
    }

    public void setHideTimeline(boolean hideTimeline) {
        this.hideTimeline = hideTimeline;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPintuanV2(PintuanV2Bean pintuanV2) {
        this.pintuanV2 = pintuanV2;
    }

    public void setPopup(boolean popup) {
        this.popup = popup;
    }

    public void setPostersData(PostersData postersData) {
        this.postersData = postersData;
    }

    public void setPostersType(String postersType) {
        this.postersType = postersType;
    }

    /**
     * The setter is named setShowCover while the field is isShowCover; the getter isShowCover
     * returns that field.
     */
    public void setShowCover(boolean showCover) {
        isShowCover = showCover;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackParams(TrackParams trackParams) {
        this.trackParams = trackParams;
    }

    @Override
    public String toString() {
        // Commodity and PintuanV2Bean do not override toString, so they print as class name and
        // hash code; null fields print as null.
        return "ShareParams{" +
                "title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", link='" + link + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", commodity=" + commodity +
                ", postersData=" + postersData +
                ", distIcon=" + distIcon +
                ", isShowCover=" + isShowCover +
                ", trackParams=" + trackParams +
                ", appId='" + appId + '\'' +
                ", path='" + path + '\'' +
                ", dataUrl='" + dataUrl + '\'' +
                ", popup=" + popup +
                ", hideTimeline=" + hideTimeline +
                ", postersType='" + postersType + '\'' +
                ", hideDistIcon=" + hideDistIcon +
                ", pintuanV2=" + pintuanV2 +
                '}';
    }
}

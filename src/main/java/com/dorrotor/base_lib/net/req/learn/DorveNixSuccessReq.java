/*
 * Request body reporting a successful share, tagged with one of three share-type constants and an
 * optional related ID.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class DorveNixSuccessReq {

    //分享类型 1-任务分享，2-课程分享，3-签到分享
    public static final int Share_type_mission = 1;
    public static final int Share_type_course = 2;
    public static final int Share_type_sign = 3;

    /**
     * Any int is accepted here; nothing checks it against the Share_type constants.
     */
    private int shareType;//分享类型
    private long relatedId;//关联id

    public long getRelatedId() {
        return relatedId;
    }

    public int getShareType() {
        return shareType;
    }

    public void setRelatedId(long relatedId) {
        this.relatedId = relatedId;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * There is no no-argument constructor, so a share type is always required; this form leaves
     * relatedId at 0.
     */
    public DorveNixSuccessReq(int shareType) {
        this.shareType = shareType;
    }

    public DorveNixSuccessReq(int shareType, long relatedId) {
        this.shareType = shareType;
        this.relatedId = relatedId;
    }

}

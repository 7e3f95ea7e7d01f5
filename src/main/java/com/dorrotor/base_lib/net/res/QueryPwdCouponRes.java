/*
 * Holds one query result whose type field selects between a coupon-group payload and an H5 image
 * and link payload. isCouponType and isH5LinkType each require both the matching type value and
 * the data that kind needs.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.bean.KnowledgeCouponsBean;

@Keep
public class QueryPwdCouponRes {

    private long id;
    private String key;
    private String pwdName;
    private long couponGroupId;
    private KnowledgeCouponsBean couponGroupVo;
    private int type;
    private String h5Image;
    private String h5Link;
    private String creator;
    private int isDelete;
    private long createTime;
    private long updateTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPwdName() {
        return pwdName;
    }

    public void setPwdName(String pwdName) {
        this.pwdName = pwdName;
    }

    public long getCouponGroupId() {
        return couponGroupId;
    }

    public void setCouponGroupId(long couponGroupId) {
        this.couponGroupId = couponGroupId;
    }

    public KnowledgeCouponsBean getCouponGroupVo() {
        return couponGroupVo;
    }

    public void setCouponGroupVo(KnowledgeCouponsBean couponGroupVo) {
        this.couponGroupVo = couponGroupVo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getH5Image() {
        return h5Image;
    }

    public void setH5Image(String h5Image) {
        this.h5Image = h5Image;
    }

    public String getH5Link() {
        return h5Link;
    }

    public void setH5Link(String h5Link) {
        this.h5Link = h5Link;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }


    //判断是不是优惠券的类型
    public boolean isCouponType() {
        // Needs type 1 and a non-null couponGroupVo; type 1 with no couponGroupVo returns false,
        // so a true result means the payload can be used without another null check.
        return type == 1 && getCouponGroupVo() != null;
    }

    public boolean isH5LinkType() {
        // Checks h5Image, not h5Link: type 2 with an image but a null h5Link returns true, and
        // type 2 with only a link returns false. The two helpers test different type values, so at
        // most one is true, and type 0 or 3 makes both false.
        return type == 2 && getH5Image() != null;
    }

}

/*
 * Live-room coupon data held in public fields with no accessors: ids for the record, live room and
 * coupon group, name, type and value settings, counts, usage link, start time and time text.
 * toString lists every field in declaration order.
 */
package com.dorrotor.base_lib.net.live;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class LiveCouponBean {
    public long liveCouponRecordId;
    public long liveId;
    public long couponGroupId;
    public String key;
    public String couponName;
    public int type;
    public int valueType;
    public int value;
    public int totalNumber;
    public String useUrl;
    public long startTime;
    public int valueBottom;
    public int valueTop;
    public String couponTime;
    public int couponNumber;


    @NonNull
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are printed bare; a null string
        // shows as the text null inside the quotes.
        return "LiveCouponBean{" +
                "liveCouponRecordId=" + liveCouponRecordId +
                ", liveId=" + liveId +
                ", couponGroupId=" + couponGroupId +
                ", key='" + key + '\'' +
                ", couponName='" + couponName + '\'' +
                ", type=" + type +
                ", valueType=" + valueType +
                ", value=" + value +
                ", totalNumber=" + totalNumber +
                ", useUrl='" + useUrl + '\'' +
                ", startTime=" + startTime +
                ", valueBottom=" + valueBottom +
                ", valueTop=" + valueTop +
                ", couponTime='" + couponTime + '\'' +
                ", couponNumber=" + couponNumber +
                '}';
    }
}

/*
 * Holds the record returned for uploaded exposure data: its id, stored value, and updateTime and
 * createTime as long values.
 */
package com.dorrotor.base_lib.net.res.exposure;

import androidx.annotation.Keep;

/**
 * 上传曝光埋点信息返回的id
 */

@Keep
public class ExposureResponse {
    public int id;
    public String value;
    public long updateTime;
    public long createTime;
}

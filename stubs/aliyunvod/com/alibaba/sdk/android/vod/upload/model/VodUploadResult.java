// Stand-in for Aliyun VOD upload (com.alibaba.sdk.android.vod.upload, not served): a plain stand-in
// (the result of a finished upload; none finishes here).
package com.alibaba.sdk.android.vod.upload.model;

public class VodUploadResult {
    private String videoid;

    public String getVideoid() {
        return videoid;
    }
}

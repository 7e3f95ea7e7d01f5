// Stand-in for Aliyun VOD upload (com.alibaba.sdk.android.vod.upload, not served): a plain stand-in
// (the upload client's calls).
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

public interface VODUploadClient {
    void init(VODUploadCallback callback);

    void setRegion(String region);

    void setRecordUploadProgressEnabled(boolean enabled);

    void setTranscodeMode(boolean transcode);

    void setPartSize(long partSize);

    void setTemplateGroupId(String templateGroupId);

    void setStorageLocation(String storageLocation);

    void addFile(String filePath, VodInfo vodInfo);

    void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress);

    void start();

    void stop();
}

// Stand-in for Aliyun VOD upload (com.alibaba.sdk.android.vod.upload, not served): a plain stand-in
// of the upload client. There is no VOD service to reach: start() reports each queued file as failed
// ("UploadUnavailable"), so callers take their failure path.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only the callback and the added files; the region, transcode mode, part size, template
 * group, storage location and upload auth that the real client applies to its uploads are ignored
 * here, and stop() halts nothing.
 */
public class VODUploadClientImpl implements VODUploadClient {
    private VODUploadCallback callback;
    private final List<UploadFileInfo> files = new ArrayList<>();

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setRegion(String region) {
    }

    @Override
    public void setRecordUploadProgressEnabled(boolean enabled) {
    }

    @Override
    public void setTranscodeMode(boolean transcode) {
    }

    @Override
    public void setPartSize(long partSize) {
    }

    @Override
    public void setTemplateGroupId(String templateGroupId) {
    }

    @Override
    public void setStorageLocation(String storageLocation) {
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        UploadFileInfo info = new UploadFileInfo();
        info.setFilePath(filePath);
        info.setVodInfo(vodInfo);
        files.add(info);
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
    }

    @Override
    public void start() {
        List<UploadFileInfo> pending = new ArrayList<>(files);
        files.clear();
        for (UploadFileInfo info : pending) {
            if (callback != null) {
                callback.onUploadFailed(info, "UploadUnavailable", "VOD upload is not available");
            }
        }
    }

    @Override
    public void stop() {
    }
}

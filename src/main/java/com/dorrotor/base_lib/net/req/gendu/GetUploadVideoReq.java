package com.dorrotor.base_lib.net.req.gendu;

import androidx.annotation.Keep;

@Keep
public class GetUploadVideoReq {
    private String fileName;
    private String title;
    private int type;
    private String templateGroupId;

    public GetUploadVideoReq() {
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTemplateGroupId(String templateGroupId) {
        this.templateGroupId = templateGroupId;
    }
}

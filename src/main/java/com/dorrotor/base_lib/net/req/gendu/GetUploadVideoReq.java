/*
 * Mutable holder for the details of a video upload: a file name, a title, an int type code and a
 * template group id string, each filled in by its own setter.
 */
package com.dorrotor.base_lib.net.req.gendu;

import androidx.annotation.Keep;

@Keep
public class GetUploadVideoReq {
    /**
     * All three strings stay null and type stays 0 until their setters are called, and nothing
     * here checks the file name.
     */
    private String fileName;
    private String title;
    private int type;
    private String templateGroupId;

    public GetUploadVideoReq() {
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTemplateGroupId() {
        return templateGroupId;
    }

    public void setTemplateGroupId(String templateGroupId) {
        this.templateGroupId = templateGroupId;
    }
}

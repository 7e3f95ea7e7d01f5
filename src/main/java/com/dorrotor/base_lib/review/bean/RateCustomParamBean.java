/*
 * Serializable holder of the user-entered parts of a review, with plain setters that check
 * nothing.
 */
package com.dorrotor.base_lib.review.bean;

import java.io.Serializable;

/**
 * 评价里用户自填的部分（图片、内容、联系方式、是否需要回访）。
 */
public class RateCustomParamBean implements Serializable {

    private String imgPath;
    private String content;
    private String contract;
    /**
     * An int whose values are not checked here; it stays 0 until setCallBack is called.
     */
    private int callBack;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public int getCallBack() {
        return callBack;
    }

    public void setCallBack(int callBack) {
        this.callBack = callBack;
    }
}

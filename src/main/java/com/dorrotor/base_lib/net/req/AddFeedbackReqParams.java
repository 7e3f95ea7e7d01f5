/*
 * Holds one feedback submission, set all at once by the four-argument constructor and read back
 * through getters; there are no setters, so the fields cannot change afterwards.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AddFeedbackReqParams {
    private long userId;
    private String content;
    private String contact;
    private List<String> imgUrlList;

    public AddFeedbackReqParams() {
    }

    public AddFeedbackReqParams(long userId, String content, String contact, List<String> imgUrlList) {
        this.userId = userId;
        this.content = content;
        this.contact = contact;
        // The list is stored by reference, so later changes to the caller's list show up through
        // getImgUrlList.
        this.imgUrlList = imgUrlList;
    }

    public long getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public String getContact() {
        return contact;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }
}

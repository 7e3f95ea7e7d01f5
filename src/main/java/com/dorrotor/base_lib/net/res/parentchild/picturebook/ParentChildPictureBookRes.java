package com.dorrotor.base_lib.net.res.parentchild.picturebook;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ParentChildPictureBookRes {
    private List<Object> pictureBookList;
    private String jumpUrl;

    public List<Object> getPictureBookList() {
        return pictureBookList;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}

/*
 * Read-only picture-book section: a list of PictureBookBean entries and a jump URL, both null
 * until filled.
 */
package com.dorrotor.base_lib.net.res.parentchild.picturebook;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ParentChildPictureBookRes {
    private List<PictureBookBean> pictureBookList;
    private String jumpUrl;

    public List<PictureBookBean> getPictureBookList() {
        return pictureBookList;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}

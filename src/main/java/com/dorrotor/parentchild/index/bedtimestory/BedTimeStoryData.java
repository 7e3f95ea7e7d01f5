/*
 * Holds the three parts of the bedtime-story section (a picture-book response, a story album list
 * and a short story list) as plain fields with getters and setters. Any part may be null;
 * BedTimeStoryAdapter and BedTimeStoryVH treat null as absent.
 */
package com.dorrotor.parentchild.index.bedtimestory;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.res.parentchild.SleepStoryBean;
import com.dorrotor.base_lib.net.res.parentchild.picturebook.ParentChildPictureBookRes;

import java.util.List;

@Keep
public class BedTimeStoryData {
    public ParentChildPictureBookRes pictureBookRes;

    public List<SleepStoryBean> storyAlbumList;

    public List<SleepStoryBean> twoStoryList;

    public ParentChildPictureBookRes getPictureBookRes() {
        return pictureBookRes;
    }

    public List<SleepStoryBean> getStoryAlbumList() {
        return storyAlbumList;
    }

    public List<SleepStoryBean> getTwoStoryList() {
        return twoStoryList;
    }

    public void setPictureBookRes(ParentChildPictureBookRes pictureBookRes) {
        this.pictureBookRes = pictureBookRes;
    }

    public void setStoryAlbumList(List<SleepStoryBean> storyAlbumList) {
        this.storyAlbumList = storyAlbumList;
    }

    public void setTwoStoryList(List<SleepStoryBean> twoStoryList) {
        this.twoStoryList = twoStoryList;
    }
}

/*
 * Read-only holder of an album's id, titles, cover and story list; there are only getters and no
 * constructors that set values, so the values come from outside the constructor path, such as
 * reflection.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.bean.AlbumStoryBean;

import java.util.ArrayList;

import java.util.List;

@Keep
public class AlbumStoryListBean {
    private long serverId;
    private String title;
    private String frontCover;
    /**
     * getStoryList returns this ArrayList itself, so changes a caller makes alter the bean; it is
     * null when unset.
     */
    private ArrayList<AlbumStoryBean> storyList;
    private String subTitle;

    public long getServerId() {
        return serverId;
    }

    public String getTitle() {
        return title;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public ArrayList<AlbumStoryBean> getStoryList() {
        return storyList;
    }

    public String getSubTitle() {
        return subTitle;
    }
}

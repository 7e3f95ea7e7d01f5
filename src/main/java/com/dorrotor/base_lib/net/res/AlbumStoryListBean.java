package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AlbumStoryListBean {
    private long serverId;
    private String title;
    private String frontCover;
    private List<Object> storyList;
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

    public List<Object> getStoryList() {
        return storyList;
    }

    public String getSubTitle() {
        return subTitle;
    }
}

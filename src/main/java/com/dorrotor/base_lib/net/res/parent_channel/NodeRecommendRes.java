/*
 * Read-only recommended node: id, cover, title and a view count that, as in NodeListRes, is a
 * String rather than a number.
 */
package com.dorrotor.base_lib.net.res.parent_channel;

import androidx.annotation.Keep;

@Keep
public class NodeRecommendRes {
    private long nodeId;
    private String frontCover;
    private String title;
    private String pageviewNum;

    public long getNodeId() {
        return nodeId;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public String getTitle() {
        return title;
    }

    public String getPageviewNum() {
        return pageviewNum;
    }
}

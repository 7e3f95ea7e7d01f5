/*
 * Holds one node's display data for a feed item: cover image, identifier, title and page view
 * count, with the count kept both as a long and as a string. The two counts are stored
 * independently, so setPageviewNum does not refresh pageviewNumStr, and a caller that changes one
 * must update the other itself.
 */
package com.dorrotor.base_lib.net.feedstream.bean.baike;

import androidx.annotation.Keep;

@Keep
public class MicroFeedChildRearingBean {

    private String nodeFrontCover;  // 图片
    private long nodeId;            // 标识
    private String nodeTitle;       // 标题
    private long pageviewNum;       // 浏览数
    private String pageviewNumStr;  // 浏览数

    public String getNodeFrontCover() {
        return nodeFrontCover;
    }

    public long getNodeId() {
        return nodeId;
    }

    public String getNodeTitle() {
        return nodeTitle;
    }

    public long getPageviewNum() {
        return pageviewNum;
    }

    public String getPageviewNumStr() {
        return pageviewNumStr;
    }

    public void setNodeFrontCover(String nodeFrontCover) {
        this.nodeFrontCover = nodeFrontCover;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public void setNodeTitle(String nodeTitle) {
        this.nodeTitle = nodeTitle;
    }

    public void setPageviewNum(long pageviewNum) {
        this.pageviewNum = pageviewNum;
    }

    public void setPageviewNumStr(String pageviewNumStr) {
        this.pageviewNumStr = pageviewNumStr;
    }
}

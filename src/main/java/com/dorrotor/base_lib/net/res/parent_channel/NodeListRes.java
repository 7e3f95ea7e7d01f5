/*
 * Read-only wrapper around a list of nodes, each with id, title, cover, a resource type code,
 * source header image and name, introduction, publish time and view count.
 */
package com.dorrotor.base_lib.net.res.parent_channel;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class NodeListRes {
    private List<NodeListDataItem> data;

    public List<NodeListDataItem> getData() {
        return data;
    }

    @Keep
    public static class NodeListDataItem {
        private long nodeId;
        private String title;
        private String frontCover;
        /**
         * An int code; this class assigns no meaning to its values, so any branching on it happens
         * outside this class.
         */
        private int nodeResourceType;
        private String sourceHeaderImg;
        private String articleSource;
        private String introduction;
        /**
         * A long whose unit this class does not fix; it reads as zero when absent.
         */
        private long articlePublishTime;
        /**
         * A String, not a number, so a formatted count passes through unchanged; parse it before
         * any arithmetic or sorting.
         */
        private String pageviewNum;

        public long getNodeId() {
            return nodeId;
        }

        public String getTitle() {
            return title;
        }

        public String getFrontCover() {
            return frontCover;
        }

        public int getNodeResourceType() {
            return nodeResourceType;
        }

        public String getSourceHeaderImg() {
            return sourceHeaderImg;
        }

        public String getArticleSource() {
            return articleSource;
        }

        public String getIntroduction() {
            return introduction;
        }

        public long getArticlePublishTime() {
            return articlePublishTime;
        }

        public String getPageviewNum() {
            return pageviewNum;
        }
    }
}

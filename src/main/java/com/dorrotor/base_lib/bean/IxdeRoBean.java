/*
 * Holds one content node's display data. Most fields are public and read directly, while five
 * private fields sit behind getters. Four of those getters replace a null field with an empty
 * string and write it back, so after the first call the field itself is non-null and those getters
 * never return null.
 */
package com.dorrotor.base_lib.bean;

public class IxdeRoBean {

    /**
     * 标题
     */
    public String title;
    /**
     * 节点id
     */
    public long nodeId;
    /**
     * 资源类型
     */
    public int nodeResourceType;
    /**
     * 跳转URL
     */
    public String redirectUrl;
    /**
     * 外链封面图
     */
    public String frontCover;
    /**
     * 节点标题
     */
    public String nodeTitle;


    public int bizType;
    /**
     * Needs no null guard because it is a primitive long, which reads 0 when never assigned.
     */
    private long articlePublishTime;
    public String requestId;
    private String articleSource;
    private String introduction;
    public String opsRequestMisc;
    public String pageviewNum;
    public String praiseNum;
    private String sourceHeaderImg;
    private String nodeFrontCover;

    public long getArticlePublishTime() {
        return articlePublishTime;
    }

    public String getArticleSource() {
        if(articleSource == null){
            articleSource = "";
        }
        return articleSource;
    }

    public String getIntroduction() {
        if(introduction == null){
            introduction = "";
        }
        return introduction;
    }

    public String getSourceHeaderImg() {
        if(sourceHeaderImg == null){
            sourceHeaderImg = "";
        }
        return sourceHeaderImg;
    }

    public String getNodeFrontCover() {
        if(nodeFrontCover == null){
            nodeFrontCover = "";
        }
        return nodeFrontCover;
    }

}

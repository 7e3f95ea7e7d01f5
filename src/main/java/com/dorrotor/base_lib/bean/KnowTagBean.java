/*
 * Holds one knowledge tag as public fields read and written directly, with no accessors or checks.
 */
package com.dorrotor.base_lib.bean;

public class KnowTagBean {

    public Integer id;
    public Long postId;
    public String title;
    public String tagName;
    public String[] category;
    public String desc;
    public Long accessNum;
    public boolean isCurrent;
    public boolean hotTag;
    public Integer tagId;

    public String image;
}

/*
 * Mutable holder for a name, a description, and the description's color, clickability and size.
 */
package com.dorrotor.niangaomama.learn.sign.v2.list.widget.item.bottom;

public class ActivityItemBottomBean {
    public String mNameText;
    public String mDescText;
    public int mDescColor;
    public boolean mDescClickable;
    public float mDescTextSize = 12.0f;
}

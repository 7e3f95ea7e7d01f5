package com.ralvavan.niangaomama.synetro.component.limittimetobuy.widget;

/**
 * One tab of the limit-time-buy session strip: its title and the session it stands for.
 */
public class LTBIndicatorTitleInfo {
    public String title;
    public int sessionIndex;
}

package com.ralvavan.niangaomama.synetro.component.limittimetobuy.widget;

/**
 * One tab of the limit-time-buy session strip: its title and the session it stands for.
 */
public class LTBIndicatorTitleInfo {
    public String title;
    public int sessionIndex;
    /** Second line under the title, e.g. "抢购中". */
    public String statusText;
    /** Text color of the selected tab; 0 keeps the default. */
    public int color;
    /** Text color of the tab while not selected; 0 keeps the default. */
    public int textColor;
}

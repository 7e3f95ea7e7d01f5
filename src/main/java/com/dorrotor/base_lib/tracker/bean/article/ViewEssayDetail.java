/*
 * Extends BaseEssayBean with one private source-page string for a detail view, read and written
 * only through its getter and setter.
 */
package com.dorrotor.base_lib.tracker.bean.article;

import androidx.annotation.Keep;

// 浏览的事件：
@Keep
public class ViewEssayDetail extends BaseEssayBean {

    /**
     * 来源页面(event_name，从哪个事件点击进入阅读页面，本事件不需要填写)
     */
    private String  source_page;

    public String getSource_page() {
        return source_page;
    }

    public void setSource_page(String source_page) {
        this.source_page = source_page;
    }
}

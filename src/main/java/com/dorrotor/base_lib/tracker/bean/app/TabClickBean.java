/*
 * Records one tab click; the tab name is fixed at construction because there is no setter.
 */
package com.dorrotor.base_lib.tracker.bean.app;

import androidx.annotation.Keep;

/**
 * 底部/顶部 Tab 点击埋点。
 */
@Keep
public class TabClickBean {

    private String tab_name;

    public TabClickBean(String tab_name) {
        this.tab_name = tab_name;
    }

    public String getTab_name() {
        return tab_name;
    }
}

/*
 * Holds the data list of CustomSwitchItemBean entries; the list may be null until set.
 */
package com.dorrotor.niangaomama.learn.base.bean;

import java.util.List;

public class EarlyCustomSwicthBean {


    private List<CustomSwitchItemBean> data;


    public List<CustomSwitchItemBean> getData() {
        return data;
    }

    public void setData(List<CustomSwitchItemBean> data) {
        this.data = data;
    }


}

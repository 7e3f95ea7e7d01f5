/*
 * Read-only classroom group: a classify name and description plus a list of ItemListBean courses.
 * It is a separate top-level class from the nested DataBean classes in the message packages.
 */
package com.dorrotor.base_lib.net.res.parentchild.classrommlist;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DataBean {
    private List<ItemListBean> itemList;
    private String classifyName;
    private String classifyDesc;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getClassifyDesc() {
        return classifyDesc;
    }
}

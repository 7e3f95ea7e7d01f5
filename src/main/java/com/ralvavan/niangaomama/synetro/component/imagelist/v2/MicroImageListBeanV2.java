package com.ralvavan.niangaomama.synetro.component.imagelist.v2;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;

import java.util.List;

/**
 * Data of the "magicList" component: the column style and, per user group, the images to show
 * (the adapter shows the first entry of dataList). group is "ALL_USER" when shown to everyone.
 */
@Keep
public class MicroImageListBeanV2 extends BaseMicroComponentBean {
    private int column;
    private String group;
    private List<MicroImageDataBeanV2> dataList;

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public List<MicroImageDataBeanV2> getDataList() {
        return dataList;
    }

    public void setDataList(List<MicroImageDataBeanV2> dataList) {
        this.dataList = dataList;
    }
}

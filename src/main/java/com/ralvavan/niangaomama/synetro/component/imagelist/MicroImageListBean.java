/*
 * Data holder for an image-list component: the number of grid columns and the images to show, both
 * read by MicroImageListAdapter. @Keep marks it to be left intact by code shrinking.
 */
package com.ralvavan.niangaomama.synetro.component.imagelist;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroImageBean;

import java.util.List;

@Keep
public class MicroImageListBean extends BaseMicroComponentBean {
    private int column;
    private List<MicroImageBean> list;

    public int getColumn() {
        return column;
    }

    public List<MicroImageBean> getList() {
        return list;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setList(List<MicroImageBean> list) {
        this.list = list;
    }

}

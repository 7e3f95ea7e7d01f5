package com.ralvavan.niangaomama.synetro.component.scrollbar;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroImageBean;

import java.util.List;

/**
 * Data of the scroll bar component: a horizontal row of image entries with titles.
 */
@Keep
public class MicroScrollBarBean extends BaseMicroComponentBean {

    private List<MicroImageBean> list;

    public List<MicroImageBean> getList() {
        return list;
    }

    public void setList(List<MicroImageBean> list) {
        this.list = list;
    }
}

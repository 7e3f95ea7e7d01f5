package com.ralvavan.niangaomama.synetro.component.oneaddthree;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroImageBean;

import java.util.List;

/**
 * Data of the "one plus three" image component: one large image and three small ones, in list
 * order.
 */
@Keep
public class MicroOneAddThreeBean extends BaseMicroComponentBean {

    private List<MicroImageBean> list;

    public List<MicroImageBean> getList() {
        return list;
    }

    public void setList(List<MicroImageBean> list) {
        this.list = list;
    }
}

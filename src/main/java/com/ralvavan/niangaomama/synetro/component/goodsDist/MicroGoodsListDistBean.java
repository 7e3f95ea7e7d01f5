package com.ralvavan.niangaomama.synetro.component.goodsDist;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroGoodsDistBean;

import java.util.List;

/**
 * Data of the distribution goods list component: the goods shown in the three-column grid.
 */
@Keep
public class MicroGoodsListDistBean extends BaseMicroComponentBean {

    private List<MicroGoodsDistBean> list;

    public List<MicroGoodsDistBean> getList() {
        return list;
    }

    public void setList(List<MicroGoodsDistBean> list) {
        this.list = list;
    }
}

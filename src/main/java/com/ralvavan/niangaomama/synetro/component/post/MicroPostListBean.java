/*
 * Holds the data for the post-list component: an alignment string, a list of integer ids and the
 * posts to show. Of these, the adapters shown read only the post list, and a null or empty list
 * yields zero cards.
 */
package com.ralvavan.niangaomama.synetro.component.post;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroPostBean;

import java.util.List;

/**
 * 微页：图文列表
 */
@Keep
public class MicroPostListBean extends BaseMicroComponentBean {
    private String align;
    private List<Integer> ids;
    private List<MicroPostBean> list;

    public String getAlign() {
        return align;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public List<MicroPostBean> getList() {
        return list;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public void setList(List<MicroPostBean> list) {
        this.list = list;
    }
}

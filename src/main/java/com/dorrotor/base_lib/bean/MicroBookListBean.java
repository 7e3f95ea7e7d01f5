/*
 * Adds a book list and a style code to the shared micro-page component base class.
 */
package com.dorrotor.base_lib.bean;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import java.util.List;

/**
 * 微页面书单组件（style 2 横向）。
 */
public class MicroBookListBean extends BaseMicroComponentBean {

    private List<MicroBookBean> list;
    /**
     * A boxed Integer, so it is null when unset; check for null before unboxing.
     */
    private Integer style;

    public List<MicroBookBean> getList() {
        return list;
    }

    public void setList(List<MicroBookBean> list) {
        this.list = list;
    }

    public Integer getStyle() {
        return style;
    }

    public void setStyle(Integer style) {
        this.style = style;
    }
}

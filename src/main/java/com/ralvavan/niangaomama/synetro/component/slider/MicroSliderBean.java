/*
 * Holds the slider component's data: the images shown as pages and a style string, which the
 * adapter reads as the dash style when it is "2" and as dots otherwise.
 */
package com.ralvavan.niangaomama.synetro.component.slider;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroImageBean;

import java.util.List;

@Keep
public class MicroSliderBean extends BaseMicroComponentBean {
    private List<MicroImageBean> list;
    private String styleIndex;

    public List<MicroImageBean> getList() {
        return list;
    }

    public String getStyleIndex() {
        return styleIndex;
    }

    public void setList(List<MicroImageBean> list) {
        this.list = list;
    }

    public void setStyleIndex(String styleIndex) {
        this.styleIndex = styleIndex;
    }
}

/*
 * Holds the configuration of a bottom tab bar component: the list of first-level tab items plus
 * two colour strings, one for the tab area's background and one for the selected state. It is a
 * plain bean with a getter and setter per field and no checks of its own.
 */
package com.ralvavan.niangaomama.synetro.component.bottomtab;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;

import java.util.List;

@Keep
public class MicroBottomTabBean extends BaseMicroComponentBean {

    //Tab一级导航项
    private List<MicroBottomTabItemBean> list;

    //底部Tab部分背景色
    private String tabBgColor;

    //选中状态的背景色
    private String selectBgColor;

    public List<MicroBottomTabItemBean> getList() {
        return list;
    }

    public String getSelectBgColor() {
        return selectBgColor;
    }

    public String getTabBgColor() {
        return tabBgColor;
    }
    public void setList(List<MicroBottomTabItemBean> list) {
        this.list = list;
    }

    public void setSelectBgColor(String selectBgColor) {
        this.selectBgColor = selectBgColor;
    }

    public void setTabBgColor(String tabBgColor) {
        this.tabBgColor = tabBgColor;
    }
}

package com.ralvavan.niangaomama.synetro.component.feedstream.bean;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;

import java.util.List;

/**
 * Feed-stream component of a micro page: the user group it targets ("ALL_USER" for everyone) and
 * its feed columns.
 */
@Keep
public class MicroFeedStreamComponentBean extends BaseMicroComponentBean {

    private String group;
    private List<MicroFeedStreamColumnBean> dataList;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public List<MicroFeedStreamColumnBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<MicroFeedStreamColumnBean> dataList) {
        this.dataList = dataList;
    }
}

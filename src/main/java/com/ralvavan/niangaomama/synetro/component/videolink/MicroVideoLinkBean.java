package com.ralvavan.niangaomama.synetro.component.videolink;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroImageBean;

import java.util.List;

/**
 * Data of the video link component: the videos shown one per day in turn, counted from
 * resetPlayDate (yyyy-MM-dd).
 */
@Keep
public class MicroVideoLinkBean extends BaseMicroComponentBean {

    private List<MicroImageBean> list;
    private String resetPlayDate;

    public List<MicroImageBean> getList() {
        return list;
    }

    public void setList(List<MicroImageBean> list) {
        this.list = list;
    }

    public String getResetPlayDate() {
        return resetPlayDate;
    }

    public void setResetPlayDate(String resetPlayDate) {
        this.resetPlayDate = resetPlayDate;
    }
}

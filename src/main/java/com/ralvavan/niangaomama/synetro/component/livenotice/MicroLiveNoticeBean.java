package com.ralvavan.niangaomama.synetro.component.livenotice;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroLiveBean;

import java.util.List;

/**
 * Data of the live notice component: the lives that roll through the notice bar.
 */
@Keep
public class MicroLiveNoticeBean extends BaseMicroComponentBean {

    private List<MicroLiveBean> list;

    public List<MicroLiveBean> getList() {
        return list;
    }

    public void setList(List<MicroLiveBean> list) {
        this.list = list;
    }
}

package com.dorrotor.base_lib.net.alnefen.pinda.level2;

import androidx.annotation.Keep;

import java.util.List;

/**
 * One chapter of a series stage and its courses.
 */
@Keep
public class AlneFenLevel2CategoryBean {
    private List<AlneFenLevel2RelaBean> relaList;

    public List<AlneFenLevel2RelaBean> getRelaList() {
        return relaList;
    }
}

package com.dorrotor.base_lib.net.alnefen.pinda.level2;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AlneFenLevel2DataBean {
    private List<Object> categoryList;
    private boolean hasBuy;

    public List<Object> getCategoryList() {
        return categoryList;
    }

    public boolean getHasBuy() {
        return hasBuy;
    }
}

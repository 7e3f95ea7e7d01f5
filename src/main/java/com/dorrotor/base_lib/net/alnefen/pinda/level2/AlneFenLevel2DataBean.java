package com.dorrotor.base_lib.net.alnefen.pinda.level2;

import androidx.annotation.Keep;

@Keep
public class AlneFenLevel2DataBean {
    private String categoryList;
    private int hasBuy;

    public String getCategoryList() {
        return categoryList;
    }

    public int getHasBuy() {
        return hasBuy;
    }
}

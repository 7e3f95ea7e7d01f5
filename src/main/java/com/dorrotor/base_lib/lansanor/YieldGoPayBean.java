/*
 * Holds one page name; record() passes this object itself, not a copy, to
 * LansaNorManager.INSTANCE.setGoPayBean, and what happens after that is up to the manager.
 */
package com.dorrotor.base_lib.lansanor;

import app.lansanor.LansaNorManager;

/**
 * H5 去支付时带来的来源页信息；record 后作为之后交易的产出归因页。
 */
public class YieldGoPayBean {

    private String pageName;

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void record() {
        LansaNorManager.INSTANCE.setGoPayBean(this);
    }
}

/*
 * Adds a display name to the image bean it extends; the image fields come from MicroImageBean.
 */
package com.dorrotor.base_lib.synetro.topbanner;

import com.dorrotor.base_lib.synetro.MicroImageBean;

/**
 * 顶部 banner 区的图标入口（图片 + 名称）。
 */
public class MicroTopBannerIconBean extends MicroImageBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

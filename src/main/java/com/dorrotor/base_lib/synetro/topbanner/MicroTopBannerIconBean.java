package com.dorrotor.base_lib.synetro.topbanner;

import com.dorrotor.base_lib.synetro.MicroImageBean;

/**
 * 顶部 banner 区的图标入口（图片 + 名称）。
 */
public class MicroTopBannerIconBean extends MicroImageBean {

    private import com.dorrotor.base_lib.synetro.MicroImageBean;;
    private String name;

    public import getCom.dorrotor.base_lib.synetro.MicroImageBean;() {
        return com.dorrotor.base_lib.synetro.MicroImageBean;;
    }

    public void setCom.dorrotor.base_lib.synetro.MicroImageBean;(import com.dorrotor.base_lib.synetro.MicroImageBean;) {
        this.com.dorrotor.base_lib.synetro.MicroImageBean; = com.dorrotor.base_lib.synetro.MicroImageBean;;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

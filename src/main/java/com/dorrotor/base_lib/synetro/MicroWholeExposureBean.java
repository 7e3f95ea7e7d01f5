/*
 * Gives fixed whole-component exposure data: buildUrl always returns "", and the two final getters
 * return constant labels that subclasses cannot override.
 */
package com.dorrotor.base_lib.synetro;

import androidx.annotation.Keep;

import app.url.UrlProvider;

@Keep
public class MicroWholeExposureBean extends BaseMicroComponentBean implements UrlProvider {

    @Override
    public String buildUrl() {
        return "";
    }

    //组件整体
    public final String getExposureContent() {
        return "组件整体";
    }

    //组件整体曝光
    public final String getExposureFrom() {
        return "组件整体曝光";
    }
}

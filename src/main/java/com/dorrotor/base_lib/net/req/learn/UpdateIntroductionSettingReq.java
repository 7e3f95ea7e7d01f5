/*
 * Request body carrying one setting value string, which stays null until setSettingValue is
 * called.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class UpdateIntroductionSettingReq {

    //配置项值
    private String settingValue;

    public String getSettingValue() {
        return settingValue;
    }

    public void setSettingValue(String settingValue) {
        this.settingValue = settingValue;
    }
}

/*
 * Names a common setting by its key, and holds ready-made instances for five keys in static
 * fields.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class EducationCommonSettingReq {
    public String key;

    public EducationCommonSettingReq(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * These shared instances are mutable: key is public and has a setter, so changing one instance
     * changes it for every user of that static field.
     */
    public static EducationCommonSettingReq EcehomeSocialInfo = new EducationCommonSettingReq("early_social_lesson");
    public static EducationCommonSettingReq EcehomeCustomSSwitch = new EducationCommonSettingReq("early_custom_service_switch");
    public static EducationCommonSettingReq EcehomeEarlyTrain = new EducationCommonSettingReq("early_train_setting");
    public static EducationCommonSettingReq BannerResourceFree = new EducationCommonSettingReq("early_banner_resource_new_free");
    public static EducationCommonSettingReq BannerResourceExtends = new EducationCommonSettingReq("early_banner_resource_new_extends");

}

/*
 * Holds the server-driven personalized-recommendation switch and its effect time gap. All fields
 * are static, so the instance accessors and the shared instance read and write the same state.
 * refreshConfig applies the server config only while no user choice is stored in AppPreferences:
 * it parses the JSON, records when the switch was first seen on, updates the fields and notifies
 * the callback.
 */
package com.dorrotor.base_lib.utils;

import com.dorrotor.base_lib.bean.AppConfigBean;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * 个性化推荐逻辑
 */
public final class PersonalRecommendHelper {

    @Nullable
    public final Long getEffectTimeGap() {
        return effectTimeGap;
    }

    public final void setEffectTimeGap(@Nullable Long effectTimeGap) {
        this.effectTimeGap = effectTimeGap;
    }

    @Nullable
    public final Boolean getConsent() {
        return this.consent;
    }

    public final void setConsent(@Nullable Boolean consent) {
        this.consent = consent;
    }

    @Nullable
    public final Long getLastEffectTime() {
        return this.lastEffectTime;
    }

    public final void setLastEffectTime(@Nullable Long lastEffectTime) {
        this.lastEffectTime = lastEffectTime;
    }

    @Nullable
    public final Boolean getSwitchStatus() {
        return this.switchStatus;
    }

    public final void setSwitchStatus(@Nullable Boolean switchStatus) {
        this.switchStatus = switchStatus;
    }

    public final void refreshConfig(@Nullable AppConfigBean config, @Nullable Function2<? super Boolean, ? super Long, Boolean> callback) {
        // With a stored user choice, the server config is ignored, both fields are cleared to
        // null, and the callback is not invoked.
        if (!AppPreferences.hasPersonRecommendSwitchStatus()) {
            if (config != null) {
                String personalRecommend = config.getPersonalRecommend();
                boolean isBlank;
                if (personalRecommend != null && !StringsKt.isBlank(personalRecommend)) {
                    isBlank = false;
                } else {
                    isBlank = true;
                }

                // A null or blank config string, or a JSON parse that yields null, changes nothing
                // and skips the callback.
                if (!isBlank) {
                    AppConfigBean.PersonalRecommendConfigBean configBean = JsonUtils.fromJson2(config.getPersonalRecommend(), AppConfigBean.PersonalRecommendConfigBean.class);
                    if (configBean != null) {
                        if (configBean.isSwitchStatus()) {
                            // The first-on timestamp is set only while it is 0, so repeated
                            // refreshes keep the earliest time. Turning the switch off resets it
                            // to 0.
                            if (AppPreferences.getPersonRecommendSwitchConfigTimeStamp() == 0L) {
                                AppPreferences.setPersonRecommendSwitchConfigTimeStamp(System.currentTimeMillis());
                            }
                        } else {
                            AppPreferences.setPersonRecommendSwitchConfigTimeStamp(0L);
                        }

                        this.switchStatus = configBean.isSwitchStatus();
                        this.effectTimeGap = configBean.getEffectTimeGap();
                        if (callback != null) {
                            callback.invoke(this.switchStatus, this.effectTimeGap);
                        }
                    }
                }
            }
        } else {
            this.switchStatus = (Boolean) null;
            this.effectTimeGap = (Long) null;
        }

    }

    /**
     * Default-argument bridge: bit 2 of mask replaces the callback with null. Other bits are
     * ignored, and config is always passed through.
     */
    public static void refreshConfig$default(PersonalRecommendHelper helper, AppConfigBean config, Function2 callback, int mask, Object unused) {
        if ((mask & 2) != 0) {
            callback = (Function2) null;
        }

        helper.refreshConfig(config, callback);
    }

    /**
     * Static, so it is shared by every instance. getEffectTimeGap and setEffectTimeGap act on this
     * one value.
     */
    public static Long effectTimeGap;

    @Nullable
    public static Boolean consent;
    @Nullable
    public static Long lastEffectTime;
    @Nullable
    public static Boolean switchStatus;

    public static final PersonalRecommendHelper instance = new PersonalRecommendHelper();
}

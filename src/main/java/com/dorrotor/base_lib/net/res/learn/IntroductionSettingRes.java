package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

@Keep
public class IntroductionSettingRes {
    private String data;

    public String getData() {
        return data;
    }
}

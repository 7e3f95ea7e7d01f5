package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.base.BaseResponse;

/** The introduction (guide) setting: the envelope's code and the setting's JSON text as data. */
@Keep
public class IntroductionSettingRes extends BaseResponse<String> {
}

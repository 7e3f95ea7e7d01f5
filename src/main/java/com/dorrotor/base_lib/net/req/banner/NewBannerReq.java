package com.dorrotor.base_lib.net.req.banner;

import androidx.annotation.Keep;

@Keep
public class NewBannerReq {
}

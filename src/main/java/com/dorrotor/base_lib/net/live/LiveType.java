/*
 * Integer codes for the two live types, mall (1) and knowledge course (2), reused by
 * LiveGoodsBigType.
 */
package com.dorrotor.base_lib.net.live;

import androidx.annotation.Keep;

@Keep
public class LiveType {
    // 直播商城
    public static final int MALL = 1;
    // 直播购课
    public static final int Knowledge = 2;
}

package com.dorrotor.base_lib.net.live.im;

import androidx.annotation.Keep;

/**
 * 趋势更新
 */
@Keep
public class LiveTrendUpdateMsgBean {
    /**
     * 直播ID
     */
    public long liveId;
    /**
     * 当前趋势热值
     */
    public long trend;
}

// Stand-in for the Aliyun player SDK (com.aliyun.player, not served; the player is native): a plain stand-in
// (the kinds of info event).
package com.aliyun.player.bean;

public enum InfoCode {
    Unknown,
    LoopingStart,
    BufferedPosition,
    CurrentPosition,
    AutoPlayStart,
    NetworkRetry,
    CacheError,
    LowMemory,
    AudioCodecNotSupport,
    VideoCodecNotSupport,
    AudioDecoderDeviceError,
    VideoDecoderDeviceError
}

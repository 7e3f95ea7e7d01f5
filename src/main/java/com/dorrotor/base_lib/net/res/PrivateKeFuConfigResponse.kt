/*
 * Holds customer-service settings: a state code, QR-code and banner image links, chat and
 * mini-program IDs, a redirect target and a user-type limit.
 */
package com.dorrotor.base_lib.net.res

import androidx.annotation.Keep

/**
 * Int fields default to 0, but the nullable strings have no default, so every constructor call
 * must pass each one, null allowed.
 */
@Keep
data class PrivateKeFuConfigResponse(
        //客服状态
        var state:Int = 0,
        //企微客服二维码图片链接
        var qrcodeImgUrl: String?,
        //口令图文吊顶外链图片
        var bottomImgUrl: String?,
        //聊天会话人员主体ID
        var qyUserId: String?,
        //聊天会话的wx小程序原始ID
        var appId: String?,
        //二维码类型
        var qrcodeType:Int = 0,
        //重定向聊天窗口小程序appid
        var redirectMiniProgramAppId: String?,
        //重定向聊天窗口小程序路径
        var redirectMiniProgramPath: String?,
        //限制用户类型
        var civicUserType:Int = 0
)

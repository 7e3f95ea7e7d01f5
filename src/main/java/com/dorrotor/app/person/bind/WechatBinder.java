/*
 * Starts a WeChat bind that reports to the given callback.
 */
package com.dorrotor.app.person.bind;

import com.dorrotor.base_lib.widget.bind.BindPhoneOrWxHelper;

public interface WechatBinder {
    void bindWechat(BindPhoneOrWxHelper.BindResultCallback context);
}

/*
 * Tells subscribers that the member configuration changed by posting a new
 * MemberConfigRefreshEvent through EventBusX on every call.
 */
package com.dorrotor.base_lib.utils;

import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.event.member.MemberConfigRefreshEvent;

/**
 * 会员配置变化的通知（发出 MemberConfigRefreshEvent）。
 */
public class MemberConfigNotifier {

    public static void notifyChanged() {
        EventBusX.post(new MemberConfigRefreshEvent());
    }
}

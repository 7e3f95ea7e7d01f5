/*
 * Persists whether the member coupon popup is still waiting to be shown, as one boolean that
 * SpHelper keeps in the "user" store, read with a default of false. Every call depends on
 * BaseApplication already having an instance.
 */
package com.dorrotor.base_lib.utils;

import com.dorrotor.base_lib.base.BaseApplication;


/**
 * 会员券弹窗的待展示标记。
 */
public class MemberPopStore {

    /**
     * Holds no state of its own, because every read and write goes straight to storage.
     */
    public static final MemberPopStore instance = new MemberPopStore();

    private static final String KEY_PENDING = "key_member_coupon_pop_pending";

    public boolean isMemberCouponPending() {
        return SpHelper.getBoolean(BaseApplication.getInstance().getApplicationContext(), "user", KEY_PENDING, false);
    }

    public void setMemberCouponPending(boolean pending) {
        SpHelper.putBoolean(BaseApplication.getInstance().getApplicationContext(), "user", KEY_PENDING, pending);
    }
}

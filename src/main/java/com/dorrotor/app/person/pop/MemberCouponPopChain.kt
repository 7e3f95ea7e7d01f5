/*
 * Decides, as one link of a pop chain, whether to show the monthly member coupon dialog.
 * updateShownFlag records a pending flag in MemberPopStore, and process later reads it. If the
 * user is logged in and the flag is set, process clears the flag, requests the monthly coupons,
 * and shows MemberCouponDialog when coupon groups come back; in every other case it hands control
 * to the next link through passToNext.
 */
package com.dorrotor.app.person.pop

import android.content.Context

import com.dorrotor.base_lib.net.ServiceFactory

import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.member.MemberMonthCoupon
import com.dorrotor.base_lib.net.req.base.VoidReq
import com.dorrotor.base_lib.utils.LoginUtils
import com.dorrotor.base_lib.utils.MemberPopStore

import com.ralvavan.niangaomama.pop.PopChain

import com.dorrotor.app.person.pop.membercoupon.MemberCouponDialog

class MemberCouponPopChain(private val context: Context, private val popType: Int): PopChain() {
    override fun process() {
        try {
            // If reading the login state or the store throws, the catch treats it like "not
            // pending", so the chain moves on instead of stalling.
            if (!LoginUtils.isLogin() || !MemberPopStore.instance.isMemberCouponPending()) {
                passToNext()
                return
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            passToNext()
            return
        }
        // The pending flag is consumed before the request is made
        MemberPopStore.instance.setMemberCouponPending(false)
        ServiceFactory.getServiceFactory().getCardService().acquireMemberMonthCoupon(VoidReq()).compose(RxHelper.handleResult())
            .subscribe(object : HttpRxObserver<MemberMonthCoupon>(
                context,
                this.toString() + "checkPop"
            ) {
                // The flag was already cleared, so a failed request is not retried until
                // updateShownFlag sets the flag again.
                override fun onFail(throwable: Throwable) {
                    throwable.printStackTrace()
                    passToNext()
                }

                override fun onValue(result: MemberMonthCoupon) {
                    val couponGroupList = result.couponGroupList
                    if (!couponGroupList.isNullOrEmpty()) {
                        // This branch does not call passToNext itself.
                        MemberCouponDialog(context, result, popType).show()
                    } else {
                        passToNext()
                    }
                }
            } )
    }

    companion object {
        // A pop state of 1 marks the member coupon pop as pending
        fun updateShownFlag(popState: Int) {
            try {
                // The flag is OR-ed, so once it is pending it stays pending until process clears
                // it. For example, states 1 then 0 leave it true.
                MemberPopStore.instance.setMemberCouponPending(MemberPopStore.instance.isMemberCouponPending() || popState == 1)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                // On any error the flag is reset, which drops a pop that was pending.
                MemberPopStore.instance.setMemberCouponPending(false)
            }
        }
    }
}

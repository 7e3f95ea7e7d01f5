/*
 * Fetches rolling-barrage records through CouponApi and passes their avatars to the adapter. On
 * success it replaces the adapter's avatarList with up to 20 avatars in random order, then
 * notifies item 0 with the "onlyUpdateAvatar" payload. An empty result leaves the current list
 * untouched, and a failure is only printed.
 */
package com.ralvavan.niangaomama.synetro.component.limittimemembertobuy

import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.res.RollingBarrageRes

import api.CouponApi

import builder.MicroDataExecutor

class MicroMemberLimitTimeExecutor : MicroDataExecutor<MicroMemberLimitTimeAdapter> {
    constructor(microMemberLimitTimeAdapter: MicroMemberLimitTimeAdapter): super(microMemberLimitTimeAdapter)

    override fun exec() {
        if (adapter == null) {
            return
        }

        CouponApi.getInstance()
            .fetchRollingBarrage()
            .subscribe(object : HttpRxObserver<List<RollingBarrageRes>>(adapter.context, this.toString() + "exec") {
                override fun onValue(avatars: List<RollingBarrageRes>) {
                    if (avatars.isEmpty() || this@MicroMemberLimitTimeExecutor.adapter == null) {
                        return
                    }

                    val avatarList = avatars.map {
                        it.avatar
                    }.toMutableList()
                    (this@MicroMemberLimitTimeExecutor.adapter as MicroMemberLimitTimeAdapter).avatarList.clear()
                    // Shuffling happens before the cut, so from 50 avatars each fetch shows a
                    // random 20; with 12 avatars, all 12 are kept.
                    avatarList.shuffle()

                    (this@MicroMemberLimitTimeExecutor.adapter as MicroMemberLimitTimeAdapter).avatarList.addAll(avatarList.subList(0, if (avatarList.size >= 20) 20 else avatarList.size))
                    (this@MicroMemberLimitTimeExecutor.adapter as MicroMemberLimitTimeAdapter).notifyItemChanged(0, "onlyUpdateAvatar")
                }

                override fun onFail(throwable: Throwable) {
                    throwable.printStackTrace()
                }
            })
    }

}

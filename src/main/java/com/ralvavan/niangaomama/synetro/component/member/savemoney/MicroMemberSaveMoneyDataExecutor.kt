/*
 * Fetches the personal member data for the save-money adapter. exec sends a request with both
 * fields null and subscribes an HttpRxObserver tagged with this object's string plus "exec". On
 * success it stores the bean in the adapter and refreshes position 0. On failure it only logs the
 * message, leaving the card with zero rows.
 */
package com.ralvavan.niangaomama.synetro.component.member.savemoney

import api.MemberApi

import builder.MicroDataExecutor

import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.member.MemberPersonalReq
import com.dorrotor.base_lib.net.member.PersonalMemberBean
import com.dorrotor.base_lib.utils.nlog.NLog

import io.reactivex.Observable

class MicroMemberSaveMoneyDataExecutor(
        var adapter: MicroMemberSaveMoneyAdapter
) : MicroDataExecutor<MicroMemberSaveMoneyAdapter>(adapter) {
    override fun exec() {
        var adapter = this.adapter ?: return
        var observable: Observable<PersonalMemberBean> = MemberApi.getPersonalMember(
                MemberPersonalReq(
                        null,
                        null
                )
        )
        observable.subscribe(object : HttpRxObserver<PersonalMemberBean>(
                adapter.context,toString() + "exec"
        ) {
            override fun onFail(e: Throwable) {
                NLog.info("dev", e.message)
            }

            // Sets the bean first so that the refresh binds the new state.
            override fun onValue(bean: PersonalMemberBean) {
                (this@MicroMemberSaveMoneyDataExecutor.adapter as MicroMemberSaveMoneyAdapter?)?.setMemberBean(bean)
                (this@MicroMemberSaveMoneyDataExecutor.adapter as MicroMemberSaveMoneyAdapter?)?.notifyItemChanged(0)
            }
        })
    }
}

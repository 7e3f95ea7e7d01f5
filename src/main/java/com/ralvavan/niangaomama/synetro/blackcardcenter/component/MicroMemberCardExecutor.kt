/*
 * Fetches the user's personal member info and hands it to the adapter through updateMemberBean,
 * which rebinds the card; the adapter calls exec again on later onStart events. A failed request
 * is only printed, so the current bean and card stay as they are.
 */
package com.ralvavan.niangaomama.synetro.blackcardcenter.component

import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.member.MemberPersonalReq
import com.dorrotor.base_lib.net.member.PersonalMemberBean
import api.MemberApi
import synetro.ComponentExecutor

class MicroMemberCardExecutor : ComponentExecutor<MicroMemberCardAdapter> {
    constructor(memberCardAdapter: MicroMemberCardAdapter) : super(memberCardAdapter)

    override fun exec() {
        // Does nothing if the adapter reference is gone.
        adapter?.also {
            MemberApi.getPersonalMember(MemberPersonalReq())
                .subscribe(object : HttpRxObserver<PersonalMemberBean>(it.context, "${this}exec") {
                    override fun onValue(value: PersonalMemberBean) {
                        // Reads the adapter again when the response arrives, so the result is
                        // dropped if the adapter has been cleared by then.
                        this@MicroMemberCardExecutor.adapter?.updateMemberBean(value)
                    }

                    override fun onFail(throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                })
        }
    }
}

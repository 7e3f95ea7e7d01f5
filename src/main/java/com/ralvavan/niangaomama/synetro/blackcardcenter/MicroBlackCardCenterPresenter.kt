/*
 * Presenter that first requests the user's personal member info, keeps it for the fragment, then
 * picks which page to load based on membership.
 */
package com.ralvavan.niangaomama.synetro.blackcardcenter

import api.MemberApi
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.member.MemberPersonalReq
import com.dorrotor.base_lib.net.member.PersonalMemberBean
import com.dorrotor.base_lib.utils.nlog.NLog
import com.ralvavan.niangaomama.synetro.SyneTroPresenter
import com.ralvavan.niangaomama.synetro.SyneTroView
import io.reactivex.disposables.Disposable

class MicroBlackCardCenterPresenter(mView: SyneTroView) : SyneTroPresenter(mView) {

    private val syneTroView = mView

    /**
     * Stays null until the request succeeds; the fragment reads it through getPersonalMemberInfo.
     */
    var memberInfo: PersonalMemberBean? = null

    override fun load() {

        MemberApi.getPersonalMember(MemberPersonalReq(null, null))
            .subscribe(object :
                HttpRxObserver<PersonalMemberBean>(syneTroView.getContext2(), "$this" + "loadData") {
                // On failure the error is logged and the dialog dismissed. No page is loaded and
                // memberInfo stays null.
                override fun onFail(e: Throwable) {
                    NLog.info("xyz", e.message)
                    syneTroView.dismissDialog()
                }

                override fun onSubscribed(d: Disposable) {
                }

                override fun onValue(memberBean: PersonalMemberBean) {
                    memberInfo = memberBean

                    // Picks the page id by index: 0 when isMember and hasBuy are both 0, 4 when
                    // cardType is 3, otherwise 3. For example, isMember 1 with cardType 1 gives
                    // index 3.
                    val pagetId = if (memberBean.isMember == 0 && memberBean.hasBuy == 0){
                        MicroBlackCardCenterActivity.getPageIds()[0]
                    } else if (memberBean.cardType == 3) {
                        MicroBlackCardCenterActivity.getPageIds()[4]
                    } else {
                        MicroBlackCardCenterActivity.getPageIds()[3]

                    }
                    loadSyneTroById(pagetId)
                }
            })
    }
}

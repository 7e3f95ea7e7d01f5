/*
 * One step in a popup chain that asks the server for personal member info and decides whether to
 * show MemberSaveMoneyDialog. If the request fails, the flag is off, or this membership end time
 * was already shown, it calls passToNext. When the dialog is shown, passToNext is not called here.
 * The last shown endTime is cached under a fixed key, so each end time produces at most one popup.
 */
package com.ralvavan.niangaomama.pop

import androidx.appcompat.app.AppCompatActivity
import api.MemberApi
import app.cache.CacheStore
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.member.MemberPersonalReq
import com.dorrotor.base_lib.net.member.PersonalMemberBean
import com.dorrotor.base_lib.utils.nlog.NLog

/**
 * The activity is both the dialog's context and the owner passed to the request observer.
 */
class MemberSaveMoneyPopChain(val activity: AppCompatActivity) :
    PopChain() {

    /**
     * Returns at once; the decision is made in the observer callbacks.
     */
    override fun process() {
        MemberApi
            .getPersonalMember(MemberPersonalReq())
            .subscribe(
                object : HttpRxObserver<PersonalMemberBean>(activity, this.toString() + "checkPop") {
                    override fun onFail(throwable: Throwable) {
                        NLog.info("zxm", throwable.message)
                        // A failed request does not stop the chain.
                        passToNext()
                    }

                    override fun onValue(t: PersonalMemberBean) {
                        // Only the value 1 leads to a popup; any other value passes on.
                        if (t.needShowNearExpirePopup == 1) {
                            // Example: endTime X is cached after a popup, so a later fetch with X
                            // passes on, while a renewal that changes endTime to Y shows the popup
                            // again.
                            if (CacheStore.getInstance()
                                    .getLong("MemberSaveMoneyPopChainTimeKey") != t.endTime
                            ) {
                                MemberSaveMoneyDialog(
                                    info = t,
                                    context = activity
                                )
                                    .show()
                                // Saved after showing, so later runs with the same endTime skip
                                // the popup.
                                CacheStore.getInstance()
                                    .putObjectByKey(
                                        "MemberSaveMoneyPopChainTimeKey",
                                        t.endTime
                                    )
                            } else { //同一张卡弹窗过就不再弹窗
                                passToNext()
                            }
                        } else {
                            passToNext()
                        }
                    }
                }
            )
    }
}

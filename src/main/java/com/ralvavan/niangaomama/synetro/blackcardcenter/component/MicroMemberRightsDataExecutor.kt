/*
 * Builds a MicroMemberInfoBean and pushes it into the main adapter and the sticky adapter. Member
 * status comes from the supplied PersonalMemberBean or, when none is given, from a personal-member
 * request. The rights list always comes from the component's floorNavigation JSON. Results arrive
 * on the main thread, and a failure is only logged, so the adapters keep no info and the section
 * stays hidden.
 */
package com.ralvavan.niangaomama.synetro.blackcardcenter.component

import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.bean.MicroMemberRightsItem
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.member.MemberPersonalReq
import com.dorrotor.base_lib.net.member.PersonalMemberBean
import com.dorrotor.base_lib.utils.JsonUtils
import com.dorrotor.base_lib.utils.nlog.NLog

import io.reactivex.Observable

import app.ServiceManager
import builder.BaseMicroDataExecutor

class MicroMemberRightsDataExecutor(
    adapter: MicroMemberRightsAdapter,
    private val stickyAdapter: MicroMemberRightsStickyAdapter?,

    private val personMemberBean: PersonalMemberBean?,
) :  BaseMicroDataExecutor<MicroMemberRightsAdapter>(adapter) {

    override fun exec() {
        val context = adapter.context

        // A supplied bean skips the network request and is emitted at once.
        val tempObservable = if(personMemberBean == null) {
            ServiceManager.getInstance()
                .getScheduleService()
                .getPersonalMember(MemberPersonalReq())
                .compose(RxHelper.changeSourceThread())
        } else {
            Observable.just(personMemberBean)
        }
        // Combines the rights parsed from component config with card fields from the member
        // response.
        tempObservable.map {
            val result = MicroMemberInfoBean(parseRightsList(adapter.componentData))
            result.isMember = it.isMember
            result.cardName = it.cardName
            result.cardType = it.cardType
            result
        }.compose(RxHelper.changeMainThread()).subscribe(object : HttpRxObserver<MicroMemberInfoBean>(
            context, this.toString() + "exec") {
            // No retry and no fallback data, so the section keeps an item count of 0.
            override fun onFail(throwable: Throwable) {
                throwable.printStackTrace()
                NLog.info("kly", throwable.message)
            }

            // Errors from either adapter update are caught so one failure does not crash the
            // subscriber.
            override fun onValue(it: MicroMemberInfoBean) {
                try{
                    adapter?.setMemberInfo(it)
                    stickyAdapter?.setMemberInfo(it)
                }
                catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * A null component or an empty JSON string gives an empty list, which getItemCount turns into
     * a hidden section.
     */
    fun parseRightsList(data: MicroMemberRightsBean?): List<MicroMemberRightsItem> {
        if (!data?.floorNavigation.isNullOrEmpty()) {
            return JsonUtils.parseList(data?.floorNavigation, MicroMemberRightsItem::class.java)
        }
        return emptyList()
    }

}

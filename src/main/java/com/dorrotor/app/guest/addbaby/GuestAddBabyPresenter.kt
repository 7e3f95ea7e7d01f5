/*
 * Adds a baby for the user and reports the outcome to the view as a Boolean through onChanged2.
 * For a logged-in user, addBaby either selects the guest baby or creates a baby record and makes
 * it current. On success it reloads the baby list through loadGuestBabyInfo, which saves the
 * current baby into the application's user live data. For a guest, only the age description is
 * fetched and written into the live-data baby info. A server response counts as success only when
 * its code is 10000.
 */
package com.dorrotor.app.guest.addbaby

import android.annotation.SuppressLint
import app.callback.BooleanCallback
import com.dorrotor.base_lib.base.BabyAgeDescDataManager
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.myBean.BabyInfo
import com.dorrotor.base_lib.net.req.AddBabyInfoReqParams
import com.dorrotor.base_lib.net.req.BabyInfoReq
import com.dorrotor.base_lib.net.req.base.VoidReq
import com.dorrotor.base_lib.net.req.birthstatus.SetUserBabyInfoReq
import com.dorrotor.base_lib.utils.SessionHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import app.ServiceManager

class GuestAddBabyPresenter(private var view: BooleanCallback?) {

    /**
     * 根据phase、birthday和menstrualDate获取宝宝年龄描述并写入当前宝宝信息,没有phase时直接返回false
     */
    private fun getBabyAgeDescFromDate(info: BabyInfo): Observable<Boolean> {
        // Without a phase no network call is made, so a baby with a null phase yields false
        // straight away.
        if (null != info.phase) {
            return BabyAgeDescDataManager.getBabyAgeFromNetwork(
                info.phase,
                info.babyBirthday,
                info.menstrualDate
            ).map { desc ->
                val mData = BaseApplication.getInstance().getUserLiveData().getBabyInfoLiveData()
                // The description is set on the existing live-data object in place, so if no baby
                // info is held yet it is dropped but true is still emitted.
                mData.value?.ageDesc = desc
                true
            }
        } else {
            return Observable.just<Boolean>(false)
        }
    }

    private fun loadGuestBabyInfo(): Observable<List<BabyInfo>> {
        return ServiceManager.getInstance().getThemeService().getUserBabyInfo(BabyInfoReq())
            .compose(RxHelper.unwrapResult())
            .doOnNext { response ->
                var currentBaby: BabyInfo? = null
                // The current baby is the list entry whose babyId equals currentBabyId; a null
                // list or no match saves nothing.
                response.babyList?.let { it ->
                    currentBaby = it.firstOrNull { it.babyId == response.currentBabyId }
                }
                currentBaby?.let { BaseApplication.getInstance().getUserLiveData().saveBabyInfo(it) }
            }.map { response -> response.babyList }
            .observeOn(Schedulers.io())
            .onErrorReturn { t ->
                t.printStackTrace()
                // Load failures become an empty list, so a successful add is still reported as
                // true.
                emptyList<BabyInfo>()
            }
    }

    @SuppressLint("CheckResult")
    fun addBaby(babyInfo: BabyInfo) {
        if (SessionHelper.isLoggedIn()) {
            // A babyId of -999 marks the guest baby, which is selected on the server instead of
            // being created.
            val observable: Observable<Boolean> = if (-999L == babyInfo.babyId) {
                ServiceManager.getInstance().getThemeService().selectGuestBaby(VoidReq())
                    .map { response -> response.code == 10000 }
                    .onErrorReturn { t ->
                        t.printStackTrace()
                        false
                    }
                    .observeOn(Schedulers.io())
            } else {

                val addBabyInfoReqParams = AddBabyInfoReqParams()
                addBabyInfoReqParams.userId = SessionHelper.getUserId()
                addBabyInfoReqParams.sexId = (babyInfo.sexId)
                // A missing phase is sent as -1.
                addBabyInfoReqParams.phase = (babyInfo.phase ?: -1)
                addBabyInfoReqParams.dueDate = (babyInfo.dueDate)
                addBabyInfoReqParams.babyBirthday = (babyInfo.babyBirthday)

                ServiceManager.getInstance().getCommunityService().addBabyInfo(addBabyInfoReqParams)
                    .compose(RxHelper.unwrapData())
                    .flatMap {
                        // The value unwrapped from the add response is passed with 1 to
                        // setUserBabyInfo, making the new baby the current one.
                        ServiceManager.getInstance().getThemeService().setUserBabyInfo(
                            SetUserBabyInfoReq(
                                1, it
                            )
                        )
                    }
                    .map { response -> response.code == 10000 }
                    .onErrorReturn { t ->
                        t.printStackTrace()
                        false
                    }
                    .observeOn(Schedulers.io())
            }
            observable
                .flatMap { aBoolean ->
                    if (aBoolean) {
                        // The reloaded list is discarded; each emission of the reload maps to
                        // true.
                        return@flatMap loadGuestBabyInfo().map { return@map true }
                    }
                    // A failed select or add skips the reload and passes false through.
                    return@flatMap Observable.just<Boolean>(aBoolean)
                }
                .compose(RxHelper.applySchedulers())
                .subscribe({ aBoolean ->
                    view?.onChanged2(aBoolean)
                },
                    { throwable ->
                        throwable.printStackTrace()
                        // Errors here are reported as false.
                        view?.onChanged2(false)
                    }
                )
        } else {
            // On the guest path the result is ignored, and the view gets true both on success and
            // on error.
            val observable = getBabyAgeDescFromDate(babyInfo)
            observable
                .subscribe(
                    { aBoolean ->
                        view?.onChanged2(true)
                    },
                    { throwable ->
                        throwable.printStackTrace()
                        view?.onChanged2(true)
                    }
                )
        }
    }
}

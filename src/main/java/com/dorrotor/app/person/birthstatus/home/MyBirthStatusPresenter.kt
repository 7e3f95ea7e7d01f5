/*
 * Builds and maintains the list of baby entries for a birth-status screen and sends selection
 * changes and deletions to the server, reporting back through the StateCallback. obtainData picks
 * the source. Logged-in users get the list from the theme service; others get it from the single
 * baby held in the application's live data. When filterBorn is set and a series baby exists, the
 * server fetch first chains a series lookup that stores seriesBabyId. That value must be stored
 * before the list is built, because it decides which entry is selected. Every upload ends by
 * calling obtainData(true), so the shared items list is rebuilt after each change.
 */
package com.dorrotor.app.person.birthstatus.home

import android.annotation.SuppressLint
import app.ServiceManager
import app.callbacks.StateCallback
import com.dorrotor.app.person.birthstatus.BirthStatusUtil
import com.dorrotor.app.person.birthstatus.home.recycler.MyBirthStatusItemBean
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.net.base.BaseResponse
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.BabyInfoReq
import com.dorrotor.base_lib.net.req.RemoveBabyInfoReqParams
import com.dorrotor.base_lib.net.req.base.VoidReq
import com.dorrotor.base_lib.net.req.birthstatus.GetUserBabyInfoRes
import com.dorrotor.base_lib.net.req.birthstatus.SetUserBabyInfoReq
import com.dorrotor.base_lib.net.alnefen.SeriesBabyBean
import com.dorrotor.base_lib.net.alnefen.pinda.AlneFenBabyReq
import com.dorrotor.base_lib.utils.UserPrefs
import com.dorrotor.base_lib.utils.nlog.NLog
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/**
 * Covers the subscribe calls below, whose returned Disposables are discarded rather than kept.
 */
@SuppressLint("CheckResult")
class MyBirthStatusPresenter(
        var view: StateCallback,
        private val filterBorn: Boolean,
        private var seriesBaby: SeriesBabyBean?) {

    private val logTag = "BirthStatus_MyBirthStatusPresenter"
    /**
     * Shared by both fetch paths and by deleteBaby. getItemList hands out this same instance typed
     * as List, so callers see every later clear, add and remove.
     */
    private val items = ArrayList<MyBirthStatusItemBean>()
    /**
     * Overwritten on each successful server fetch; seriesBabyId is written only by
     * getSeriesBabyInfo and keeps its old value if that lookup fails.
     */
    var currentBabyId = 0L
    var seriesBabyId = 0L

    fun getItemList(): List<MyBirthStatusItemBean> = items

    /**
     * Passing result = true is what allows onFinished to fire after the reload.
     */
    fun refreshData() {
        fetchUserBabyInfo(false, true)
    }

    fun obtainData(visibilityChanged: Boolean) {
        if (UserPrefs.isLogin()) {
            obtainDataWithUserId(visibilityChanged)
        } else {
            obtainLocalUserBabyInfo(visibilityChanged)
        }
    }

    /**
     * 网络获取
     */
    fun obtainDataWithUserId(visibilityChanged: Boolean) {
        fetchUserBabyInfo(visibilityChanged, false)
    }

    /**
     * visibilityChanged is only forwarded to view.onVisibilityChanged on success; result gates the
     * onFinished call.
     */
    fun fetchUserBabyInfo(visibilityChanged: Boolean, result: Boolean) {
        NLog.info(logTag, "obtainDataWithUserId()  --->  ")
        ServiceManager.getInstance().getThemeService()
                .getUserBabyInfo(BabyInfoReq.generateFilterBornBabyReq(filterBorn))
                .flatMap {
                    getSeriesBabyInfo(it)
                }
                .compose(RxHelper.handleResult())
                .subscribe(Consumer { getUserBabyInfoRes ->
                    currentBabyId = getUserBabyInfoRes.currentBabyId

                    // Cleared before rebuilding so repeated fetches do not duplicate entries.
                    items.clear()

                    var babysCount = 0
                    getUserBabyInfoRes.babyList?.let { babyList ->
                        if (babyList.isNotEmpty()) {
                            babysCount = babyList.size
                            babyList.forEach { babyInfo ->
                                val isSelected = if (filterBorn) {
                                    babyInfo.babyId == seriesBabyId
                                } else {
                                    babyInfo.babyId == getUserBabyInfoRes.currentBabyId
                                }
                                items.add(BirthStatusUtil.createBabyItem(babyInfo, isSelected))
                            }
                        }
                    }

                    // Checked after babies are added: 3 babies give 4 items with the divider,
                    // while 4 or more get none.
                    if (items.size < 4) {
                        items.add(BirthStatusUtil.createDividerItem())
                    }

                    NLog.info(logTag, "obtainDataWithUserId() success  --->  ")

                    view.onVisibilityChanged(visibilityChanged)

                    // Same threshold as the divider, so onFinished fires only on refreshData when
                    // fewer than four babies came back.
                    if (result && babysCount < 4) view.onFinished()

                }, Consumer {
                    // On failure items are left as they were and onReady is called instead of
                    // onVisibilityChanged.
                    view.onReady()
                    NLog.info(logTag, "obtainDataWithUserId() fail  --->  ${it.message}")
                    it.printStackTrace()
                })
    }


    /**
     * Every path emits the original list response. The series call matters only for its side
     * effect on seriesBabyId, and onErrorReturn keeps its failure from failing the list fetch. It
     * is skipped entirely when there is no series baby or filterBorn is false.
     */
    private fun getSeriesBabyInfo(response: BaseResponse<GetUserBabyInfoRes>): Observable<BaseResponse<GetUserBabyInfoRes>> {
        if (seriesBaby == null || !filterBorn) {
            return Observable.just(response)
        }
        val alneFenBabyReq = AlneFenBabyReq().apply {
            alneFenId = seriesBaby?.courseId ?: 0
            bizSymbol = seriesBaby?.bizSymbol ?: ""
        }
        return ServiceManager
                .getInstance().getThemeService().setSeriesBabyInfo(alneFenBabyReq)
                .compose(RxHelper.parseResult())
                .doOnNext {
                    seriesBabyId = it.babyId
                }
                .map {
                    response
                }
                .onErrorReturn {
                    response
                }
    }

    /**
     * 获取本地数据
     */
    fun obtainLocalUserBabyInfo(visibilityChanged: Boolean) {
        NLog.info(logTag, "obtainLocalUserBabyInfo()  --->  ")
        // The local list always ends with a divider and a placeholder. That gives 3 items when a
        // baby is stored and 2 when none is.
        items.clear()
        val bayInfo = BaseApplication.getInstance().userLiveData.babyInfoLiveData.value
        bayInfo?.let {
            NLog.info(logTag, "obtainLocalUserBabyInfo()  --->  bayInfo = $bayInfo")
            items.add(BirthStatusUtil.createSelectedBabyItem(bayInfo))
        }

        items.add(BirthStatusUtil.createDividerItem())
        items.add(BirthStatusUtil.createPlaceholderItem())
        view.onVisibilityChanged(visibilityChanged)
    }

    /**
     * When logged out, no request is made and the chain just reloads local data. Errors are only
     * printed, so the view gets no callback on failure.
     */
    fun uploadSelectBabyToNet(babyId: Long?, type: Int) {
        Observable.just(true)
                .flatMap {
                    if (BirthStatusUtil.isLoggedIn()) {
                        if (filterBorn) {
                            // filterBorn routes the choice to the series endpoint instead of the
                            // app-wide selected baby.
                            uploadSeriesBaby(babyId)
                        } else {
                            uploadAppSelectBaby(babyId, type)
                        }
                    } else {
                        Observable.just(true)
                    }

                }
                .compose(RxHelper.switchSchedulers())
                .subscribe(Consumer {
                    obtainData(true)
                }, Consumer {
                    it.printStackTrace()
                })
    }

    private fun uploadSeriesBaby(babyId: Long?): Observable<Boolean> {
        // Without a series baby, nothing is sent and the result counts as success.
        return seriesBaby?.let {
            val alneFenBabyReq = AlneFenBabyReq().apply {
                this.babyId = babyId.toString()
                this.alneFenId = seriesBaby?.courseId ?: 0
                this.bizSymbol = seriesBaby?.bizSymbol
            }
            return ServiceManager
                    .getInstance()
                    .getThemeService()
                    .setSeriesBabyInfo(alneFenBabyReq)
                    .map {
                        true
                    };
        } ?: Observable.just(true)
    }


    private fun uploadAppSelectBaby(babyId: Long?, type: Int): Observable<Boolean> {
        return ServiceManager.getInstance().getThemeService()
                .setUserBabyInfo(
                        SetUserBabyInfoReq().also {
                            // Type 0 sends birthStatus 0 with no baby id. Types 1 and 2 both send
                            // birthStatus 1 with the id. Any other type sends the request without
                            // setting either field.
                            when (type) {
                                0 -> {
                                    it.birthStatus = 0
                                }
                                1 -> {
                                    it.birthStatus = 1
                                    it.babyId = babyId
                                }
                                2 -> {
                                    it.birthStatus = 1
                                    it.babyId = babyId
                                }
                            }
                        })
                .map {
                    true
                }
    }

    fun deleteStatus() {
        // When logged out, this returns with no view callback at all.
        if (!BirthStatusUtil.isLoggedIn()) {
            return
        }
        NLog.info(logTag, "deleteStatus  -->  ")
        ServiceManager.getInstance().getThemeService()
                .deleteBirthStatus(VoidReq())
                .compose(RxHelper.handleResponse())
                .subscribe(Consumer {
                    view.onResult(true, "")
                }, Consumer {
                    view.onResult(false, it.message)
                    it.printStackTrace()
                })
    }

    fun deleteBaby(babyId: Long?) {
        NLog.info(logTag, "deleteBaby($babyId)")
        if (BirthStatusUtil.isLoggedIn()) {
            NLog.info(logTag, "deleteBaby()  --->  isLogin")
            // Null or negative ids are dropped silently, with no onResult.
            if (babyId == null || babyId <= -1) {
                return
            }

            ServiceManager.getInstance().getCommunityService()
                    .removeBabyInfo(RemoveBabyInfoReqParams().apply {
                        this.babyId = babyId
                        userId = BirthStatusUtil.getNowMillis()
                    })
                    .compose(RxHelper.handleResult())
                    .subscribe(Consumer {
                        view.onResult(true, "")
                        NLog.info(logTag, "deleteBaby success ---> ")
                    }, Consumer {
                        view.onResult(false, it.message)
                        NLog.info(logTag, "deleteBaby fail ---> ${it.message}")
                        it.printStackTrace()
                    })
        } else {
            NLog.info(logTag, "deleteBaby()  --->  local")
            // The stored local baby is cleared whatever babyId is, before any matching entry is
            // found.
            BaseApplication.getInstance().userLiveData.saveBabyInfo(null)
            if (items.isNotEmpty()) {
                // Only the last entry whose baby id matches is removed. A null babyId matches
                // nothing, yet success is still reported.
                val needRemove = items.findLast { babyId != null && it.babyInfo?.babyId == babyId }
                if (needRemove != null) {
                    items.remove(needRemove)
                }
                // Reported only when the list was non-empty; otherwise the view gets no callback.
                view.onResult(true, "")
            }
        }
    }
}

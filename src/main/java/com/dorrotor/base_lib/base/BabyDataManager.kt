/*
 * Both methods request the baby list from the theme service and pick the entry whose babyId equals
 * currentBabyId. The first returns that entry as an Observable. The second runs only when logged
 * in, cancels any earlier pending request, then publishes the match into the shared baby-info
 * LiveData. The singleton keeps that one subscription as its only state.
 */
package com.dorrotor.base_lib.base

import app.ServiceManager
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.myBean.BabyInfo
import com.dorrotor.base_lib.net.req.BabyInfoReq
import com.dorrotor.base_lib.utils.UserPrefs
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * 首页宝宝信息的通知管理器
 * 注意：不要逻辑放在这里，只做纯粹的数据请求和回调
 */
object BabyDataManager {

    /**
     * 当前宝宝信息请求的订阅，在新一次 update 时清掉
     */
    private var currentBabyInfoSubscription: Disposable? = null

    /**
     * 获取当前宝宝在线最新的信息
     *
     * @return Observable<BabyInfo> - 当前宝宝的信息，找不到时不发射数据
     */
    fun getCurrentBabyInfoFromServer(): Observable<BabyInfo> {
        return ServiceManager.getInstance().getThemeService()
            .getUserBabyInfo(BabyInfoReq.generateFilterBornBabyReq())
            .compose(RxHelper.handleResult())
            .flatMap { res ->
                val findBabyInfo = res.babyList?.firstOrNull { it.babyId == res.currentBabyId }
                // A missing list or an unmatched id gives an empty stream, so subscribers see
                // completion without any item; with duplicate ids the first match wins.
                if (findBabyInfo == null) Observable.empty() else Observable.just(findBabyInfo)
            }
    }

    /**
     * 更新当前宝宝在线最新的信息 (已经登录的情况下)
     */
    fun updateCurrentBabyInfo() {
        // Logged-out users trigger no request, and the LiveData is left as it is.
        if (!UserPrefs.isLogin()) {
            return
        }

        //取消之前的订阅
        currentBabyInfoSubscription?.apply {
            // Disposing the earlier request means only the latest update can write to the
            // LiveData; on failure the error is only printed and the old value stays.
            if (!isDisposed) {
                dispose()
            }
        }

        //拉取最新的宝宝信息
        currentBabyInfoSubscription = ServiceManager.getInstance().getThemeService()
            .getUserBabyInfo(BabyInfoReq.generateFilterBornBabyReq())
            .compose(RxHelper.handleResult())
            .subscribe({ res ->
                val babyInfo = res.babyList?.firstOrNull { it.babyId == res.currentBabyId }
                val oldBabyInfo: BabyInfo? = BaseApplication
                    .getInstance().getUserLiveData().getBabyInfoLiveData().value
                // A write happens when nothing is cached or equals() reports a difference, so a
                // null match with a non-null cache writes null.
                if (oldBabyInfo == null || oldBabyInfo != babyInfo) {
                    //比较数据不一样的情况下，再去更新
                    BaseApplication
                        .getInstance().getUserLiveData().getBabyInfoLiveData().value = babyInfo
                }
            }, { e ->
                e.printStackTrace()
            })
    }

}

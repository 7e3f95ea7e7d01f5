/*
 * Requests the baby's age description from the theme service on the IO scheduler and emits only
 * the description text. When the returned phase differs from the requested one, it first writes
 * the returned birthday, due date, phase and description into the shared baby-info LiveData.
 */
package com.dorrotor.base_lib.base

import app.ServiceManager
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.myBean.BabyInfo
import com.dorrotor.base_lib.net.req.birthstatus.GetBabyAgeDescReq
import com.dorrotor.base_lib.utils.nlog.NLog
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * 首页宝宝年龄信息的管理
 */
object BabyAgeDescDataManager {


    /**
     * 获取当前宝宝的年龄描述
     *
     * @param babyPhase 可指定通过哪个阶段值查询年龄描述，可为 null
     * @param birthday  宝宝生日（可选）
     * @param dueDate   预产期（可选）
     * @return Observable<String> - 年龄描述，接口未返回时为空字符串
     */
    fun getBabyAgeFromNetwork(
        babyPhase: Int?,
        birthday: String?,
        dueDate: String?
    ): Observable<String> {
        return ServiceManager.getInstance().getThemeService()
            .getBabyAgeDesc(GetBabyAgeDescReq().apply {
                this.babyPhase = babyPhase
                this.birthday = birthday
                this.dueDate = dueDate
            })
            .subscribeOn(Schedulers.io())
            .compose(RxHelper.handleResult())
            .doOnNext { res ->
                //判断宝宝阶段和系统返回是否一致，不一致需要刷新本地数据
                if (babyPhase == null || babyPhase != (res.babyPhase ?: -1)) {
                    // Refresh rule: a null babyPhase always refreshes, and a null response phase
                    // counts as -1. So requesting 2 and getting null refreshes, while requesting 3
                    // and getting 3 does not.
                    NLog.info("BabyAgeDescDataManager", "阶段不一致，重新刷新本地信息")
                    //阶段不一致，用返回结果更新本地的宝宝信息
                    val resultInfo: BabyInfo? =
                        BaseApplication.getInstance().getUserLiveData().getBabyInfoLiveData().value
                    // The cached object is changed in place; if the LiveData holds null, every
                    // assignment is skipped and null is written back.
                    resultInfo?.babyBirthday = res.birthday
                    resultInfo?.dueDate = res.dueDate
                    resultInfo?.phase = res.babyPhase
                    resultInfo?.ageDesc = res.ageDesc
                    // Setting the value again, even to the same instance, is what notifies
                    // observers of the in-place changes.
                    BaseApplication.getInstance().getUserLiveData().getBabyInfoLiveData().value = resultInfo
                }
            }
            .map { res -> res.ageDesc ?: "" }
    }


}

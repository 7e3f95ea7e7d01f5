/*
 * Loads and prepares the data for the third-level page of a series. loadLevel3Data runs three
 * requests (baby info, level-3 data and subscription info) and zips their results into one
 * SeriesLevel3CombineData. On the main thread it stores the level-3 bean, stamps the id and
 * purchase text onto it, shows it on the view and sends a tracking event. Along the way
 * buildSeekBarDots turns the learning-mode JSON into seek-bar dots, and buildBuyStatusText turns
 * the subscription list into one status string. The title and background helpers can be called on
 * their own.
 */
package com.dorrotor.alnefen.learn.state3

import android.view.View
import app.ServiceManager
import app.course.seriesbaby.AlneFenBabyRepository
import app.exposure2.Tracker
import app.series.AlneFenView
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.codetrace.CodeTrace
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.pinda.AlneFenLevel3Req
import com.dorrotor.base_lib.net.alnefen.pinda.AlneFenSubscriptionInfoReq
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenSubscriptionInfoResponse
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenSubscriptionInfoItem
import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3DataBean
import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3LearningDataBean
import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3SeekBarDot
import com.dorrotor.base_lib.utils.JsonUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import series.level2.util.Level2ImageResources

/**
 * 状态三：第三层页面的数据处理
 */
class SeriesLevel3Presenter(val view: AlneFenView) {
    /**
     * Holds the bean from the last successful load and stays null until onValue accepts a result.
     */
    var level3DataBean: AlneFenLevel3DataBean? = null

    /**
     * 构建专辑标题
     * title: [title]_[正式/试听]
     */
    fun buildCourseTitle(bean: AlneFenLevel3DataBean?): String {
        if (bean == null) return ""
        // For title "A", hasBuy 1 gives "A_正式"; any other hasBuy value, including 0, gives "A_试听".
        return "${bean.title}_${if (bean.hasBuy == 1) "正式" else "试听"}"
    }

    /**
     * 构建进度条 dot 点
     */
    fun buildSeekBarDots(bean: AlneFenLevel3DataBean?): AlneFenLevel3DataBean {
        // A responseCode of -1 marks the result as failed, and onValue later rejects it.
        if (bean == null) return AlneFenLevel3DataBean(responseCode = -1)

        val audioList = bean.audioList ?: emptyList()
        // With no learning-mode JSON, the bean is returned unchanged and has no dots.
        if (bean.learningModeJson.isNullOrBlank()) return bean
        val learningModeBean =
            JsonUtils.fromJson2<AlneFenLevel3LearningDataBean>(bean.learningModeJson, AlneFenLevel3LearningDataBean::class.java)
                ?: return bean

        //获取Dot点
        val pausePointList: List<Long>? = learningModeBean.pausePoints
        // Dots need both pause points and review points, so a missing or empty list on either side
        // leaves the bean without dots.
        if (pausePointList.isNullOrEmpty()) return bean
        // reviewPoint 与 pausePoint  顺序一一对应
        val reviewPoints: List<Long>? = learningModeBean.reviewPoints
        if (reviewPoints.isNullOrEmpty()) return bean

        //构造Dot点
        val seekBarDotList = ArrayList<AlneFenLevel3SeekBarDot>()
        // Only as many dots are built as the shorter list allows; 5 pause points and 3 review
        // points give 3 dots. pausePointSecond uses integer division, so 12500 gives 12.
        repeat(if (pausePointList.size <= reviewPoints.size) pausePointList.size else reviewPoints.size) {
            val dotDataBean = AlneFenLevel3SeekBarDot(
                pausePointSecond = pausePointList[it] / 1000,
                pausePoint = pausePointList[it],
                backPoint = reviewPoints[it]
            )
            // audioList can be shorter than the point lists; the out-of-range index exception is
            // caught, so that dot keeps whatever audioPlayUrl it was built with.
            try {
                dotDataBean.audioPlayUrl = audioList[it].shortUrl
            } catch (e: Exception){
                e.printStackTrace()
            }
            seekBarDotList.add(dotDataBean)
        }
        bean.seekBarDotList = seekBarDotList

        return bean
    }

    fun buildBuyStatusText(response: AlneFenSubscriptionInfoResponse?): Observable<String> {
        // A null response or an empty list still emits an empty string, so the zip below still
        // gets a value from this stream.
        if (response?.phaseSubList.isNullOrEmpty()) {
            return Observable.just("")
        }
        val phaseSubList: List<AlneFenSubscriptionInfoItem> = response?.phaseSubList ?: emptyList()

        val buyStatusSb = StringBuilder()
        buyStatusSb.append("")
        // Items are joined with underscores and there is none after the last; a bought "X"
        // followed by an unbought "Y" gives "已购X_未购Y".
        for ((index, itemDataBean) in phaseSubList.withIndex()) {
            val buyStatusItem = if (itemDataBean.isBuy) "已购" else "未购"
            buyStatusSb.append(buyStatusItem)
            buyStatusSb.append(itemDataBean.phaseDesc)
            if (index != phaseSubList.size - 1) {
                buyStatusSb.append("_")
            }
        }
        return Observable.just("$buyStatusSb")
    }

    //设置背景图，bgSid 为 0 时随机选取
    fun setRandomBackground(ivBg: View?, bgSid: Int) {
        // A null view does nothing, because each call goes through a safe call.
        with(ivBg) {
            when (bgSid) {
                0 -> {
                    // A new random resource from chapterBgStage2 is picked on every call, so
                    // repeated calls may change the background.
                    this?.setBackgroundResource(Level2ImageResources.chapterBgStage2.random())
                }
                else -> {//使用传入的图片
                    this?.setBackgroundResource(bgSid)
                }
            }
        }
    }

    //获取第三层数据
    fun loadLevel3Data(alneFenId: Long, chapterId: Long, phaseId: Long, seriesTraceCode: String) {
        val zipBabyInfo = AlneFenBabyRepository.getBabyInfoOrDefault(
            AlneFenBabyRepository.createBabyReq(alneFenId, seriesTraceCode),
            null
        )
        //获取专辑数据
        val zipAlneFenData = ServiceManager.getInstance().themeService
            .getAlneFenLevel3Data(AlneFenLevel3Req(alneFenId, chapterId, phaseId, seriesTraceCode))
            .compose(RxHelper.handleResult())
            .map {
                return@map buildSeekBarDots(it)
            }
        //获取购买状态
        val zipBuyStatusData = ServiceManager.getInstance().themeService
            .getSubscriptionInfo(AlneFenSubscriptionInfoReq(alneFenId, seriesTraceCode))
            .compose(RxHelper.handleResult())
            .flatMap {
                return@flatMap buildBuyStatusText(it)
            }

        // Zip pairs the first emission of each of the three streams, so it waits for the slowest
        // request before building the combined data.
        Observable.zip(
            zipBabyInfo,
            zipAlneFenData,
            zipBuyStatusData,
            { babyInfo, level3DataBean, buyStatus ->
                return@zip SeriesLevel3CombineData(babyInfo, level3DataBean, buyStatus)
            })
            .compose(RxHelper.observableIO2Main())
            .subscribe(object : HttpRxObserver<SeriesLevel3CombineData>(view.context2, "$this" + "loadLevel3Data") {
                override fun onSubscribed(d: Disposable) {}

                override fun onFail(e: Throwable) {
                    // The error message goes to setSeriesId, the same call used for the failure
                    // text below.
                    view.setSeriesId(e.message)
                }

                override fun onValue(combineData: SeriesLevel3CombineData) {
                    // The null check and the -1 check catch both a missing bean and the failure
                    // marker set by buildSeekBarDots.
                    if (combineData.level3DataBean == null || combineData.level3DataBean?.responseCode == -1) {
                        view.setSeriesId("数据请求失败，请稍后再试~")
                        return
                    }
                    //缓存宝宝信息 专辑信息 购买状态
                    AlneFenBabyRepository.setCachedBabyInfo(combineData.babyInfoBean)
                    // alneFenId and buyStatus are written onto the stored bean here, so they
                    // are set only after a successful load.
                    level3DataBean = combineData.level3DataBean
                    level3DataBean?.alneFenId = alneFenId
                    level3DataBean?.buyStatus = combineData.buyStatus

                    view.showSeriesData(combineData.level3DataBean)
                    //埋点
                    with(combineData.level3DataBean) {
                        // Tracking runs only after the data has been shown; the title may be null
                        // if the bean has none.
                        Tracker.DetentionTracker.trackViewCourseDetail(
                            alneFenId,
                            this?.alneFenTitle,
                            CodeTrace.getTraceCode(seriesTraceCode)
                        )
                    }
                }
            })
    }
}

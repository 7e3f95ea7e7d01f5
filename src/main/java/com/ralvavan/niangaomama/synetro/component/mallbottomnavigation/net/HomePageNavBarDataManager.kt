/*
 * Loads one page of bottom-navigation goods for a page key by trying stages in turn: an algorithm
 * endpoint, then a database make-up endpoint, then a catch-all recommendation endpoint. It
 * stitches the results into a MixGoodsData and hands that to a callback. The companion keeps one
 * manager per key, and each manager holds cursors, page numbers, last-page flags and a running
 * count across calls; these are cleared when the month or ageId changes. A call first resolves a
 * month-age, then runs three chained flatMap stages under the manager's lock, and applies the
 * result on the main thread.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.net

import app.ServiceManager
import com.dorrotor.base_lib.bean.ServerException
import com.dorrotor.base_lib.net.base.BaseResponse
import com.dorrotor.base_lib.net.goods.AlgoGoodsRecommend1Req
import com.dorrotor.base_lib.net.goods.GoodsDataBean
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.myBean.SmallestAgeBean
import com.dorrotor.base_lib.net.req.NavBarMakeUpGoodsReq
import com.dorrotor.base_lib.net.req.base.VoidReq
import com.dorrotor.base_lib.utils.AppPreferences
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.MallNavPageState
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.bean.MicroNavBarBean
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.TabInfo

/**
 * 首页底部导航商品数据管理器 (HomePage Navigation Bar Data Manager)
 *
 * 职责：
 * 1. 按页面标识 (Fragment HashCode) 维护各自的状态与缓存。
 * 2. 处理分页与补位逻辑 (Algo -> DB -> Recommend)。
 * 3. 管理请求的生命周期。
 */
class HomePageNavBarDataManager {

    // 商品请求参数中的 ageId，未设置时按 0 处理
    var ageId: Long? = null

    // [分页状态]
    var isAlgoLastPage: Boolean = false // 算法推荐接口是否已到底
    var isDbLastPage: Boolean = false   // 数据库补充接口是否已到底
    /**
     * Written after every request that finishes or fails, and compared in resetRequestState and
     * resolveNavBarState to tell whether the age selection changed.
     */
    var lastAgeId: Long = 0 // 防止切换到不同年龄段时状态透传

    // [游标状态]
    var dataIndex: Int = 0  // 算法侧游标
    var tableIndex: Int = 0 // 数据库侧游标
    /**
     * Grows in onNext by the size of typeGoods' list only, and is compared against getRetryLimit
     * to decide whether recommendations may still be fetched.
     */
    var lastCount: Int = 0  // 当前已累计加载的有效数据量 (Count)

    // [模式状态]
    // 代表当前正在执行哪一阶段的加载策略
    var isRecommendMode: Boolean = false // 是否进入保底推荐阶段
    var isAlgoMode: Boolean = false      // 是否处于算法推荐阶段
    var isDbMode: Boolean = false        // 是否处于数据库直查阶段
    var isTypeMode: Boolean = false      // 是否处于常规数据补位阶段

    // [配置参数]
    private val pageSize = 10          // 业务层期望的单页数据大小
    var copyWritingFlag: Int = 0 // 推荐请求的 wrapCopyWritingInfo 参数

    // [中间容器]
    var currentMonth2: String = "" // 上次请求完成时的月龄，用于决定是否需要重置状态
    /**
     * Its identity also acts as a request token: each requestNavBarData replaces it, and every
     * stage compares it with the instance captured at the start to drop work from an older call.
     */
    var goodsData: MixGoodsData = MixGoodsData("", 0) // 本次请求的聚合结果容器

    // [并发控制]
    var requestDisposable: Disposable? = null // 当前请求句柄，用于打断上一次请求
    /**
     * Responses with this code pass the transformer as success, but with both last-page flags
     * forced on, so later stages route them to recommendations.
     */
    private val endCode: Int = 21000001          // 终极结束错误码

    // [游标计数器 - 当前应关联的游标参数]
    var algoPage = 1 // 算法页码
    var dbPage = 1   // 库页码

    companion object {
        /**
         * 根据标识获取或创建 Manager 实例
         */
        fun getManager(hashCode: String): HomePageNavBarDataManager {
            // One manager per page key, kept until removeManager drops it when its page is destroyed.
            return managers.getOrPut(hashCode) { HomePageNavBarDataManager() }
        }

        /**
         * 页面销毁时移除其 Manager，并打断其进行中的请求
         */
        fun removeManager(hashCode: String) {
            // Disposing the stored subscription stops a pending result from reaching callbacks of
            // a page that no longer exists.
            managers.remove(hashCode)?.requestDisposable?.dispose()
        }

        private val managers = hashMapOf<String, HomePageNavBarDataManager>()

        /**
         * 返回上次请求的月龄与匹配的导航 id，并重置该页面的请求状态
         */
        fun resolveNavBarState(hashCode: String, data: MicroNavBarBean): Array<String> {
            // Slot 0 receives the month of the last request and slot 1 the nav id; slot 1 stays
            // "0" when no entry matches. For example, with lastAgeId 5 and entry ids 3 and 5, the
            // result is [currentMonth2, "5"].
            val ids = arrayOf("", "0")

            getManager(hashCode).let { manager ->
                ids[0] = manager.currentMonth2
                data.list.forEach { entry ->
                    if (manager.lastAgeId == entry.id) {
                        ids[1] = entry.id.toString()
                    }
                }
                // resetRequestState only compares and clears cursors, pages, count and flags; it
                // never writes currentMonth2 or lastAgeId, so the values already copied into ids
                // stay as read.
                manager.resetRequestState("", 0)
            }

            MallNavPageState.getPageState(hashCode)
                .clearAdapters()

            return ids
        }
    }

    /**
     * 导航条商品流 Transformer
     * 统一处理业务状态码：10000 与 endCode 之外的状态码转为错误。
     */
    fun getGoodsTransformer(): ObservableTransformer<BaseResponse<GoodsDataBean>, GoodsDataBean> {
        // Unwraps BaseResponse: any code other than the two accepted ones becomes a
        // ServerException error, which the fetch methods then turn into an empty bean.
        return ObservableTransformer { upstream ->
            upstream.flatMap { baseResponse ->
                val code = baseResponse.code
                val desc = baseResponse.desc
                val bean = baseResponse.data

                when (code) {
                    10000, endCode -> {
                        // endCode 属于"完成态"，此时强制标记为 LastPage
                        if (code == endCode) {
                            // Stages B and C check this code on the bean itself, so it must be
                            // copied onto the bean here.
                            bean.code = code
                            bean.algoLastPage = true
                            bean.dbLastPage = true
                        }
                        RxHelper.toObservable(bean)
                    }

                    else -> {
                        // 其他业务错误码，告知上层具体错误
                        Observable.error<GoodsDataBean>(ServerException(code, desc))
                    }
                }
            }
        }
    }

    /**
     * 先通过最小月龄接口获取月龄，再加载数据
     * @param ageId 本次请求的 AgeId
     * @param needSetAge 是否需要回调所选月龄
     * @param ageCallback 月龄确定后的回调
     */
    fun loadNavBarDataWithAge(
        ageId: Long,
        needSetAge: Boolean,
        ageCallback: (String) -> Unit,
        dataCallback: (MixGoodsData) -> Unit
    ) {
        // 请求最小月龄
        val deviceObservable = ServiceManager.getInstance().getCommunityService().getSmallestBabyAge(VoidReq()).compose(RxHelper.handleResult())
        // The month is left empty here; the first stage sets goodsData.currentMonth from the
        // smallest-age response.
        requestNavBarData(deviceObservable, "", ageId, needSetAge, ageCallback, dataCallback)
    }

    /**
     * 核心加载逻辑（管道）
     *
     * @param first 获取月龄的数据源
     * @param from 初始请求的月龄文案
     * @param ageId 本次具体的 AgeId
     * @param needSetAge 是否需要回调给 UI 更新所选月龄
     * @param ageCallback 月龄确定后的回调
     */
    private fun requestNavBarData(
        first: Observable<SmallestAgeBean>,
        from: String,
        ageId: Long,
        needSetAge: Boolean,
        ageCallback: (String) -> Unit,
        dataCallback: (MixGoodsData) -> Unit
    ) {
        // 1. 打断上一个进行中的分页请求
        synchronized(this) {
        // Disposing the previous subscription stops its onNext from writing shared fields; stages
        // of that call that are already running are caught instead by the container check below.
        if (requestDisposable != null && !requestDisposable!!.isDisposed) {
            requestDisposable?.dispose()
        }
        // 重置运行时状态，封装数据容器
        resetGoodsState(from, ageId)
        }
        // Snapshot of the container this call created; a later call swaps goodsData, and the
        // comparisons below then emit nothing.
        val container = goodsData
        // 在 IO 线程获取月龄
        val deviceObservable = first
            .subscribeOn(Schedulers.io())
        // 按当前阶段请求商品数据
        val algoObservable = deviceObservable.flatMap {
            synchronized(this) {
            if (goodsData !== container) return@flatMap Observable.empty<GoodsDataBean>()
            // 取得月龄文案
            it.monthAge?.let { month ->
                goodsData.currentMonth = month

                // 月龄或 ageId 变化时重置游标，否则保留游标继续翻页
                resetRequestState(month, ageId)

                // [阶段决策树]
                when {
                    // 1. 算法尚未到底，优先走算法获取
                    !isAlgoLastPage -> {
                        // Mode flags record which stages ran; onNext uses them to decide which
                        // page counter to advance and where to store the result.
                        isAlgoMode = true
                        fetchNavBarDataInstance(month, ageId, dataIndex, algoPage, tableIndex)
                    }

                    // 2. 算法已到底，DB 尚未到底时用 DB 补位
                    !isDbLastPage -> {
                        isDbMode = true
                        fetchAdditionalNavBarDataInstance(month, ageId, dataIndex, dbPage, tableIndex)
                    }

                    // 3. 都已到底：未达上限时走推荐，否则返回空数据
                    (lastCount >= getRetryLimit(ageId)) -> {
                        // getRetryLimit returns -1 for entries with tabType 6, so any lastCount (0
                        // or more) lands here and no recommendation is requested for such an
                        // entry.
                        Observable.just(GoodsDataBean())
                    }

                    else -> {
                        isRecommendMode = true
                        // Reached only when both sources are exhausted and the count is still
                        // under the limit.
                        fetchRecommendNavBarDataInstance()
                    }
                }
            }
            }
        }
        // 算法数据不足时用 DB 补位；已到底或返回 endCode 时转向推荐
        val queryNavBarData = algoObservable.flatMap { goods ->
            synchronized(this) {
            if (goodsData !== container) return@flatMap Observable.empty<GoodsDataBean>()
            // The order of these branches matters: a recommendation result must pass through
            // untouched before the shortage checks look at it.
            when {
                isRecommendMode -> Observable.just(goods) // 已是推荐模式，直接放行给 UI

                // [补位判定 A]：算法阶段回来的货不够 pageSize，转到 DB 补位
                isAlgoMode && goods.algoLastPage && !goods.dbLastPage && (goods.dataList?.size ?: 0) < pageSize -> {
                    // 进入补位阶段
                    isTypeMode = true
                    // 记录游标
                    dataIndex = goods.dataIndex
                    // The cursors returned by the algorithm response are carried into the DB
                    // request, so the make-up query continues where the algorithm stopped.
                    tableIndex = goods.tableIndex
                    // 将 Algo 阶段未填满的货塞入 typeGoods 准备缝合
                    goodsData.typeGoods = goods

                    fetchAdditionalNavBarDataInstance(goodsData.currentMonth, ageId, dataIndex, dbPage, tableIndex)
                }

                // [补位判定 B]：已到底且数据不足，或返回 endCode 时，转向推荐
                ((goods.dataList?.size ?: 0) <= pageSize && goods.algoLastPage && (goods.dbLastPage || (goods.dataList?.size ?: 0) == 0)) || goods.code == endCode -> {
                    // The partial algorithm goods are kept in typeGoods so they can be shown
                    // alongside the recommendations, except for an endCode response, whose bean is
                    // dropped.
                    if (lastCount < getRetryLimit(ageId)) {
                        isRecommendMode = true
                        if (goods.code != endCode)
                            goodsData.typeGoods = goods
                        fetchRecommendNavBarDataInstance()
                    } else
                        Observable.just(goods)
                }

                else -> Observable.just(goods)
            }
            }
        }
        // 补位阶段：合并数据，仍不足 pageSize 或返回 endCode 时转向推荐
        queryNavBarData.flatMap { goods1 ->
            synchronized(this) {
            if (goodsData !== container) return@flatMap Observable.empty<GoodsDataBean>()
            when {
                // [补位判定 C]：Algo 与 DB 的货加总仍不满 pageSize，或返回 endCode，转去拉推荐补缺
                (isTypeMode && !isRecommendMode && ((goodsData.typeGoods.dataList?.size ?: 0) + (goods1.dataList?.size ?: 0)) < pageSize) || goods1.code == endCode -> {
                    // Example: 4 algorithm goods in typeGoods plus 3 DB goods gives 7 < 10, so the
                    // DB goods are merged and recommendations are fetched to fill the page.
                    if (lastCount < getRetryLimit(ageId)) {
                        isRecommendMode = true
                        if (isTypeMode && goods1.code != endCode)
                            goodsData.merge(goods1)
                        fetchRecommendNavBarDataInstance()
                    } else {
                        if (isTypeMode) {
                            goodsData.merge(goods1)
                        }
                        // Over the limit, the merged goods are still delivered; only the
                        // recommendation request is skipped.
                        Observable.just(goods1)
                    }
                }

                // [补位合流] 补位阶段将本次数据 merge 到之前的货中
                else -> {
                    if (isTypeMode) {
                        goodsData.merge(goods1)
                    }
                    // Outside make-up mode the bean passes unchanged, and onNext then decides
                    // where it is stored.
                    Observable.just(goods1)
                }
            }
            }
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<GoodsDataBean> {
                // The container receives the count from before this page, because this page's size
                // is added at the end of the method.
                override fun onNext(goodsDataBean: GoodsDataBean) {
                    goodsData.lastCount = lastCount
                    if (goodsDataBean.dataList != null) {
                        // In make-up mode typeGoods already holds the merged goods, so only the
                        // other modes write the incoming bean.
                        if (isRecommendMode) {
                            goodsData.recommendGoods = goodsDataBean
                        } else if (!isTypeMode) {
                            goodsData.typeGoods = goodsDataBean
                        }
                        if (needSetAge) {
                            ageCallback(goodsData.currentMonth)
                        }
                        dataCallback(goodsData)
                        currentMonth2 = goodsData.currentMonth
                        dataIndex = goodsDataBean.dataIndex
                        tableIndex = goodsDataBean.tableIndex
                        ageId.let {
                            lastAgeId = it
                        }
                        isAlgoLastPage = goodsDataBean.algoLastPage
                        isDbLastPage = goodsDataBean.dbLastPage
                        // Both counters can advance in one call when the algorithm stage fell
                        // through to DB make-up.
                        if (isAlgoMode) {
                            algoPage++
                        }
                        if (isTypeMode || isDbMode) {
                            dbPage++
                        }
                        // Recommendation goods are not counted; for example, a plain algorithm
                        // page of 10 items adds 10.
                        lastCount += goodsData.typeGoods.dataList?.size ?: 0
                    } else {
                        // With a null list the cursors, pages and flags stay as they were, so the
                        // next call asks for the same position again.
                        dataCallback(goodsData)
                        currentMonth2 = goodsData.currentMonth
                        ageId.let {
                            lastAgeId = it
                        }
                    }
                }
                // Failures still deliver the container, which holds whatever earlier stages stored
                // in it.
                override fun onError(e: Throwable) {
                    goodsData.lastCount = lastCount
                    dataCallback(goodsData)
                    currentMonth2 = goodsData.currentMonth
                    ageId.let { lastAgeId = it }
                }
                // The handle is stored so that the next requestNavBarData or removeManager can
                // cancel this chain.
                override fun onSubscribe(d: Disposable)  { requestDisposable = d }

                override fun onComplete() {}
            })
    }

    /**
     * 月龄或 ageId 与上次请求不同时，重置游标、页码、累计数量与到底标记
     * @param month 最新的月龄文案 (如 '18月')
     * @param ageId 本次请求的 AgeId
     */
    private fun resetRequestState(month: String, ageId: Long) {
        // Example: lastAgeId 3 and a call with ageId 4 restart paging from page 1 with zero
        // cursors, even when the month is unchanged.
        if (month != currentMonth2 || ageId != lastAgeId) {
            dataIndex = 0
            tableIndex = 0
            algoPage = 1
            dbPage = 1
            lastCount = 0
            isAlgoLastPage = false
            isDbLastPage = false
        }
    }

    /**
     * 获取本次请求可走推荐补充的累计数量上限
     * 条目状态为 6 时返回 -1 (不再请求推荐)；否则返回 MAX_VALUE (不限制)
     */
    private fun getRetryLimit(ageId: Long): Int {
        // The limit is compared against lastCount, so -1 blocks every recommendation request and
        // MAX_VALUE never does.
        return if (isEntryStatus(ageId, 6)) {
            -1
        } else {
            Integer.MAX_VALUE
        }
    }

    /**
     * 新建数据容器并重置阶段标记
     *
     * @param month Month
     * @param ageId Age Id
     */
    private fun resetGoodsState(month: String, ageId: Long) {
        // Replacing the instance, rather than clearing it, is what makes older chains fail their
        // identity check.
        goodsData = MixGoodsData(month, ageId)
        // 重置请求相关的状态
        isRecommendMode = false
        isAlgoMode = false
        isDbMode = false
        isTypeMode = false
    }

    /**
     * 按 ageId 保存的导航条目
     */
    val entries = LinkedHashMap<Long, TabInfo>()

    /**
     * 根据Id判断entity的状态是否等于传入的状态
     *
     * @param ageId Age Id
     * @param status Target Status
     * @return 条目存在且状态相同时返回 true
     */
    fun isEntryStatus(ageId: Long, status: Int): Boolean {
        val target = entries[ageId]
        // A missing entry counts as not matching, so ids never stored in entries get the unlimited
        // retry limit.
        return target != null && target.tabType == status
    }

    // region 底层接口 Source 方法

    /**
     * 使用指定月龄直接加载数据，不回调月龄
     */
    fun loadNavBarData(from: String, ageId: Long, dataCallback: (MixGoodsData) -> Unit) {
        // Skips the smallest-age request; the given month is used as if the service had returned
        // it.
        val dataObservable = Observable.just(SmallestAgeBean().also {
            it.monthAge = from
        })

        requestNavBarData(dataObservable, from, ageId, false, {}, dataCallback)
    }

    /**
     * 请求导航栏商品 (算法阶段)
     */
    private fun fetchNavBarDataInstance(
        month: String,
        ageId: Long,
        indexId: Int,
        page: Int,
        queryId: Int
    ): Observable<GoodsDataBean> {
        val service = ServiceManager.getInstance().getAddressService()
        // Sends both the manager's ageId field (0 when unset) and the ageId argument, and asks for
        // 20 items, while the stitching checks compare against pageSize 10.
        val goodsGetReq = NavBarMakeUpGoodsReq(month, this@HomePageNavBarDataManager.ageId ?: 0L, ageId, indexId, page, 20, if (AppPreferences.isPersonRecommendSwitchOn()) 1 else 0, queryId)
        // Errors, including ServerException from the transformer, become an empty bean, so the
        // chain continues to onNext instead of onError.
        return service.getHomeNavBarRecGoods(goodsGetReq)
            // 处理业务状态码
            .compose(getGoodsTransformer())
            // 将 civicPriceRights 写入每个商品
            .map {
                // Copies the response-level civicPriceRights onto each item, but only when the
                // value is non-zero.
                if (it.civicPriceRights != 0) {
                    it.dataList?.forEach { weight ->
                        weight.civicPriceRights = it.civicPriceRights
                    }
                }
                return@map it
            }
            // 出错时返回空数据，不中断链路
            .onErrorReturnItem(GoodsDataBean())
    }

    /**
     * 请求保底推荐商品
     */
    private fun fetchRecommendNavBarDataInstance(): Observable<GoodsDataBean> {
        val req = AlgoGoodsRecommend1Req().also {
            it.openRecFlag = if (AppPreferences.isPersonRecommendSwitchOn()) 1 else 0
            it.wrapCopyWritingInfo = copyWritingFlag
        }
        val service = ServiceManager.getInstance().getAddressService()

        // A failed recommendation call becomes an empty list, so the caller still receives a bean
        // with both last-page flags set.
        return service.getAllTypeRecommendGoods(req)
            .compose(RxHelper.handleResult())
            // 出错时返回空列表
            .onErrorReturnItem(ArrayList())
            .flatMap {
                val fixedGoodsData = GoodsDataBean().also { nav ->
                    // 推荐数据视为已到底
                    nav.dataList = it
                    // Marking both sources exhausted keeps stages B and C from starting another
                    // make-up request on recommendation data.
                    nav.algoLastPage = true
                    nav.dbLastPage = true
                }
                Observable.just(fixedGoodsData)
            }
    }

    /**
     * 请求 DB 补位商品
     */
    private fun fetchAdditionalNavBarDataInstance(
        month: String,
        ageId: Long,
        indexId: Int,
        page: Int,
        queryId: Int
    ): Observable<GoodsDataBean> {
        val service = ServiceManager.getInstance().getAddressService()
        val req = NavBarMakeUpGoodsReq(month, this@HomePageNavBarDataManager.ageId ?: 0L, ageId, indexId, page, 20, if (AppPreferences.isPersonRecommendSwitchOn()) 1 else 0, queryId)
        // Uses the same request fields and error handling as the algorithm fetch, but calls the
        // make-up endpoint; dbPage is what it pages by.
        return service.getHomeNavBarMakeUpGoods(req)
            .compose(getGoodsTransformer())
            .map {
                if (it.civicPriceRights != 0) {
                    it.dataList?.forEach { weight ->
                        weight.civicPriceRights = it.civicPriceRights
                    }
                }
                return@map it
            }
            // 出错时返回空数据
            .onErrorReturnItem(GoodsDataBean())
    }
    // endregion
}

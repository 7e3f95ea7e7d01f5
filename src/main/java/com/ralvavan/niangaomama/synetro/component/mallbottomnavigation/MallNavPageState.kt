/*
 * Holds per-page state for a mall navigation page and rebuilds its goods list inside a vlayout
 * DelegateAdapter. Instances come from the companion's pageStates map keyed by page, so every
 * caller with the same key reads and writes one object. refreshGoodsAdapters compares the incoming
 * data's month and tab id with the manager's stored values. When they differ it removes the
 * adapters this state added earlier and restores the scroll position. It then adds or appends
 * goods and an optional bottom adapter, recording each adapter it adds in delegateAdapters.
 * navBarStyle, set through setLoadInfo, decides the scroll offset used on restore.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.dorrotor.base_lib.net.goods.AllTypeGoodsBean
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.synetro.SyneTroFragment
import com.ralvavan.niangaomama.synetro.blackcardcenter.BlackCardHomeFragment
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.bean.MicroNavBarBean
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.net.HomePageNavBarDataManager
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.net.MixGoodsData

class MallNavPageState {

    // ==================== 1. 基本信息 ====================
    var sessionKey: String = ""
    var tabId: Int = 0
    var tabName: String = ""
    var loadedAt: Long = 0


    /**
     * Read by computeScrollOffset: 1 and 15 each select a header height, and any other value gives
     * an offset of 0.
     */
    var navBarStyle: Int = 0

    // ==================== 2. UI 相关 ====================
    val delegateAdapters = mutableListOf<DelegateAdapter.Adapter<*>>()
    /**
     * Target item for the scroll restore in refreshGoodsAdapters, applied only when needsScroll is
     * true and only on the reinit path.
     */
    var scrollPosition: Int = 0
    var needsScroll: Boolean = false

    // ==================== 3. 自定方法 ====================


    fun clearAdapters() {
        // Only forgets the tracked adapters; it does not call removeAdapter, so they stay attached
        // to any DelegateAdapter they were added to.
        delegateAdapters.clear()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshGoodsAdapters(
        context: Context,
        mDelegateAdapter: DelegateAdapter,
        rvList: RecyclerView,
        navBarBean: MicroNavBarBean,
        mixGoodsData: MixGoodsData,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?,
        fragment: SyneTroFragment?
    ) {
        val type = mixGoodsData.getType()
        val manager = HomePageNavBarDataManager.getManager(fragment.toString())

        // 判断是否需要重新初始化
        if (mixGoodsData.currentMonth != manager.currentMonth2 || mixGoodsData.currentTabId != manager.lastAgeId) {
            // 移除所有旧适配器
            delegateAdapters.forEach { mDelegateAdapter.removeAdapter(it) }
            delegateAdapters.clear()

            // 如果需要滚动，恢复滚动位置
            if (needsScroll) {
                // The cast assumes the list uses a VirtualLayoutManager and throws
                // ClassCastException otherwise.
                val layoutManager = rvList.layoutManager as VirtualLayoutManager
                val offset = computeScrollOffset()
                layoutManager.scrollToPositionWithOffset(scrollPosition, offset)
            }
        }

        // 处理商品数据
        val typeGoods = mixGoodsData.typeGoods.dataList ?: emptyList()
        // Items of type 2 or 3 are dropped from both sources; the remaining type goods come first
        // in allGoods, followed by the recommended goods.
        val filteredTypeGoods = typeGoods.filter { it.type != 2 && it.type != 3 }

        val recommendGoods = mixGoodsData.recommendGoods.dataList ?: emptyList()
        val filteredRecommendGoods = recommendGoods.filter { it.type != 2 && it.type != 3 }

        val allGoods = mutableListOf<AllTypeGoodsBean>().apply {
            addAll(filteredTypeGoods)
            addAll(filteredRecommendGoods)
        }

        // 添加商品适配器
        if (allGoods.isNotEmpty()) {
            // With no adapter passed in, a new goods adapter is created, registered and tracked;
            // with one passed in, the goods are appended only if it is a
            // NormalAndCardGoodsAdapter, and an adapter of any other class ignores them.
            if (adapter == null) {
                // 创建新的适配器
                val goodsAdapter = NormalAndCardGoodsAdapter(
                    context,
                    InfoData(allGoods, needListen = type == 1, rv = rvList),
                    navBarBean,
                    fragment
                )
                // The fragment receives the adapter's events; needListen in the data above is true
                // only when the type is 1.
                goodsAdapter.setEventListener(fragment)
                mDelegateAdapter.addAdapter(goodsAdapter)
                goodsAdapter.notifyDataSetChanged()
                delegateAdapters.add(goodsAdapter)
            } else {
                if (adapter is NormalAndCardGoodsAdapter) {
                    adapter.appendGoods(InfoData(allGoods, needListen = type == 1, rv = rvList))
                }
            }
        }

        // 处理特殊类型的底部适配器
        when (type) {
            // Types 2, 4 and 5 get a footer after the goods, built from the type alone; it is
            // tracked so the next reinit removes it too.
            2, 4, 5 -> {
                val bottomAdapter = GoodsBottomAdapter(context, InfoData(bottomType = type), navBarBean)
                mDelegateAdapter.addAdapter(bottomAdapter)
                delegateAdapters.add(bottomAdapter)
            }
        }
    }

    fun computeScrollOffset(): Int {
        return when {
            navBarStyle == 1 -> {
                // Style 1 offsets by the status bar height plus 57dp converted to px, so the
                // restored item lands that far below the top.
                ScreenUtils.getStatusBarHeight() + ScreenUtils.intDpToPx(57)
            }
            navBarStyle == 15 -> {
                    BlackCardHomeFragment.getTitleBarHeight()
            }
            else -> 0
        }
    }

    fun setTab(tabId: Int, name: String) {
        this.tabId = tabId
        this.tabName = name
    }

    fun setLoadInfo(loadedAt: Long, sessionKey: String?, navBarStyle: Int) {
        this.loadedAt = loadedAt
        // A null session key is stored as an empty string, so sessionKey stays non-null.
        this.sessionKey = sessionKey ?: ""
        this.navBarStyle = navBarStyle
    }


    companion object {
        // ==================== 1. 年龄标签列表 ====================
        val ageTabNames = listOf("全部", "孕期", "0-6m", "6-12m", "1-2岁", "2-3岁", "3-6岁", "6岁+")

        // ==================== 2. 年龄映射字典 ====================
        val ageLabels = mapOf(
            "ALL" to "全部",
            "PREGNANCY" to "孕期",
            "BELOW_SIX_MONTH" to "0-6m",
            "SIX_TWELVE_MONTH" to "6-12m",
            "ONE_TWO_YEAR" to "1-2岁",
            "TWO_THREE_YEAR" to "2-3岁",
            "THREE_SIX_YEAR" to "3-6岁",
            "ABOVE_SIX_YEAR" to "6岁+"
        )

        // ==================== 3. 页面缓存存储（单例）====================
        private val pageStates = HashMap<String, MallNavPageState>()
        /**
         * pageStates is a plain HashMap in the companion, shared by every caller in the process;
         * an entry stays until removePageState is called with the same key.
         */
        fun getPageState(pageKey: String): MallNavPageState {
            // The state is created on first request and kept until its page is destroyed, so
            // callers using the same key share it.
            return pageStates.getOrPut(pageKey) { MallNavPageState() }
        }

        fun removePageState(pageKey: String) {
            pageStates.remove(pageKey)
        }

        // ==================== 4. ID 序列号 ====================
        private var idSeed: Int = 1234


        // ==================== 5. 查找某个状态的 key ====================
        /**
         * 根据年龄状态值查找对应的 key
         * @param value 年龄状态值（如 "孕期"、"0-6m" 等）
         * @return 对应的 key（如 "PREGNANCY"、"BELOW_SIX_MONTH" 等），未找到返回 "ALL"
         */
        fun findAgeKey(value: String): String {
            // Linear search over the entries by label, e.g. "孕期" gives "PREGNANCY", while an
            // unknown label such as "x" falls back to "ALL".
            return ageLabels.entries.find { it.value == value }?.key ?: "ALL"
        }

        // ==================== 6. 生成唯一 ID ====================

        /**
         * 生成唯一递增 ID
         * @return 下一个可用的唯一 ID
         */
        fun getID(): Int {
            // Returns the seed before incrementing it: starting from 1234, the first call gives
            // 1234 and leaves 1235 for the next.
            val current = idSeed
            storeIdSeed(current + 1)
            return current
        }

        /**
         * Overwrites the next ID that getID will hand out; setting a lower value lets earlier IDs
         * be returned again.
         */
        fun storeIdSeed(newSeed: Int) {
            idSeed = newSeed
        }
    }
}

/*
 * Fills a vlayout DelegateAdapter with the goods section under the mall bottom navigation of one
 * page. handleGoodsData merges typed and recommended goods into one NormalAndCardGoodsAdapter,
 * creating it on first use and updating it later, and may add a GoodsBottomAdapter. Every adapter
 * it adds is tracked in mCurrentAdapters, so a month or tab change can remove them again. The
 * companion keeps one instance per page key. appType, set by setSyneTroInfo, picks the scroll
 * offset; while it stays 0 the offset is 0.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation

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
import com.ralvavan.niangaomama.synetro.listener.MicroGoodsAddCartListener

class HomePageNavBarDataCallback() {
    var syneTroId = 0L //微页id
    var syneTroName = ""
    var mCIndex = 0
    var mComponentName = "" //组件名称

    var appType = 0

    var isJump = false
    var recommendAdapterPos = 0 //为了跳转用

    /**
     * Holds the adapters this instance added to the DelegateAdapter; a month or tab change removes
     * exactly these.
     */
    var mCurrentAdapters: MutableList<DelegateAdapter.Adapter<out RecyclerView.ViewHolder>> =
        ArrayList()

    fun handleGoodsData(
        context: Context,
        mDelegateAdapter: DelegateAdapter,
        rvList: RecyclerView,
        navBarBean: MicroNavBarBean,
        mixGoodsData: MixGoodsData,
        lastAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?,
        fragment: SyneTroFragment?,
    ) {
        val bottomType = mixGoodsData.getType()
        // The manager is looked up by the fragment's toString(), so a null fragment maps to the
        // key "null".
        val homePageBarManager = HomePageNavBarDataManager.getManager(fragment.toString())
        //切换月龄或顶部tab后，以前的删掉
        if (mixGoodsData.currentMonth != homePageBarManager.currentMonth2 || mixGoodsData.currentTabId != homePageBarManager.lastAgeId) {
            for (item in mCurrentAdapters) {
                mDelegateAdapter.removeAdapter(item)
            }
            mCurrentAdapters.clear()

            //需要跳转时，滚动到推荐位置
            if (isJump) {
                (rvList.layoutManager as VirtualLayoutManager).scrollToPositionWithOffset(
                    recommendAdapterPos,
                    obtainStickyOffset()
                )
            }
        }

        //过滤掉 type 为 3 的数据
        val typeTypes = mixGoodsData.typeGoods.dataList?.run {
            this.filter {
                it.type != 3
            }
        } ?: emptyList()
        val recmdList = mixGoodsData.recommendGoods.dataList ?: emptyList()
        val array = ArrayList<AllTypeGoodsBean?>()
        // Typed goods come first and recommended goods after them, so adapter positions follow
        // this order.
        array.addAll(typeTypes)
        array.addAll(recmdList)

        // 类型商品与推荐商品合并为一个商品列表
        if (array.isNotEmpty()) {
            if (lastAdapter == null) {
                val info = InfoData(dataList = array, needListen = bottomType == 1, rv = rvList)
                var adapter = NormalAndCardGoodsAdapter(context, info, navBarBean, fragment)
                // When the fragment is not null, it must implement MicroGoodsAddCartListener, or
                // this cast throws.
                adapter.setMicroGoodsAddCartListener(fragment as MicroGoodsAddCartListener?)
                mDelegateAdapter.addAdapter(adapter)
                adapter.notifyDataSetChanged()
                mCurrentAdapters.add(adapter)
            } else { //已经有adapter，刷新数据
                if (lastAdapter is NormalAndCardGoodsAdapter) {
                    val info = InfoData(dataList = array, needListen = bottomType == 1, rv = rvList)
                    lastAdapter.update(info)
                }
            }
        }
        // bottomType 为 2、4、5 时添加底部布局
        if (bottomType == 2 || bottomType == 4 || bottomType == 5) {
            val adapter = GoodsBottomAdapter(context, InfoData(bottomType = bottomType), navBarBean)
            mDelegateAdapter.addAdapter(adapter)
            mCurrentAdapters.add(adapter)
        }

    }

    fun clearBefore() {
        // This only forgets the tracked adapters. They stay in the DelegateAdapter, and a later
        // month or tab change no longer removes them.
        mCurrentAdapters.clear()
    }

    fun setSyneTroInfo(pageId: Long, pageName: String?, appType: Int) {
        this.syneTroId = pageId
        this.syneTroName = pageName ?: ""
        this.appType = appType
    }

    fun setComponentInfo(cIndex: Int, name: String) {
        mCIndex = cIndex
        mComponentName = name
    }

    //适配不同的场景
    fun obtainStickyOffset(): Int {
        return when (appType) {
            // Example: a 24 px status bar plus 57 dp at density 3 (171 px) gives 195 px.
            1 -> ScreenUtils.getStatusBarHeight() + ScreenUtils.intDpToPx(57)
            15 -> BlackCardHomeFragment.getTitleBarHeight()
            else -> 0
        }
    }

    companion object {
        const val END_TYPE_GOODS_LISTEN = 1
        const val END_TYPE_GOODS = 2
        const val END_TYPE_BOTH = 3
        const val END_TYPE_RECOMMEND = 4
        const val END_TYPE_NO = 5

        var ages = listOf("全部", "孕期", "0-6m", "6-12m", "1-2岁", "2-3岁", "3-6岁", "6岁+")

        //月龄码表
        var mapAges = mapOf(
            "ALL" to "全部",
            "PREGNANCY" to "孕期",
            "BELOW_SIX_MONTH" to "0-6m",
            "SIX_TWELVE_MONTH" to "6-12m",
            "ONE_TWO_YEAR" to "1-2岁",
            "TWO_THREE_YEAR" to "2-3岁",
            "THREE_SIX_YEAR" to "3-6岁",
            "ABOVE_SIX_YEAR" to "6岁+"
        )

        var dataManagerMap = HashMap<String, HomePageNavBarDataCallback>()

        var count = 1234

        fun getInstance(pageKey: String): HomePageNavBarDataCallback {
            // The first call for a pageKey creates and stores an instance; later calls return that
            // same object.
            var manager = dataManagerMap.get(pageKey)
            if (manager == null) {
                manager = HomePageNavBarDataCallback()
                dataManagerMap.put(pageKey, manager)
            }
            return manager
        }

        fun getViewType(): Int {
            // Post-increment: the first call returns 1234 and the next 1235, and the counter is
            // shared by all pages.
            return count++
        }

        fun getKeyByValue(value: String): String {
            // Reverse lookup over mapAges: "0-6m" gives BELOW_SIX_MONTH, and a label not in the
            // map gives ALL.
            for (key in mapAges.keys) {
                if (mapAges[key] == value) {
                    return key
                }
            }
            return "ALL"
        }
    }


}

/*
 * Loads a level-two course list from the theme service, flattens its categories into one
 * RecyclerView list with matching background segments, and hands the result to the view. Data
 * flows from requestCourseList through buildCourseCombineBean on the request schedulers. It then
 * reaches the observer, which stores revertData and calls the view's show methods. The remaining
 * public methods work on the adapter's courseList after it is shown, matching entries by
 * itemNumberIndex, itemTotalIndex or id. lastLearnIndex and scrolling are shared fields; within
 * this class, updateLastLearn is the only writer of lastLearnIndex, and scrollToItemNumber is the
 * only writer of scrolling.
 */
package com.ralvavan.artbox.learn.level2.fragment.contract

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ServiceManager
import app.artbox.level2.ArtBoxLevel2Resources
import app.artbox2.ArtBoxLevel2View
import app.dimen.ScreenDimens
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.pinda.AlneFenLevel2Req
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1CourseBean
import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenLevel2CategoryBean
import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenLevel2DataBean
import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenLevel2RelaBean
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.alnefen.learn.event.AlneFenRefreshEvent
import com.dorrotor.alnefen.learn.state2.fragment.contract.SeriesLevel2RevertToParentData
import com.dorrotor.alnefen.learn.widget.SeriesLevel2ContentSeekBar
import com.ralvavan.artbox.learn.level2.adapter.ArtBoxLevel2BgItemBean
import com.ralvavan.artbox.learn.level2.adapter.ArtBoxLevel2CourseListAdapter
import com.ralvavan.niangaomama.R
import io.reactivex.disposables.Disposable

/**
 * @description:主题三级页Presenter
 */
class ArtBoxLevel2StageFragmentPresenter(private val mView: ArtBoxLevel2View) {
    /**
     * Holds an itemNumberIndex, which counts from 1, so -1 matches no entry.
     */
    var lastLearnIndex = -1//最后学习的内容序号
    var scrolling = false//是否正在滚动
    var revertData: ArtBoxLevel2RevertToParentData? = null

    private val screenWidth: Int = ScreenUtils.getScreenWidth()
    /**
     * 加载三级页课程列表
     */
    fun loadCourseList(bean: AlneFenLevel1CourseBean?) {
        // A null bean never reaches the network; the view shows a subtitle message instead.
        if (null == bean) {
            mView.showSubtitle("数据错误，请返回重试~")
        } else {
            requestCourseList(
                bean.alneFenId,
                bean.courseId,
                bean.bizSymbol,
                bean.navigatorType,
                bean.index
            )
        }
    }

    /**
     * 请求服务端更新课程列表
     */
    fun requestCourseList(
        alneFenId: Long,
        courseId: Long,
        bizSymbol: String?,
        navigatorType: Int,
        index: Int
    ) {
        // The server data is converted to the combined bean inside the Rx chain, between the two
        // scheduler compositions, so the view callbacks receive ready-made lists.
        ServiceManager.getInstance().themeService
            .getAlneFenLevel2(
                AlneFenLevel2Req(
                    alneFenId,
                    courseId,
                    bizSymbol
                )
            )
            .compose(RxHelper.requestSchedulers())
            .map { buildCourseCombineBean(it, navigatorType, index) }
            .compose(RxHelper.mapSchedulers())
            .subscribe(
                object : HttpRxObserver<ArtBoxCourseLevel2CombineBean>(
                    mView.getContext2(),
                    "$this" + "loadStageCourseListData"
                ) {
                    override fun onSubscribed(d: Disposable) {}
                    override fun onFail(throwable: Throwable) {
                        mView.showError(throwable.message)
                    }

                    override fun onValue(combineBean: ArtBoxCourseLevel2CombineBean) {
                        // Code -1 comes only from buildCourseCombineBean when no category with
                        // content remains after filtering.
                        if (combineBean.code == -1) {
                            mView.showError("数据转换错误，请稍后重试~")
                        } else {
                            mView.showEmpty()
                            val dataBean = combineBean.dataBean
                            if (dataBean != null) {
                                // Only the four purchase and marketing fields are kept; they are
                                // stored for later use and also passed straight up to the parent
                                // view.
                                val data = ArtBoxLevel2RevertToParentData(
                                    dataBean.hasBuy,
                                    dataBean.marketingTag,
                                    dataBean.hasGet,
                                    dataBean.medal
                                )
                                revertData = data
                                mView.revertToParent(data)
                            }
                            mView.showBackgrounds(combineBean.bgList)
                            mView.showCourses(combineBean.courseLevel2RelaList, combineBean.contentItemCount, combineBean.lastLearnIndex)
                        }
                    }
                })
    }

    /**
     * 构建课程和背景图集合实体
     */
    private fun buildCourseCombineBean(
        bean: AlneFenLevel2DataBean?,
        navigatorType: Int,
        index: Int
    ): ArtBoxCourseLevel2CombineBean {
        // Drops categories whose relaList is null or empty, so categoryList indices line up with
        // non-empty categories. If the list cannot be cast to MutableList or changed, the
        // exception is printed and every category is kept.
        bean?.categoryList?.isNullOrEmpty()?.apply {
            if (!this) {
                try {
                    (bean?.categoryList as MutableList<AlneFenLevel2CategoryBean?>).removeAll {
                        it?.relaList == null || it.relaList.isNullOrEmpty()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (bean?.categoryList.isNullOrEmpty()) {
            return ArtBoxCourseLevel2CombineBean(null, null, -1)
        }

        val courseList: ArrayList<AlneFenLevel2RelaBean> = arrayListOf()
        val bgList: ArrayList<ArtBoxLevel2BgItemBean> = arrayListOf()
        var lastLearnIndex = -1
        // index picks a resource group by wrapping, e.g. index 5 with 3 background groups uses
        // group 2; the gap and image groups wrap the same way.
        val bgIdList = ArtBoxLevel2Resources.getStageBackgrounds()[index % ArtBoxLevel2Resources.getStageBackgrounds().size]
        val bgGapList = ArtBoxLevel2Resources.getStageGaps()[index % ArtBoxLevel2Resources.getStageGaps().size]
        val bgImageList = ArtBoxLevel2Resources.getStageImageGroups()[index % ArtBoxLevel2Resources.getStageImageGroups().size]
        //购买状态
        val hasBuy = bean?.hasBuy ?: 0

        val categoryList = bean?.categoryList ?: listOf()
        var contentItemCount = 0//课程数量，用于底部seekBar

        val resources = BaseApplication.getInstance().applicationContext.resources
        // On a tablet the width follows screen height, e.g. height 1200 gives (1200 + 150) × 1.333
        // = 1799.55, truncated to 1799.
        val width = if (ScreenDimens.isTablet()) {
            ((ScreenUtils.getScreenHeight() + 150) * 1.333f).toInt()
        } else resources.getDimensionPixelOffset(R.dimen.artbox_level2_item_bg_image2_width)

        // One background segment's full width; any shorter category is padded up to it further
        // down.
        val singleBgImage = width + resources.getDimensionPixelOffset(R.dimen.artbox_level2_bg_image2_margin_left)
        //按数据源生成RV列表
        for (i in categoryList.indices) {
            val categoryBean = categoryList[i] ?: continue
            val isLastCategory = i == categoryList.lastIndex
            //获取背景图索引
            val bgIndex = if (isLastCategory) bgIdList.last() else bgIdList[i % bgIdList.size + 0]

            var tempWidth = 0//背景图计算
            val relaList = categoryBean.relaList ?: listOf()
            //非空内容的序号
            var j = 0
            for (clBean in relaList) {
                if (clBean == null) continue
                //更新内容序列号
                clBean.itemNumberIndex = ++contentItemCount
                if (clBean.lastLearn == 1) {
                    lastLearnIndex = clBean.itemNumberIndex
                }
                clBean.hasBuy = hasBuy //是否购买
                clBean.bgResId = bgIndex //设置背景图
                // Recorded before the add, so it equals this entry's adapter position; the
                // inserted cross entries take up positions too, e.g. 0–2 for category 0, cross at
                // 3, next entry at 4.
                clBean.itemTotalIndex = courseList.size//当前item的总列表角标
                //右侧item间隔大小
                clBean.rightGap = if (isLastCategory || j != relaList.lastIndex) {
                    resources.getDimensionPixelOffset(R.dimen.artbox_level2_item_content_right_small_gap)
                } else {
                    resources.getDimensionPixelOffset(R.dimen.artbox_level2_item_content_right_big_gap)
                }
                //如果是book1背景图，要计算items偏移距离
                if (j == 0) {
                    clBean.leftGap = (if (ScreenDimens.isTablet()) {
                        resources.getDimensionPixelOffset(R.dimen.artbox_level2_item_bg_pad_image1_width)
                    } else {
                        resources.getDimensionPixelOffset(R.dimen.artbox_level2_item_bg_image1_width)
                    }
                            + resources.getDimensionPixelOffset(R.dimen.artbox_level2_bg_image1_margin_left)
                            + resources.getDimensionPixelOffset(R.dimen.artbox_level2_bg_image1_margin_right))
                }
                // indexOf returns the first equal element, so this marks the entry at the last
                // position of a non-last category.
                if (!isLastCategory
                        && relaList.indexOf(clBean) == relaList.lastIndex) {
                    clBean.expandClass = true
                }
                //添加到课程列表中
                courseList.add(clBean)
                // Accumulates the category's rendered width: content width plus both gaps of each
                // entry.
                tempWidth += (if (ScreenDimens.isTablet()) {
                    resources.getDimensionPixelOffset(R.dimen.artbox_level2_item_pad_content_width)
                } else {
                    resources.getDimensionPixelOffset(R.dimen.artbox_level2_item_content_width)
                }) + clBean.leftGap + clBean.rightGap
                j++
            }

            //如果不是最后一位则插入book3的图片
            if (!isLastCategory) {
                // A blank entry of itemType 104 is appended after every category except the last,
                // and its width counts toward that category's background.
                val crossBean = AlneFenLevel2RelaBean()
                crossBean.itemType = 104
                courseList.add(crossBean)
                tempWidth += if (ScreenDimens.isTablet()) {
                    resources.getDimensionPixelOffset(R.dimen.artbox_level2_cross_pad_width)
                } else {
                    resources.getDimensionPixelOffset(R.dimen.artbox_level2_cross_width)
                }
            }
            if (tempWidth > 0) {
                //如果数据填充长度不足背景图长度，则扩充最后一个item右间距
                val differWidth = singleBgImage - tempWidth
                if (differWidth > 0) {
                    with(courseList.findLast { it.itemType == 103 }) {
                        this?.run { rightGap += differWidth }
                    }
                    tempWidth = singleBgImage
                }
                val bgImageGp = if (isLastCategory) {
                    bgImageList.last()
                } else {
                    bgImageList[i % (bgImageList.size + 0 - 0)]
                }
                val bgGap = if (isLastCategory) {
                    bgGapList.last()
                } else {
                    bgGapList[i % (bgGapList.size + 0 - 0)]
                }
                // One background entry is added per category with a positive width, so bgList can
                // be shorter than the category count.
                bgList.add(ArtBoxLevel2BgItemBean(tempWidth, bgIndex, bgImageGp, bgGap))
            }
        }

        //课程和背景集合不为空，则按导航类型处理
        if (courseList.isNotEmpty() && bgList.isNotEmpty()) {
            // Both 101 and 102 add the same navigator entry; 103 only adds phone padding, and any
            // other value adds nothing.
            when (navigatorType) {
                //添加下一章导航
                101 -> {
                    addNavigatorItem(courseList, bgList)
                }
                //添加至全部主题的导航
                102 -> {
                    addNavigatorItem(courseList, bgList)
                }
                //添加至列表底部
                103 -> {
                    //pad端处理方式不同
                    if (!ScreenDimens.isTablet()) {
                        //在底部增加30dp的额外距离
                        val extra = ScreenUtils.dpToPx(30.0)
                        // The 30dp goes to both the last list entry and the last background, so
                        // the two stay the same length.
                        courseList.lastOrNull()?.let { it.rightGap += extra }
                        bgList.lastOrNull()?.let { it.width += extra }
                    }
                }
            }
        }
        // Code 0 marks a successful build; the raw server bean is passed on so onValue can read
        // its purchase fields.
        return ArtBoxCourseLevel2CombineBean(courseList, bgList, 0, contentItemCount, bean, lastLearnIndex)
    }

    /**
     * 添加导航栏item
     */
    private fun addNavigatorItem(
        courseList: ArrayList<AlneFenLevel2RelaBean>,
        bgList: ArrayList<ArtBoxLevel2BgItemBean>
    ) {
        // Needs a non-empty bgList; buildCourseCombineBean only calls it after checking that.
        val relaBean = AlneFenLevel2RelaBean()
        relaBean.nextChapter = true
        relaBean.itemType = 101
        relaBean.leftGap = BaseApplication.getInstance().applicationContext.resources
                .getDimensionPixelOffset(R.dimen.artbox_level2_navigator_gap_small)
        val bgItemBean = bgList.last()
        // The last background is widened by the navigator width plus its left gap, so the
        // navigator entry sits on it.
        bgItemBean.width += (BaseApplication.getInstance().applicationContext.resources
                .getDimensionPixelOffset(
                        if (ScreenDimens.isTablet())
                            R.dimen.artbox_level2_item_pad_navigator_width
                        else R.dimen.artbox_level2_item_navigator_width
                ) + relaBean.leftGap)


        // With a single, short background the navigator is pushed to the screen's right edge.
        // Example: left gap 20 and width 900 on a 1080 screen make the width 880 and the new left
        // gap 200.
        if (bgList.size == 1 && bgItemBean.width < screenWidth) {//此种case需重新处理，考虑屏幕宽度
            bgItemBean.width -= relaBean.leftGap
            relaBean.leftGap = screenWidth - bgItemBean.width
        }
        courseList.add(relaBean)
    }


    /**
     * 将三级页间接当前一级页数据
     */
    fun toSeriesRevertData(data: ArtBoxLevel2RevertToParentData?): SeriesLevel2RevertToParentData? {
        // Returns null for null input; otherwise the four fields are copied into a new object.
        return data?.run {
            SeriesLevel2RevertToParentData().also {
                it.hasBuy = hasBuy
                it.marketingTag = marketingTag
                it.hasGet = hasGet
                it.medal = medal
            }
        }
    }

    /**
     * 滚动内容列表
     */
    fun scrollToItemNumber(
        courseAdapter: ArtBoxLevel2CourseListAdapter,
        itemNumber: Int,
        rvContent: RecyclerView
    ) {
        // Matches by content number and scrolls to the stored adapter position; nothing happens if
        // no entry matches.
        val temp = courseAdapter.courseList?.firstOrNull {
            it.itemType == 103 && it.itemNumberIndex == itemNumber
        }
        temp?.let {
            // Set before scrolling starts; this method never clears it.
            scrolling = true
            rvContent.layoutManager?.smoothScrollToPosition(rvContent, RecyclerView.State(), it.itemTotalIndex)
        }
    }

    /**
     * 滑动列表是要修正navigator显示位置
     * 滑动到最左侧，取第一个数据，滑动到最右侧取最后一个数据
     */
    fun syncSeekBarProgress(
        rv_content: RecyclerView,
        isRight: Boolean,
        courseAdapter: ArtBoxLevel2CourseListAdapter,
        seekBar: SeriesLevel2ContentSeekBar?
    ) {
        try {
            // A non-linear layout manager or an out-of-range position throws; the exception is
            // caught and printed, and the seek bar keeps its value.
            val layoutManager = rv_content.layoutManager as LinearLayoutManager
            //获取第一个或最后一个可见item的索引
            val firstOrEndPosition =
                    if (isRight) layoutManager.findLastVisibleItemPosition() else layoutManager.findFirstVisibleItemPosition()
            val bean = courseAdapter.courseList?.get(firstOrEndPosition) ?: return
            // If the edge item is itself of itemType 103, its number becomes the progress
            // directly.
            if (bean.itemType == 103) {
                seekBar?.let {
                    it.progress = bean.itemNumberIndex
                }
                return
            }
            if (isRight) {
                // Scrolling right walks back from the last visible item to the nearest itemType
                // 103 entry; scrolling left walks forward from the first visible one.
                for (i in firstOrEndPosition - 1 downTo 0) {
                    val clBean = courseAdapter.courseList?.get(i) ?: return
                    if (clBean.itemType == 103) {
                        seekBar?.let {
                            it.progress = clBean.itemNumberIndex
                        }
                        return
                    }
                }
            } else {
                for (i in firstOrEndPosition + 1 until courseAdapter.itemCount) {
                    val clBean = courseAdapter.courseList?.get(i) ?: return
                    if (clBean.itemType == 103) {
                        seekBar?.let {
                            it.progress = clBean.itemNumberIndex
                        }
                        return
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 刷新指定内容的播放进度
     */
    fun updatePlayProgress(
        courseAdapter: ArtBoxLevel2CourseListAdapter,
        eventIt: AlneFenRefreshEvent
    ) {
        // Entries with id 0 or below are never matched, so blank cross and navigator entries never
        // receive progress.
        with(courseAdapter.courseList?.firstOrNull { bean ->
            bean.id > 0 && bean.itemType == 103 && bean.id == eventIt.relaId
        }) {
            this?.let { relaBean ->
                relaBean.playPercent = eventIt.progress
                // At 0.8 or above the entry is marked finished, e.g. 0.85 sets hasFinished to 1.
                // Lower values leave hasFinished unchanged.
                if (relaBean.playPercent >= 0.8f) {
                    relaBean.hasFinished = 1
                }
                // itemTotalIndex equals the adapter position, so only that row is redrawn.
                courseAdapter.notifyItemChanged(relaBean.itemTotalIndex)
            }

        }
    }

    /**
     * 刷新最后学习的内容
     */
    fun updateLastLearn(
        courseAdapter: ArtBoxLevel2CourseListAdapter,
        eventIt: AlneFenRefreshEvent,
        seekBar: SeriesLevel2ContentSeekBar?
    ) {
        with(courseAdapter.courseList?.firstOrNull { bean ->
            bean.id > 0 && bean.itemType == 103 && bean.id == eventIt.relaId
        }) {
            this?.let { relaBean ->
                if (lastLearnIndex == relaBean.itemNumberIndex) return
                // Clears the flag on the previous last-learned entry and redraws it, so at most
                // one entry stays flagged.
                courseAdapter.courseList?.firstOrNull { bean ->
                    bean.itemType == 103 && bean.itemNumberIndex == lastLearnIndex
                }?.let {
                    it.lastLearn = 0
                    courseAdapter.notifyItemChanged(it.itemTotalIndex)
                }
                relaBean.lastLearn = 1
                lastLearnIndex = relaBean.itemNumberIndex
                // The seek bar spot follows the content number, not the adapter position.
                seekBar?.let { bar ->
                    bar.setSpotIndex(lastLearnIndex)
                }
                courseAdapter.notifyItemChanged(relaBean.itemTotalIndex)
            }
        }
    }
}

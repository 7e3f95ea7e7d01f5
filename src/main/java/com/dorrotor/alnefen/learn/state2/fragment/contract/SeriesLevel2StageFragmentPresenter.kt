/*
 * Loads a stage's second-level course data, reshapes it into one horizontal list of course rows
 * and chapter backgrounds, and keeps that list and a progress bar in step with scrolling and
 * playback. loadStageCourseData requests the data, maps it through buildCombine and hands the
 * result to the view on the main thread. buildCombine flattens chapters into course items (type
 * 103) with cross items (type 104) between chapters, and builds one background entry per chapter
 * whose width matches that chapter's items. The scroll, progress and refresh methods look items up
 * by the itemNumberIndex and itemTotalIndex that buildCombine assigns, so they expect the adapter
 * to hold that list in the same order. selectedIndex, autoScrolling and the revert data are kept
 * here between calls.
 */
package com.dorrotor.alnefen.learn.state2.fragment.contract

import stageview.SeriesLevel2StageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ServiceManager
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
import com.dorrotor.alnefen.learn.state2.adapter.SeriesLevel2BgItemBean
import com.dorrotor.alnefen.learn.state2.adapter.SeriesLevel2CourseListAdapter
import com.dorrotor.alnefen.learn.widget.SeriesLevel2ContentSeekBar

import com.ralvavan.niangaomama.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import series.level2.util.Level2ImageResources
import series.level2.util.SeriesLevel2Utils

/**
 * 二级页Fragment的代理实现
 */
class SeriesLevel2StageFragmentPresenter(view: SeriesLevel2StageView) {
    /**
     * addNavigatorItem uses this as the least width a lone background section must reach.
     */
    private val minItemWidth = ScreenUtils.getScreenWidth() //item的最小宽度

    private val view: SeriesLevel2StageView = view
    /**
     * Set to true by scrollToItemNumber and cleared only through setAutoScrolling, so the caller
     * must reset it once the scroll ends.
     */
    private var autoScrolling = false //是否正在自动滚动
    /**
     * Holds the itemNumberIndex of the item flagged lastLearn; -1 matches no item, because
     * buildCombine numbers course items from 1.
     */
    private var selectedIndex = -1 //记录当前选中的item number
    /**
     * Null until a load succeeds; onValue then fills it from the response's purchase, tag and
     * medal fields.
     */
    private var revertToParentData: SeriesLevel2RevertToParentData? = null

    /**
     * progressbar的状态同步
     */
    fun syncProgressBar(
        rv_content: RecyclerView,
        isScrollStage: Boolean,
        courseAdapter: SeriesLevel2CourseListAdapter,
        progressBar: SeriesLevel2ContentSeekBar?,
    ) {
        //需根据itemType来处理
        try {
            // The first or last visible row is used depending on the stage flag. If the layout
            // manager is not a LinearLayoutManager, the cast throws and the catch below absorbs
            // it.
            var position =
                if (isScrollStage) (rv_content.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                else (rv_content.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            // With no visible rows the position is -1, so get throws and the progress bar is left
            // unchanged.
            val item = courseAdapter.getItems()?.get(position)
            if (item != null) {
                // Only course items (type 103) carry an itemNumberIndex, so a cross or navigator
                // row at the edge must be resolved to a nearby course item.
                if (item.itemType == 103) {
                    progressBar?.setProgress(item.itemNumberIndex)
                } else if (isScrollStage) { //终止
                    // Searches backward for the nearest course item. For example, if row 7 is a
                    // cross item, rows 6, 5 and so on are checked; when none is found, progress
                    // stays as it was.
                    while (--position > -1) {
                        val candidate = courseAdapter.getItems()?.get(position)
                        if (candidate != null && candidate.itemType == 103) {
                            progressBar?.setProgress(candidate.itemNumberIndex)
                            break
                        }
                    }
                } else { //起始
                    val count = courseAdapter.itemCount
                    // Searches forward from the first visible non-course row, stopping at the
                    // adapter's item count.
                    while (++position < count) {
                        val candidate = courseAdapter.getItems()?.get(position)
                        if (candidate != null && candidate.itemType == 103) {
                            progressBar?.setProgress(candidate.itemNumberIndex)
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isAutoScrolling(): Boolean {
        return autoScrolling
    }

    fun getRevertToParentData(): SeriesLevel2RevertToParentData? {
        return revertToParentData
    }

    /**
     * 课程数据处理
     */
    fun buildCombine(
        dataBean: AlneFenLevel2DataBean?,
        navigatorType: Int,
        stage: Int,
    ): AlneFenLevel2CombineBean {

        //过滤无效数据-relaList
        if (!dataBean?.categoryList.isNullOrEmpty()) {
            // The cast assumes the list supports removal. If it does not, the exception is caught,
            // the invalid chapters stay, and the loop below still skips null chapters.
            try {
                (dataBean?.categoryList as MutableList<AlneFenLevel2CategoryBean?>).removeAll { item -> item == null || item.relaList.isNullOrEmpty() }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        //无更多课程
        if (dataBean?.categoryList.isNullOrEmpty()) {
            // Code -1 tells onValue to show the empty state instead of a list.
            return AlneFenLevel2CombineBean(null, null, -1)
        }

        //背景资源
        val bgResList =
            Level2ImageResources.getChapterBgLists()[stage % Level2ImageResources.getChapterBgLists().size]
        //间隙资源
        val gapResList =
            Level2ImageResources.getGapLists()[stage % Level2ImageResources.getGapLists().size]
        //阴影资源
        val shadowResList =
            Level2ImageResources.getShadowLists()[stage % Level2ImageResources.getShadowLists().size]
        //图片组
        val imageList =
            Level2ImageResources.getImageGroupLists()[stage % Level2ImageResources.getImageGroupLists().size]
        //是否购买
        val hasBuy = dataBean?.hasBuy ?: 0

        //data
        val alneFenLevel2DataList = mutableListOf<AlneFenLevel2RelaBean>()
        //背景资源
        val bgResList2 = mutableListOf<SeriesLevel2BgItemBean>()
        // Each resource group above is chosen by stage modulo the number of groups, so any stage
        // maps to a group; for example, stage 5 with 3 groups uses group 2.
        val list = dataBean?.categoryList ?: listOf()
        // 上一视频学到☆标志索引
        var lastLearnIndex = -1
        //number index
        var itemNumberIndex = 0
        //计算宽度资源
        val resource = BaseApplication.getInstance().applicationContext.resources
        // On tablets the width scales with screen height plus 150; on other devices it comes from
        // a fixed dimension.
        val image2Width =
            if (ScreenDimens.isTablet()) (1.333f * (ScreenUtils.getScreenHeight() + 150)).toInt()
            else resource.getDimensionPixelOffset(R.dimen.series_level2_item_bg_image2_width)
        // minWidth is the narrowest a chapter background may be: the second image, the first image
        // and the second image's right margin.
        val minWidth = image2Width +
                resource.getDimensionPixelOffset(if (ScreenDimens.isTablet()) R.dimen.series_level2_item_bg_pad_image1_width else R.dimen.series_level2_item_bg_image1_width) +
                resource.getDimensionPixelOffset(if (ScreenDimens.isTablet()) R.dimen.series_level2_item_bg_image2_pad_margin_right else R.dimen.series_level2_item_bg_image2_margin_right)

        key@ for (index in list.indices) {
            // A null chapter adds no items and no background, so bgResList2 positions can drift
            // from chapter indexes.
            val category = list[index] ?: continue@key
            //bg res
            val bgRes = bgResList[index % bgResList.size]
            // Within a stage, chapters also cycle through the background list by index.
            val relaList = category.relaList ?: mutableListOf()
            var bgWidth = 0
            //本章节已加入的课程数
            var addedCount = 0

            //计算课程rela背景显示，底部显示是通过item bg view实现的，其与item的RecycleView不同，需要算出宽度width填充一下
            item@ for (iIndex in relaList.indices) {
                if (relaList[iIndex] == null) {
                    continue@item
                }
                // Numbering is 1-based and runs across all chapters, counting only non-null items.
                // Chapters of 3 and 2 items are numbered 1 to 5.
                itemNumberIndex++
                relaList[iIndex]!!.itemNumberIndex = itemNumberIndex
                //标记最后阅读
                if (relaList[iIndex]?.lastLearn == 1) {
                    // If several items are flagged, the last one in list order wins.
                    lastLearnIndex = itemNumberIndex
                }
                //是否购买
                relaList[iIndex]?.hasBuy = hasBuy
                //bg res
                relaList[iIndex]?.bgResId = bgRes
                //item total index
                relaList[iIndex]?.itemTotalIndex = alneFenLevel2DataList.size
                //左右margin
                relaList[iIndex]?.rightGap = resource.getDimensionPixelOffset(if (ScreenDimens.isTablet()) R.dimen.series_level2_item_content_pad_right_gap else R.dimen.series_level2_item_content_right_gap)
                // Only a chapter's first added item gets the left gap, so each chapter's width
                // holds one left gap.
                if (addedCount == 0){
                    relaList[iIndex]?.leftGap =  resource.getDimensionPixelOffset(if (ScreenDimens.isTablet()) R.dimen.series_level2_item_content_pad_left_gap else R.dimen.series_level2_item_content_left_gap)
                }
                // itemTotalIndex was set to the list size just before this add, so it equals the
                // item's adapter position, which scrolling and notifyItemChanged rely on.
                alneFenLevel2DataList.add(relaList[iIndex]!!)
                // With an item width of 200, a left gap of 20 and a right gap of 10, a first item
                // adds 230 and a later item adds 210, provided its leftGap is still 0.
                bgWidth += SeriesLevel2Utils.getLevel2ItemWidth() + (relaList[iIndex]?.leftGap?:0) + (relaList[iIndex]?.rightGap?:0)
                addedCount++
            }

            //增加交叉item
            if (index != list.size -1) {
                // A cross item follows every chapter except the last position, and its width is
                // counted in that chapter's background.
                val crossItem = AlneFenLevel2RelaBean().apply {
                    itemType = 104
                }
                alneFenLevel2DataList.add(crossItem)
                bgWidth +=  resource.getDimensionPixelOffset(if (ScreenDimens.isTablet()) R.dimen.series_level2_pad_cross_width else R.dimen.series_level2_cross_width);
            }
            // A chapter that added neither items nor a cross item gets no background entry.
            if (bgWidth > 0) {
                //补充右内边距
                val paddingWidth = minWidth - bgWidth
                // A chapter narrower than minWidth is padded through the right gap of the last
                // course item added so far. For example, minWidth 900 and width 700 adds 200, and
                // the background becomes 900.
                if (paddingWidth > 0){
                    alneFenLevel2DataList.lastOrNull {it.itemType == 103}?.let {
                        it.rightGap+=paddingWidth
                    }
                    bgWidth = minWidth
                }

                //image group
                val imageGroup = imageList[index % imageList.size]
                //阴影资源
                val shadowRes = shadowResList[index % shadowResList.size]
                //间隙资源
                val gapImageRes = gapResList[index % gapResList.size]

                //构造每一个背景实体
                val bgItemData =
                    SeriesLevel2BgItemBean(bgWidth, bgRes, imageGroup, shadowRes, 0, gapImageRes)
                // Background entries stay in chapter order, one for each chapter with a positive
                // width.
                bgResList2.add(bgItemData)
            }
        }

        //第二阶段导航页数据
        if (alneFenLevel2DataList.isNotEmpty() && bgResList2.isNotEmpty()) {
            // Navigator types 101 and 102 both append the end item; any other type adds nothing.
            when (navigatorType) {
                101 -> addNavigatorItem(alneFenLevel2DataList, bgResList2)
                102 -> addNavigatorItem(alneFenLevel2DataList, bgResList2)
            }
        }

        // Code 0 marks usable data; contentItemCount is the final itemNumberIndex, which is the
        // number of course items.
        return AlneFenLevel2CombineBean(
            alneFenLevel2DataList,
            bgResList2,
            0,
            itemNumberIndex,
            dataBean,
            lastLearnIndex
        )
    }

    //追加导航页item
    fun addNavigatorItem(
        dataList: MutableList<AlneFenLevel2RelaBean>,
        bgList: MutableList<SeriesLevel2BgItemBean>
    ) {

        //最后一个章节才拥有新的item
        val endItem = AlneFenLevel2RelaBean().apply {
            //终点标识
            nextChapter = true
            //navigator item type-101
            itemType = 101
            //左边距
            leftGap =
                BaseApplication.getInstance().applicationContext.resources.getDimensionPixelOffset(R.dimen.series_level2_navigator_gap_small)
        }
        //最后的bg item
        val lastBgItem = bgList.last()
        // The last background widens by the navigator width plus the small gap so it spans the end
        // item. With a single background that is still narrower than the screen, the gap is taken
        // back and the end item's left gap fills the rest: screen 1080 and width 800 (gap 30) give
        // a width of 770 and a left gap of 310. Callers must pass a non-empty bgList, because
        // last() throws otherwise.
        lastBgItem.width += BaseApplication.getInstance().applicationContext.resources.getDimensionPixelOffset(
            if (ScreenDimens.isTablet()) R.dimen.series_level2_item_pad_navigator_width else R.dimen.series_level2_item_navigator_width
        ) + endItem.leftGap
        //只有一个阶段，而宽度小于屏幕宽度
        if (bgList.size == 1 && lastBgItem.width < minItemWidth) {
            //减去左边距
            lastBgItem.width -= endItem.leftGap
            //左边距补足到屏幕宽度
            endItem.leftGap = minItemWidth - lastBgItem.width
        }

        // The end item is added after the width update, so it sits last in the adapter list.
        dataList.add(endItem)
    }

    /**
     * 根据一级课程加载二级阶段课程
     */
    fun loadStageCourse(levelOneItem: AlneFenLevel1CourseBean?) {
        // Without a first-level item, no request is made and only a message is shown.
        if (levelOneItem == null) {
            view.showMessage("数据错误，请返回重试~")
            return
        }

        loadStageCourseData(
            levelOneItem.alneFenId,
            levelOneItem.courseId,
            levelOneItem.bizSymbol,
            levelOneItem.navigatorType,
            levelOneItem.stage
        )
    }

    /**
     * 加载第二级阶段课程数据
     */
    fun loadStageCourseData(
        alneFenId: Long,
        courseId: Long,
        bizSymbol: String?,
        navigatorType: Int,
        stage: Int,
    ) {
        // The response is subscribed on the io scheduler and delivered on the main thread, so the
        // view callbacks below run on the main thread.
        ServiceManager.getInstance().getThemeService()
            .getAlneFenLevel2Data(
                AlneFenLevel2Req(
                    alneFenId,
                    courseId,
                    bizSymbol
                )
            )
            .compose(RxHelper.handleResult())
            .map { it ->
                buildCombine(it, navigatorType, stage)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                HttpRxObserver<AlneFenLevel2CombineBean>(
                    view.context,
                    this@SeriesLevel2StageFragmentPresenter.toString() + "loadStageCourseListData"
                ) {

                // The Disposable is not kept here, so this code never cancels the request.
                override fun onSubscribed(d: Disposable) {

                }

                override fun onValue(combineBean: AlneFenLevel2CombineBean) {
                    // This branch returns before hideLoading, leaving the loading state to
                    // showEmptyState.
                    if (combineBean.code == -1) {
                        //没有更多的课
                        view.showEmptyState()
                        return
                    }
                    view.hideLoading()
                    // The revert data is stored before the view is told, so getRevertToParentData
                    // already returns it during updateRevertData.
                    combineBean.dataBean?.let {
                        //解析数据
                        val data = SeriesLevel2RevertToParentData(it.hasBuy, it.marketingTag, it.hasGet, it.medal)
                        setRevertToParentData(data)
                        view.updateRevertData(data)
                    }
                    // Backgrounds are set before the course list they sit under.
                    view.setBgList(combineBean.bgList)
                    view.showCourseList(
                        combineBean.courseLevel2RelaList,
                        combineBean.contentItemCount,
                        combineBean.lastLearnIndex
                    )

                }

                // Only the throwable's message reaches the view.
                override fun onFail(t: Throwable) {
                    view.showError(t.message)
                }

            })
    }

    //滚动到对应item number
    fun scrollToItemNumber(
        courseAdapter: SeriesLevel2CourseListAdapter,
        number: Int,
        rvContent: RecyclerView
    ) {
        // The number is the 1-based itemNumberIndex. When no course item has it, nothing scrolls
        // and autoScrolling stays as it was.
        val itemBean = courseAdapter.getItems()?.firstOrNull { it.itemType == 103 && it.itemNumberIndex == number }
        if (itemBean == null) return

        autoScrolling = true
        // The scroll target is the adapter position stored in itemTotalIndex.
        rvContent.layoutManager?.smoothScrollToPosition(
            rvContent,
            RecyclerView.State(),
            itemBean.itemTotalIndex
        )
    }

    fun setAutoScrolling(autoScrolling: Boolean) {
        this.autoScrolling = autoScrolling
    }

    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

    fun setRevertToParentData(revertToParentData: SeriesLevel2RevertToParentData?) {
        this.revertToParentData = revertToParentData
    }

    /**
     * 更新课程进度条状态
     */
    fun updateLearnProgress(
        courseAdapter: SeriesLevel2CourseListAdapter,
        event: AlneFenRefreshEvent,
        progressBar: SeriesLevel2ContentSeekBar?,
    ) {
        // The id > 0 check keeps items with a non-positive id from matching the event.
        courseAdapter.getItems()?.firstOrNull {
            it.id > 0 && it.itemType == 103 && it.id == event.relaId
        }?.let {
            // A refresh for the item already selected changes nothing.
            if (it.itemNumberIndex != selectedIndex) {
                //刷新旧选中项目状态
                courseAdapter.getItems()?.firstOrNull { itemDemo -> itemDemo.itemType == 103 && itemDemo.itemNumberIndex == selectedIndex }
                    ?.let { itemDemo ->
                        //取消最后阅读
                        itemDemo.lastLearn = 0
                        // The previously selected item loses its last-learned flag and is redrawn
                        // at its adapter position.
                        courseAdapter.notifyItemChanged(itemDemo.itemTotalIndex)
                    }

                it.lastLearn = 1
                selectedIndex = it.itemNumberIndex
                // The progress bar spot moves to the newly selected item's number.
                progressBar?.setSpotIndex(selectedIndex)
                courseAdapter.notifyItemChanged(it.itemTotalIndex)
            }
        }
    }

    /**
     * 更新当个子项目播放进度
     */
    fun updatePlayPercent(
        courseAdapter: SeriesLevel2CourseListAdapter,
        event: AlneFenRefreshEvent
    ) {
        // The item is matched the same way as in updateLearnProgress.
        courseAdapter.getItems()?.firstOrNull {
            it.id > 0 && it.itemType == 103 && it.id == event.relaId

        }?.let {
            it.playPercent = event.progress
            // Playback of 0.8 or more marks the item finished; this method never clears the flag.
            if(it.playPercent >= 0.8f){
                it.hasFinished = 1
            }
            courseAdapter.notifyItemChanged(it.itemTotalIndex)
        }
    }
}

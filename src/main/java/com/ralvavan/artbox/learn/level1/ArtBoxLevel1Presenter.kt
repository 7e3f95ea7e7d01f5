/*
 * Supplies the art-box series values to the shared level-1 presenter and prepares its horizontal
 * list of stages. bindStageIcons marks which course starts selected and gives each course icons
 * and a text color by cycling through the stage resource lists. initAdapter builds the adapter
 * once and wires course taps to navigation, click tracking and a sound effect. refreshAdapter
 * passes new level data to that same adapter. The popup check and saveAlneFenId use preference
 * entries keyed by the same id.
 */
package com.ralvavan.artbox.learn.level1

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.Postcard
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1Bean
import com.dorrotor.base_lib.utils.AppPreferences
import com.dorrotor.base_lib.utils.AudioPlayerManager
import com.dorrotor.base_lib.utils.SeriesPostRouteUtils
import com.dorrotor.base_lib.utils.TimeUtils
import com.dorrotor.alnefen.learn.state1.SeriesLevel1Activity
import com.dorrotor.alnefen.learn.state1.SeriesLevel1Presenter
import com.ralvavan.artbox.learn.level1.adapter.ArtBoxLevel1Adapter
import com.ralvavan.artbox.learn.level1.adapter.ArtBoxLevel1ItemDecoration
import com.ralvavan.niangaomama.R

import app.artbox.ArtboxStageResources.checkIcons as ART_BOX_LEVEL1_STAGE_CHECK_ICON_LIST
import app.artbox.ArtboxStageResources.normalIcons as ART_BOX_LEVEL1_STAGE_NORMAL_ICON_LIST
import app.artbox.ArtboxStageResources.textColors as ART_BOX_LEVEL1_STAGE_TITLE_COLOR_LIST
import app.artbox.ArtboxStageResources.titleIcons as ART_BOX_LEVEL1_STAGE_TITLE_ICON_LIST
import app.artbox.ArtboxStageResources.zoomIcons as ART_BOX_LEVEL1_STAGE_ZOOM_ICON_LIST
import app.artbox.ArtboxView

class ArtBoxLevel1Presenter(private val mView: ArtboxView) : SeriesLevel1Presenter(mView) {


    /**
     * Created in initAdapter and reused on later calls; while it is still null, refreshAdapter
     * does nothing.
     */
    private var adapter2: ArtBoxLevel1Adapter? = null

    override fun getSeriesName(): String {
        return "艺术盒子"
    }

    override fun getSeriesTag(): String {
        return "ART_BOXES_INDEX"
    }

    override fun getPageName(): String {
        return "艺术盒子学习主页"
    }

    override fun getShareSlogan(): String {
        return "108种艺术魔法玩出创造力，"
    }

    override fun getCardType(): Int {
        return 3
    }

    override fun saveAlneFenId(alneFenId: Long) {
        // Saving the id records the teacher dialog as shown for it, in the id-keyed entries that
        // isPopupAllowed reads.
        AppPreferences.recordArtTeacherDialogShown(alneFenId)
    }

    override fun bindStageIcons(level1Bean: AlneFenLevel1Bean) {
        val courseList = level1Bean.courseList

        // A null or empty list leaves nothing to bind and no course selected.
        if (null == courseList || courseList.isEmpty()) {
            return
        }

        var hasDefault = false
        // Every course with lastLearn == 1 gets select = true, so more than one can be selected;
        // flags that are already true are not cleared here.
        courseList.forEachIndexed { index, bean ->

            if (bean.lastLearn == 1) {
                bean.select = true
                hasDefault = true
            }

            bean.index = index
            // Each list is indexed modulo its own size, so icons repeat: with five normal icons,
            // index 7 takes entry 2. Each list must be non-empty, because a size of zero makes the
            // modulo throw.
            bean.imageResNormalId =
                ART_BOX_LEVEL1_STAGE_NORMAL_ICON_LIST[index % ART_BOX_LEVEL1_STAGE_NORMAL_ICON_LIST.size]
            bean.imageResLockId = R.drawable.artbox_level1_item_stage_icon_lock
            bean.imageResGifId =
                ART_BOX_LEVEL1_STAGE_CHECK_ICON_LIST[index % ART_BOX_LEVEL1_STAGE_CHECK_ICON_LIST.size]
            bean.imageResZoomGifId =
                ART_BOX_LEVEL1_STAGE_ZOOM_ICON_LIST[index % ART_BOX_LEVEL1_STAGE_ZOOM_ICON_LIST.size]
            bean.imageResTitleIconId =
                ART_BOX_LEVEL1_STAGE_TITLE_ICON_LIST[index % ART_BOX_LEVEL1_STAGE_TITLE_ICON_LIST.size]
            bean.progressTextColorId =
                ART_BOX_LEVEL1_STAGE_TITLE_COLOR_LIST[index % ART_BOX_LEVEL1_STAGE_TITLE_COLOR_LIST.size]
        }

        // When no course was last learned, the first course with hasBuy == 1 is selected; if none
        // was bought, no course is selected.
        if (!hasDefault) {
            // 所有课程都未学习，取第一个已购买的课程作为默认课程
            val firstBuyCourse = courseList.firstOrNull { it.hasBuy == 1 }
            firstBuyCourse?.select = true

        }

    }

    override fun initAdapter(context: SeriesLevel1Activity, recyclerView: RecyclerView?) {
        if (null == adapter2) {
            adapter2 = ArtBoxLevel1Adapter(context)
        }

        recyclerView?.adapter = adapter2
        recyclerView?.addItemDecoration(ArtBoxLevel1ItemDecoration())

        recyclerView?.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )

        // On a tap, it navigates only if a postcard was built from the level bean and baby name.
        // It then tracks a name made of stage description and title, for example "A" and "B" with
        // hasBuy 0 giving "AB_未解锁", and plays the click sound.
        adapter2?.setOnCourseClickListener { levelBean, courseBean ->
            val postcard: Postcard? =
                SeriesPostRouteUtils.buildCoursePostcard(levelBean, mView.getBabyName())
            postcard?.navigation(context)
            val eventCourseName =
                "${courseBean.stageDesc}${courseBean.title}${if (courseBean.hasBuy == 1) "" else "_未解锁"}"
            context.trackElementClick(eventCourseName)
            AudioPlayerManager.playEffect(
                context, R.raw.series_course_button_click
            )
        }

    }

    override fun refreshAdapter(data: AlneFenLevel1Bean) {
        adapter2?.setLevel1Data(data)
    }

    override fun isPopupAllowed(alneFenId: Long): Boolean {
        val showCount = AppPreferences.getArtTeacherDialogShowCount(alneFenId)
        // Allowed only while fewer than two shows are recorded for this id and the last show time
        // is over a day old: a count of 1 shown two days ago gives true, and a count of 2 gives
        // false.
        return showCount < 2 &&
            TimeUtils.isOlderThanOneDay(AppPreferences.getArtTeacherDialogShowTime(alneFenId))
    }
}

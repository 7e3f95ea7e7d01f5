package com.ralvavan.artbox.learn.level2

import app.ServiceManager
import app.levels.LevelView
import com.dorrotor.alnefen.learn.state2.SeriesLevel2Presenter
import com.dorrotor.alnefen.learn.widget.AlneFenLevelViewResourceData
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.alnefen.pinda.ArtBoxUnReadTeacherReplyReq
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1Bean
import com.dorrotor.base_lib.net.alnefen.pinda.level2.ArtBoxTeacherUnReadMessageBean
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.SharePreferenceUtils
import com.dorrotor.base_lib.utils.nlog.NLog
import com.ralvavan.artbox.dialog.ArtBoxTeacherMessageDialog
import com.ralvavan.niangaomama.R
import contract.SeriesLevel2View
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Both lists are indexed by stage 0..2 and must stay three long, in stage order.
 */
val ARTBOX_LEVEL_VIEW_PROGRESS_TAKE_BG_LIST: ArrayList<Int> = arrayListOf(R.drawable.artbox_widget_course_level_item_progress_bg1, R.drawable.artbox_widget_course_level_item_progress_bg2, R.drawable.artbox_widget_course_level_item_progress_bg3)  //进度条
val ARTBOX_LEVEL_VIEW_STAGE_TEXT_COLOR_LIST: ArrayList<String> = arrayListOf("#F78B21", "#FAC602", "#475EDE")                  //文字颜色

/**
 * The art box level-2 presenter: the series presenter with the art box stage colours, plus the
 * teacher's unread replies, which the page shows as a badge and announces once a day in a dialog.
 */
class ArtBoxLevel2Presenter(view: SeriesLevel2View) : SeriesLevel2Presenter(view) {

    /**
     * Null until the unread replies have loaded.
     */
    var teacherMessage: ArtBoxTeacherUnReadMessageBean? = null

    override fun buildResourceData(): AlneFenLevelViewResourceData {
        return AlneFenLevelViewResourceData(
            ARTBOX_LEVEL_VIEW_PROGRESS_TAKE_BG_LIST,
            ARTBOX_LEVEL_VIEW_STAGE_TEXT_COLOR_LIST
        )
    }

    /**
     * Loads the teacher reply as the series does, then the unread replies of the course; the
     * page's levels are refreshed once they arrive.
     */
    override fun loadTeacherReply(bean: AlneFenLevel1Bean?, bizSymbol: String?) {
        super.loadTeacherReply(bean, bizSymbol)
        val courseBean = bean ?: return
        ServiceManager.getInstance().getMessageApi()
            .getUnReadMessageInfo(ArtBoxUnReadTeacherReplyReq(courseBean.alneFenId, 13, bizSymbol))
            .compose(RxHelper.handleResult())
            .subscribe(object : HttpRxObserver<ArtBoxTeacherUnReadMessageBean>(
                view.getViewContext(),
                this@ArtBoxLevel2Presenter.toString() + "loadUnReadMessage"
            ) {
                override fun onValue(dataBean: ArtBoxTeacherUnReadMessageBean) {
                    teacherMessage = dataBean
                    (view as? LevelView)?.refreshLevels()
                }

                override fun onFail(e: Throwable) {
                    NLog.info("dev", e.message)
                }

                override fun onSubscribed(d: Disposable) {}
            })
    }

    /**
     * Shows the teacher's letter at most once a day (the dialog records the day it was shown);
     * its button opens the painting album at the message's course.
     */
    fun showTeacherMessageDialog(activity: ArtBoxLevel2Activity) {
        val message = teacherMessage ?: return
        if (activity.isFinishing) {
            return
        }
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        if (today == SharePreferenceUtils.AlneFen.getArtBoxTeacherMessageDialogShowTime()) {
            return
        }
        ArtBoxTeacherMessageDialog(activity).apply {
            bizSymbol = activity.bizSymbol
            alneFenId = activity.level1Bean?.alneFenId ?: -1L
            subItemId = message.subItemId
            phaseCourseId = message.itemId
            bgMusicResId = activity.getPlayPageId()
            showTime = today
            popupPosition = activity.getPageName()
            pageTitle = activity.getParentPageTitle()
        }.show()
    }
}

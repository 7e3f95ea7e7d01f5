/*
 * Defines the presenter and view contract for the level-1 series page. The presenter loads and
 * holds AlneFenLevel1Bean data, builds the list adapter and placeholder, shares, and handles baby
 * info, report checks and popups. The view receives results through callbacks such as
 * onMainLevel1Data, onLoadMainDataFailed, onBabyInfoData, showSeriesTeacherDialog and showPopupAd.
 */
package com.dorrotor.alnefen.learn.state1

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.base.BaseContextView
import com.dorrotor.base_lib.net.req.CheckReportReq
import com.dorrotor.base_lib.net.res.ad.AdInfoBean
import com.dorrotor.base_lib.net.alnefen.pinda.babyinfo.AlneFenBabyInfoBean
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1Bean
import com.dorrotor.base_lib.widget.placeholder.PlaceHolderView

interface SeriesLevel1Contract {
    interface ISeriesLevel1Presenter {
        /**
         * bizSymbol defaults to null, so callers may pass only the id.
         */
        fun loadSeriesLevel1Data(alneFenId: Long, bizSymbol: String? = null)

        fun getAlneFenLevel1Bean(): AlneFenLevel1Bean?

        fun setData(data: AlneFenLevel1Bean?)

        fun initAdapter(activity: SeriesLevel1Activity, rvLevel1: RecyclerView)

        /**
         * The bean is nullable, so an implementation must also choose a placeholder state when no
         * data has arrived.
         */
        fun showPlaceHolderView(data: AlneFenLevel1Bean?, placeHolderView: PlaceHolderView)

        fun share(activity: SeriesLevel1Activity, bizSymbol: String)

        /**
         * alneFenBabyId is nullable.
         */
        fun getOrSetAlneFenBabyInfo(alneFenId: Long, bizSymbol: String?, alneFenBabyId: Long?)

        fun getBabyInfo(alneFenId: Long, bizSymbol: String?)

        /**
         * Unlike the other data methods, this takes a non-null bean, so callers must check for
         * null first.
         */
        fun initStageBuyStatusStr(data: AlneFenLevel1Bean): String

        fun isShowTeacherDialogValid(alneFenId: Long): Boolean

        fun checkReport(alneFenId: Long, courseLevel1Bean: AlneFenLevel1Bean)

        /**
         * Takes the same alneFenId and CheckReportReq pair that showSeriesTeacherDialog receives,
         * so the view can hand them back unchanged.
         */
        fun reCheckReport(alneFenId: Long, checkReportReq: CheckReportReq)

        fun checkPop()
    }

    /**
     * Extends BaseContextView, so every page view also provides what that base type requires.
     */
    interface ISeriesLevel1View : BaseContextView {

        fun getCurrentBizSymbol(): String?

        fun onShowContent()

        fun generatePresenter()

        fun showTipsView(
            haveCourse: Boolean,
            haveAccessCurrentCourse: Boolean
        )

        fun onLoadMainDataFailed(msg: String)

        fun onMainLevel1Data(data: AlneFenLevel1Bean?)

        fun getPageTitle(): String

        fun onBabyMedalCount(medal: Int)

        fun onBabyInfoData(data: AlneFenBabyInfoBean?)

        fun onHasGetMaterial(status: Int)

        /**
         * Receives the request built by the presenter, to be passed back to reCheckReport.
         */
        fun showSeriesTeacherDialog(alneFenId: Long, checkReportReq: CheckReportReq)

        fun getPopupPosition(): String

        fun showPopupAd(adInfo: AdInfoBean?)

        /**
         * Takes the same status as onHasGetMaterial but returns a Boolean, so the presenter can
         * learn whether the view acted on it.
         */
        fun showGetMaterial(status: Int): Boolean
    }
}

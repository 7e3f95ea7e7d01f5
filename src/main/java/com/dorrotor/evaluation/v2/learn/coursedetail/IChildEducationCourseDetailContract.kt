/*
 * Declares the two sides of the course detail screen's view–presenter contract as nested
 * interfaces with no implementation. The view side covers click tracking, the adapter's course
 * list, screen-cast playback callbacks, course type checks, tab and fragment creation, and receipt
 * of the week course result. The presenter side only loads week course detail by its ids and
 * releases resources when the view is destroyed.
 */
package com.dorrotor.evaluation.v2.learn.coursedetail

import com.dorrotor.base_lib.base.BaseFragment
import com.dorrotor.base_lib.base.BaseView
import com.dorrotor.base_lib.net.alnefen.neweducation.CourseSource

interface IChildEducationCourseDetailContract {
    interface IChildEducationCourseDetailView : BaseView {
        //页面埋点名
        fun getPageName(): String?

        //页面元素点击埋点
        fun trackElementClick(elementName: String?)

        //adapter中当前列表数据
        fun getAdapterCourseListData(): List<CourseSource?>?
        fun updateAdapterAfterSelectCourse()

        //停止暂停的投屏流程
        fun onItemPlayComplete(relaId: Long?, isComplete: Boolean)

        /**
         * 开始DLNA流程
         */
        fun onDLNAPlayUrl(playUrl: String?)

        //课程类型 亲子：素质、幼小衔接
        fun courseType(): Int

        fun isMotherCourseType(): Boolean

        /**
         *  是否是专题课程页面
         */
        fun isTopicCoursePage(): Boolean

        fun showRate(show: Boolean)

        /* 生成Tab列表 */
        fun generateTabs(): List<String?>?

        /* 生成Fragment */
        fun generateFragment(): BaseFragment?

        // 获取TabContainer内部ScrollView的(x,y值）
        fun getInnerScrollOffset(tabIndex: Int): IntArray

        fun showTotalRecordCount(totalNumber: Int)

        fun onGetWeekCourseData(bean: ChildEducationCourseDetailCombineBean?)
    }

    interface IChildEducationCourseDetailPresenter {
        /**
         * relaId is the only id that may be null; the other three are required primitives.
         */
        fun loadWeekCourseDetail(
            alneFenId: Long,
            categoryId: Long,
            courseId: Long,
            relaId: Long?
        )

        fun onViewDestroy() // View销毁的时候需要清空资源
    }
}

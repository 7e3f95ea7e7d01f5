/*
 * Contract for the course record list fragment: the view replaces or appends PostItemBean lists,
 * shows a total count, and takes per-position like results and full post content, while the
 * presenter declares nothing.
 */
package com.dorrotor.evaluation.v2.learn.coursedetail.fragment.courserecord.record

import com.dorrotor.base_lib.base.BaseView
import com.dorrotor.base_lib.bean.PostItemBean

interface ICourseRecordListFragmentContract {

    interface ICourseRecordListFragmentView : BaseView {

        fun showAdapterData(list: List<PostItemBean>)

        fun addAdapterData(list: List<PostItemBean>)

        fun showTotalRecordCount(totalNumber: Int)

        //个人点赞结果
        fun onRecordLikeClickResult(position: Int, like: Boolean)

        //笔记详情
        fun onGetPostFullContent(position: Int, contentBak: String?)
    }

    interface ICourseRecordListFragmentPresenter {
    }
}

/*
 * Shows a list of locked courses as a vlayout linear section, with each row numbered and titled
 * and an optional tag label. Rows are sorted by sortValue once, at construction. Every row click
 * branches on the purchase state in parametersBean. Buyers flagged by TrialCampStatusUtils get a
 * renew dialog that routes to the renew payment page. Other buyers get a lock tip with the unlock
 * date, and non-buyers get a toast.
 */
package com.dorrotor.evaluation.v2.learn.main.fragment.course.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.neweducation.CourseSource
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.evaluation.v2.learn.main.contract.PassParametersBean
import com.dorrotor.evaluation.v2.learn.main.dialog.LockTipDialog
import com.dorrotor.evaluation.v2.learn.main.dialog.RenewDialog
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationItemWeekLockBinding
import com.ralvavan.niangaomama.R
import app.config.ApiUrls
import app.welbera.TrialCampStatusUtils

class CourseLockAdapter(
    private var context: Context,
    private var courseList: MutableList<CourseSource>,
    private val parametersBean: PassParametersBean,
    private val childFragmentManager: FragmentManager,
    private val pageTitle: String,
) : DelegateAdapter.Adapter<CourseLockVH>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Reassigned on every bind, so it holds the most recently bound row; reading it before any
     * bind throws.
     */
    lateinit var course: CourseSource

    init {
        // Sorts the caller's list in place, so whoever owns the list also sees the new order.
        courseList.sortBy { it.sortValue }
    }

    override fun getItemCount(): Int {
        return courseList.size
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: CourseLockVH, position: Int) {
        course = courseList[position]
        // Numbering is one-based: position 0 with title X fills the format string with 1 and X.
        holder.binding.tvCourseTitle.text = String.format(
            context.getString(R.string.evaluation_week_course_title),
            position + 1,
            course.title
        )
        holder.binding.tvCourseSubtitle.text = course.subTitle

        if (course.tagName.isNotEmpty()) {
            holder.binding.tvCourseType.visibility = View.VISIBLE
            holder.binding.tvCourseType.text = course.tagName
        } else {
            // Uses GONE rather than INVISIBLE so a row without a tag takes no space; it is set on
            // each bind because holders are reused.
            holder.binding.tvCourseType.visibility = View.GONE
        }

        //点击解锁
        RxHelper.viewClick(
            {
                if (parametersBean.hasBuy) {
                    if (TrialCampStatusUtils.hasFlagOne(parametersBean.pageType)) {
                        // The renew dialog's callback opens the payment web page built from
                        // alneFenId and channelCode.
                        RenewDialog.show(childFragmentManager, false, 0) {
                            PostcardRouter.buildEncodedWebRoute(
                                ApiUrls.earlyEducationRenewPayUrl(
                                    parametersBean.alneFenId,
                                    parametersBean.channelCode
                                )
                            )
                                .navigation()
                        }
                    } else {
                        LockTipDialog(parametersBean.unlockDate, pageTitle).show(
                            childFragmentManager,
                            "LockTipDialog"
                        )
                    }
                } else {
                    ToastUtils.toast("购买后解锁更多课程哦~");
                }
            },
            holder.itemView
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseLockVH {
        val itemView : EvaluationChildEducationItemWeekLockBinding = EvaluationChildEducationItemWeekLockBinding.inflate(inflater, parent, false);
        return CourseLockVH(itemView);
    }


}

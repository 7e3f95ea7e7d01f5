/*
 * Hosts the mother-course list screen, reached through the /child_education/mother_course route.
 * onCreate inflates the layout and sets up the status states. initView then prepares the
 * transparent status bar, the RecyclerView and the back button before requestCourses starts
 * loading. As the LearnModel, the activity receives the presenter's results: courses go to the
 * adapter, and an empty list goes to the status controller's empty state.
 */
package com.dorrotor.evaluation.v2.learn.main.mothercourse

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.dorrotor.base_lib.base.BaseStatusActivity
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.neweducation.EducationMotherCourseBean
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationActivityMothercourseBinding
import com.ralvavan.niangaomama.R
import contract.LearnModel

@Route(path = "/child_education/mother_course")
class MotherCourseActivity : BaseStatusActivity(), LearnModel {

    private var presenter: ChildEducationMotherCoursePresenter? = null

    private lateinit var binding: EvaluationChildEducationActivityMothercourseBinding

    private var immersionBar18: ImmersionBar ? = null

    private lateinit var adapter: MotherAdapter

    /**
     * initView must run before requestCourses, because showCourses writes to the adapter that
     * initView creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EvaluationChildEducationActivityMothercourseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        createStatusController(true)
        initView()
        requestCourses()
    }

    override fun onDestroy() {
        super.onDestroy()
        immersionBar18 = null
    }

    /**
     * The list is handed to the base class as the view that the status states apply to.
     */
    override fun getStatusView(): View? {
        return binding.motherRv
    }

    override fun getStatusLoadingLayoutId(): Int {
        return R.layout.evaluation_child_education_data_empty_layout
    }

    override fun getStatusErrorLayoutId(): Int {
        return R.layout.evaluation_child_education_retry_layout
    }

    /**
     * Retry repeats the whole load, which creates another presenter.
     */
    override fun getRetryAction(): Runnable? {
        return Runnable {
            requestCourses()
        }
    }

    override fun showEmpty() {
        statusController?.showEmpty()
    }

    override fun showCourses(bean: List<EducationMotherCourseBean>) {
        adapter.setCourses(bean)
    }

    /**
     * Each call replaces the presenter with a new one bound to this activity.
     */
    private fun requestCourses() {
        presenter = ChildEducationMotherCoursePresenter(this)
        presenter?.loadMotherCourse()
    }

    private fun initView() {
        if (null == immersionBar18) {
            immersionBar18 = ImmersionBar.with(this@MotherCourseActivity)
        }
        // The status bar is made transparent with dark icons and window fitting turned on. The
        // ImmersionBar instance is created only once and is cleared in onDestroy.
        immersionBar18?.transparentStatusBar()?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.statusBarColor(R.color.base_transparent)?.init()

        binding.motherRv.layoutManager = LinearLayoutManager(this)
        adapter = MotherAdapter(this)
        binding.motherRv.adapter = adapter

        RxHelper.viewClick({ finish() }, binding.backContainer)
    }

}

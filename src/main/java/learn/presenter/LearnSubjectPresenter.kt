/*
 * Presenter holding one subject and a trial flag for a learn page view. Most contract callbacks
 * are empty.
 */
package learn.presenter

import api.LearnApi
import app.learn.view.LearnCourseContract
import app.learn.view.LearnPageContract
import com.dorrotor.base_lib.net.res.learn.SignLogBean
import com.dorrotor.niangaomama.learn.v2.base.LearnTrialState
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnSubjectBean

open class LearnSubjectPresenter(
    val view: LearnPageContract
): LearnCourseContract {

    val repository = LearnApi.getInstance()

    /**
     * Must be assigned before getSubject is called; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var targetSubjectBean: LearnSubjectBean
    private val signLogs: ArrayList<SignLogBean> = ArrayList()


    val trialState: LearnTrialState = LearnTrialState()

    /**
     * The flag passed here is stored as trialState.isTrial, so callers reading trialState see it.
     */
    override fun setFavorite(state: Boolean) {
        trialState.isTrial = state
    }

    override fun onCourseChanged(stage: LearnCourseBean) {}

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showCourse(course: LearnCourseBean) {}

    override fun getSubject(): LearnSubjectBean {
        return targetSubjectBean
    }
}

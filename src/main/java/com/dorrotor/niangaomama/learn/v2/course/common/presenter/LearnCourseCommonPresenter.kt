/*
 * Base presenter for a course screen that holds the chosen subject, a learn model, a sign log list
 * and the trial state for a contract view. Its data requests and click handlers have empty bodies,
 * so this open class leaves their behavior to subclasses.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.presenter

import com.dorrotor.base_lib.model.LearnModel
import com.dorrotor.base_lib.net.res.learn.SignLogBean
import com.dorrotor.niangaomama.learn.v2.base.LearnTrialState
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnSubjectBean
import com.dorrotor.niangaomama.learn.v2.course.common.view.LearnCourseCommonContract

open class LearnCourseCommonPresenter(val view: LearnCourseCommonContract.IView) : LearnCourseCommonContract.IPresenter {

    /**
     * Must be assigned before getLearnSubjectBean is called, because reading an unset lateinit
     * property throws UninitializedPropertyAccessException instead of returning null.
     */
    lateinit var targetSubjectBean: LearnSubjectBean

    var learnModel: LearnModel = LearnModel.newInstance()

    var signLogList = arrayListOf<SignLogBean>()

    protected var trialState: LearnTrialState = LearnTrialState()

    override fun obtainData() {

    }

    override fun getLearnSubjectBean(): LearnSubjectBean? {
        return targetSubjectBean
    }

    /**
     * Writes into the existing trialState object rather than replacing it, so subclasses that read
     * trialState see the new flag.
     */
    override fun setTrial(isTrial: Boolean) {
        trialState.isTrial = isTrial
    }

    override fun obtainSignedStatus() {

    }

    override fun obtainMusicRelated(courseBean: LearnCourseBean) {
    }


    override fun likeClick(nowState: Boolean) {
    }

    override fun shareClick() {
    }

    override fun signClick() {
    }

    override fun courseLearnComplete(courseBean: LearnCourseBean) {
    }

}

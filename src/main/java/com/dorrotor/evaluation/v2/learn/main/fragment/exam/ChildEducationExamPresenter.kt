/*
 * Loads a month-end exam and submits its answers, passing each outcome to an EducationExamView.
 * loadMonthExam fetches the paper, keeps it in examBean and hands it to the view. updateExamResult
 * sends an ExamResultReq and reports the result back through showSubmitResult. Both observers get
 * the view's context and a tag made of this presenter's toString plus the method name. Request
 * failures are sent to the view as calls on it, not thrown.
 */
package com.dorrotor.evaluation.v2.learn.main.fragment.exam

import android.annotation.SuppressLint
import app.ServiceManager
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.base.BaseResponse
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.educationnew.ExamResultReq
import com.dorrotor.base_lib.net.req.educationnew.MonthExamReq
import com.dorrotor.base_lib.net.alnefen.neweducation.WelbeRaExamBean
import education.EducationExamView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChildEducationExamPresenter(private val mView: EducationExamView) {

    /**
     * Holds the last paper loaded by loadMonthExam. Until a load succeeds it is a newly
     * constructed bean.
     */
    var examBean: WelbeRaExamBean = WelbeRaExamBean()

    @SuppressLint("CheckResult")
    fun loadMonthExam(babyUserId: Long, courseId: Long, samePeriodNo: Long) {
        val request = MonthExamReq(babyUserId, courseId, samePeriodNo)
        ServiceManager.getInstance().getThemeService().getMonthEndTestDetail(request)
                .compose(RxHelper.i())
                .subscribe(object : HttpRxObserver<WelbeRaExamBean>(mView.getContext2(), this.toString() + "loadMonthExam") {
                    override fun onFail(throwable: Throwable) {
                        mView.showNetError()
                    }

                    override fun onValue(t: WelbeRaExamBean) {
                        // Stored first, so examBean already holds this paper when showExamData
                        // runs.
                        examBean = t
                        mView.showExamData(t)
                    }
                })
    }

    @SuppressLint("CheckResult")
    fun updateExamResult(request: ExamResultReq) {
        // The request runs on the io scheduler and its result is delivered on the Android main
        // thread, where the view calls below are made.
        val s = ServiceManager.getInstance().getThemeService().completeMonthEndTest(request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        s.subscribe(object : HttpRxObserver<BaseResponse<Boolean>>(mView.getContext2(), this.toString() + "updateExamResult") {
            override fun onFail(throwable: Throwable) {
                mView.showSubmitResult(false, "网络错误，请检查网络")
            }

            override fun onValue(it: BaseResponse<Boolean>) {
                val code = it.code
                val desc: String = it.desc
                val checkResult: Boolean = it.data
                // Only code 10000 lets the server's boolean through. Any other code reports false
                // but still shows the server's desc, so code 20001 gives (false, desc).
                if (code == 10000) {
                    mView.showSubmitResult(checkResult, desc)
                } else {
                    mView.showSubmitResult(false, desc)
                }
            }
        })
    }
}

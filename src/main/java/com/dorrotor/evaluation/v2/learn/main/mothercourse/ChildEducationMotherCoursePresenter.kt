/*
 * Loads the mother-course list for a LearnModel view and turns the result into one of three view
 * states. loadMotherCourse builds a default MotherCourseReq and asks the education service for
 * courses. It applies RxHelper.handleResult and subscribes with an HttpRxObserver tied to the
 * view's context. A failure leads to the network-error state, a non-empty list to content plus the
 * courses, and an empty list to the empty state.
 */
package com.dorrotor.evaluation.v2.learn.main.mothercourse

import android.annotation.SuppressLint
import app.ServiceManager
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.educationnew.MotherCourseReq
import com.dorrotor.base_lib.net.alnefen.neweducation.EducationMotherCourseBean
import contract.LearnModel

class ChildEducationMotherCoursePresenter(private val view: LearnModel) {
    private val sampleCourseList = "[\n" +
        "    {\n" +
        "        \"bizType\":5,\n" +
        "        \"bizSymbol\":\"mom_course\",\n" +
        "        \"courseId\":\"1\",\n" +
        "        \"courseTitle\":\"抚触课\",\n" +
        "        \"courseCoverUrl\":\"https://images.example/5f0559aa176ab21ac897b64ba89d75fb-w500_h375.jpeg?x-oss-process=image/format,jpg/interlace,1,image/resize,w_750/quality,Q_60\",\n" +
        "        \"hasLearnNum\":3,\n" +
        "        \"totalNum\":10\n" +
        "    },\n" +
        "    {\n" +
        "        \"bizType\":5,\n" +
        "        \"bizSymbol\":\"mom_course\",\n" +
        "        \"courseId\":\"1\",\n" +
        "        \"courseTitle\":\"产后修复\",\n" +
        "        \"courseCoverUrl\":\"https://images.example/0d40371725465492bee0a1cc6bc0b18c-w320_h320.jpg?x-oss-process=image/format,jpg/interlace,1,image/resize,w_750/quality,Q_60\",\n" +
        "        \"hasLearnNum\":0,\n" +
        "        \"totalNum\":10\n" +
        "    },\n" +
        "    {\n" +
        "        \"bizType\":5,\n" +
        "        \"bizSymbol\":\"mom_course\",\n" +
        "        \"courseId\":\"1\",\n" +
        "        \"courseTitle\":\"乳房修复\",\n" +
        "        \"courseCoverUrl\":\"https://images.example/6db621eb3f06b7da5abd89ab604d17e3-w320_h320.jpg?x-oss-process=image/format,jpg/interlace,1,image/resize,w_750/quality,Q_60\",\n" +
        "        \"hasLearnNum\":6,\n" +
        "        \"totalNum\":20\n" +
        "    },\n" +
        "    {\n" +
        "        \"bizType\":5,\n" +
        "        \"bizSymbol\":\"mom_course\",\n" +
        "        \"courseId\":\"1\",\n" +
        "        \"courseTitle\":\"新生儿护理\",\n" +
        "        \"courseCoverUrl\":\"https://images.example/499e5d359beb45d32b2e57ce40a78f19-w320_h320.jpg?x-oss-process=image/format,jpg/interlace,1,image/resize,w_750/quality,Q_60\",\n" +
        "        \"hasLearnNum\":10,\n" +
        "        \"totalNum\":10\n" +
        "    }\n" +
        "]"

    /**
     * The value returned by subscribe is not kept, which is what the suppression covers.
     */
    @SuppressLint("CheckResult")
    fun loadMotherCourse() {
        val motherCourseReq = MotherCourseReq();
        ServiceManager.getInstance().getEducationService().getMotherCourse(motherCourseReq)
            .compose(RxHelper.handleResult())
            .subscribe(object : HttpRxObserver<List<EducationMotherCourseBean>>(view.getContext2(), this.toString() + "loadMotherCourse") {
                // Any error from the request or its result handling ends here and puts the view
                // into its network-error state.
                override fun onFail(throwable: Throwable) {
                    view.showNetError()
                }

                override fun onValue(t: List<EducationMotherCourseBean>) {
                    // showContent is called first so the view leaves its loading or error state
                    // before the list is filled. A successful but empty reply shows the empty
                    // state instead.
                    if (t.isNotEmpty()) {
                        view.showContent()
                        view.showCourses(t)
                    } else {
                        view.showEmpty()
                    }
                }
            })
    }

}

/*
 * Copies the "subjectId" and "courseId" long extras from the activity's intent into its fields.
 * Each field keeps its current value when its extra is absent, and the activity triggers this
 * through ARouter inject in createPresenter.
 */
package com.dorrotor.niangaomama.learn.v2.course.combine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LearnCourseCombineActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is not this activity.
        val substitute = target as LearnCourseCombineActivity
        substitute.subjectId = substitute.intent.getLongExtra("subjectId", substitute.subjectId)
        substitute.courseId = substitute.intent.getLongExtra("courseId", substitute.courseId)
    }
}

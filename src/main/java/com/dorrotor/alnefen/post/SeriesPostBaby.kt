/*
 * Checks whether a series course that needs a baby profile has one, and either records the baby
 * found or asks the user for one. checkBaby reads the current post parameters and requests baby
 * info. In the result callback it updates the course, the cache and the header, or it shows a
 * dialog that progressDialog keeps for reuse.
 */
package com.dorrotor.alnefen.post

import android.app.Activity
import app.course.seriesbaby.AlneFenBabyRepository
import app.eventbus.EventBusHelper
import app.series.dialog.SeriesBabyDialog
import com.dorrotor.base_lib.service.post.PostReleaseManager
import com.dorrotor.base_lib.utils.ActivityStackUtils
import com.dorrotor.alnefen.learn.event.AlneFenRefreshEvent

/**
 * 系列课是否宝宝检查
 */
class SeriesPostBaby(val activity: Activity) {

    /**
     * Created when first needed and reused by later calls; dismissing it finishes the activity.
     */
    private var progressDialog: SeriesBabyDialog? = null

    fun checkBaby(refreshHeader: Boolean) {
        val params = PostReleaseManager.getCurrentParams() ?: return
        val course = params.alneFenBean ?: return
        var isBabyNull: Boolean? = true

        // Only a course with isbaby == 1 and babyId <= 0 goes on; for example, isbaby 1 with
        // babyId 7 returns here.
        if (course.isbaby != 1 || course.babyId > 0) {
            isBabyNull = null
        }

        if (isBabyNull == null) return

        AlneFenBabyRepository.createBabyReq(course.courseId, course.bizSymbol)
            .let {
                AlneFenBabyRepository.getBabyInfoOrDefault(it, null)
            }
            .subscribe {
                val babyId = it.babyId
                // A found baby closes the dialog if it is showing and, when refreshHeader is set,
                // posts refresh event 103.
                if (babyId > 0) {
                    course.babyId = it.babyId
                    AlneFenBabyRepository.setCachedBabyInfo(it)
                    progressDialog?.let {
                        if (it.isShowing) it
                        else null
                    }?.dismiss()

                    if (refreshHeader) {
                        val refreshEvent = AlneFenRefreshEvent(103)
                        EventBusHelper.post(refreshEvent)
                    }
                } else {
                    // Skips the dialog when the activity has already been destroyed.
                    if (ActivityStackUtils.isActivityDestroyed(activity)) return@subscribe

                    if (progressDialog == null) {
                        progressDialog = SeriesBabyDialog(activity)
                        progressDialog?.setBabyId(params.alneFenBean?.courseId ?: 0)
                        progressDialog?.setBizSymbol(params.alneFenBean?.bizSymbol)
                        progressDialog?.setDismissCallback {
                            activity.finish()
                        }

                    }
                    progressDialog?.show()
                }
            }
    }
}

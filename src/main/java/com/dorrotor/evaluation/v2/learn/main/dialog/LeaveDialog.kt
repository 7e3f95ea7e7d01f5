/*
 * Shows a centered retention popup with a live countdown, three buttons and a resultCallback that
 * reports the choice. Each button logs a click to LessonTracker and closes the popup. A one-second
 * RxJava interval is started in onResume and disposed in onStop. It redraws the time left from
 * startTimeMillis and dismisses the dialog once the current window has run out.
 */
package com.dorrotor.evaluation.v2.learn.main.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorrotor.base_lib.base.BaseBottomDialogFragment
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationDialogLeaveBinding
import com.ralvavan.niangaomama.R
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.callback8.LessonTracker

class LeaveDialog(private val startTimeMillis: Long): BaseBottomDialogFragment() {
    private lateinit var binding: EvaluationChildEducationDialogLeaveBinding

    /**
     * Gets true after the leave button and false after the free-join button; the close button does
     * not call it.
     */
    var resultCallback: ((Boolean) -> Unit)? = null

    /**
     * Handle of the running interval; onResume disposes it before starting a new one and onStop
     * disposes it, so at most one timer feeds the view.
     */
    private var disposable: Disposable? = null
    override fun getDialogGravity(): Int {
        return Gravity.CENTER
    }

    private fun onLeaveClick() {
        dismiss()
        LessonTracker.trackPopupClick("大课试听页", "挽留弹窗", "残忍离开", "新早教")
        resultCallback?.invoke(true)

    }

    private fun onCloseClick() {
        LessonTracker.trackPopupClick("大课试听页", "挽留弹窗", "关闭", "新早教")
        dismiss()
    }

    private fun onFreeJoinClick() {
        LessonTracker.trackPopupClick("大课试听页", "挽留弹窗", "免费加入", "新早教")
        dismiss()
        resultCallback?.invoke(false)
    }


    private fun refreshCountdown() {
        updateCountdown()
    }

    // Counts down one day at the start of every four-day cycle since startTimeMillis
    private fun updateCountdown() {

        // Four days in milliseconds, 345,600,000, which still fits in an Int.
        val timeCount = 24 * 60 * 60 * 1000 * 4
        val time = (System.currentTimeMillis() - startTimeMillis) % timeCount
        // Worked example: 4.5 days after startTimeMillis, time is 0.5 day and 0.5 day remains on
        // display; at 5 days, time is one full day and timeDiff is 0, so the timer stops and the
        // dialog closes.
        val timeDiff = 24 * 60 * 60 * 1000 - time
        if (timeDiff <= 0) {
            disposable?.dispose()
            dismiss()
        } else {
            binding.viewCountDown.updateDisplay(timeDiff)
        }
    }

    private fun startCountdown() {
        // Draws once straight away so the display does not wait a second for the first tick; ticks
        // are observed on the main thread because they touch the binding.
        updateCountdown()
        Observable.interval(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: Long) {
                    refreshCountdown()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                }
            })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EvaluationChildEducationDialogLeaveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        disposable?.dispose()
        startCountdown()
    }

    private var animationExist = false
    override fun onStart() {
        // The window animation is set to OnlyBottomExitAnim only from the second onStart on, and
        // it is set before super.onStart() shows the dialog window.
        if (animationExist) {
            dialog?.window?.setWindowAnimations(R.style.OnlyBottomExitAnim)
        }
        super.onStart()
        animationExist = true
    }

    override fun onStop() {
        super.onStop()
        disposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LessonTracker.trackPopupView("大课试听页", "挽留弹窗", null, "新早教")
        RxHelper.clickViews({onLeaveClick()}, binding.linLeave)
        RxHelper.clickViews({onCloseClick()}, binding.dialogClose)
        RxHelper.clickViews({onFreeJoinClick()}, binding.linBuy)
    }
}

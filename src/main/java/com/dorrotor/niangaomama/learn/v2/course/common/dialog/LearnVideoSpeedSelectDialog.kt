/*
 * Lets the user pick a video playback speed from a five-item wheel and hands the choice to
 * OnSpeedSelectListener. onCreate fills speedList, and initView then styles the wheel, scrolls it
 * to the entry for currentSpeed and routes the close and confirm views to onClick. All three
 * places use the list index as the link between them. The order of speedList, the mapping in
 * toTargetPosition and the mapping in onClick must stay the same, fastest first, or the confirmed
 * speed will differ from the row shown.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.dorrotor.base_lib.widget.wheelpicker.WheelPicker
import com.ralvavan.niangaomama.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant

class LearnVideoSpeedSelectDialog(context: Context, currentSpeed: VideoPlaySpeedConstant)
    : Dialog(context, R.style.BasicDialog), View.OnClickListener {

    /**
     * Only toTargetPosition reads this, during onCreate. Changing it after the dialog is created
     * does not move the wheel.
     */
    var currentSpeed: VideoPlaySpeedConstant //当前倍速
    private lateinit var speedWheel: WheelPicker

    /**
     * Holds the float speeds shown by the wheel. Index i here must mean the same speed as position
     * i in toTargetPosition and in onClick.
     */
    private val speedList: ArrayList<Float> = ArrayList()


    private lateinit var closeImg: ImageView
    private lateinit var btnRelative: RelativeLayout

    /**
     * Optional. When it is null, confirming still dismisses the dialog, but no one receives the
     * speed.
     */
    var listener: OnSpeedSelectListener? = null

    init {
        this.currentSpeed = currentSpeed
    }

    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.learn_dialog_video_speed_select)

        // The order matters: SPEED200 sits at index 0 and SPEED075 at index 4, matching both
        // when-mappings below.
        speedList.add(VideoPlaySpeedConstant.SPEED200.speed)
        speedList.add(VideoPlaySpeedConstant.SPEED150.speed)
        speedList.add(VideoPlaySpeedConstant.SPEED125.speed)
        speedList.add(VideoPlaySpeedConstant.SPEED100.speed)
        speedList.add(VideoPlaySpeedConstant.SPEED075.speed)

        initView()
    }

    @SuppressLint("ResourceAsColor")
    private fun initView() {
        closeImg = findViewById(R.id.learn_dialog_video_speed_select_close)
        btnRelative = findViewById(R.id.learn_dialog_video_speed_select_btn)

        speedWheel = findViewById(R.id.learn_dialog_video_speed_select_speed_wheel)
        // The wheel gets its data and styling before toTargetPosition runs, so the selected
        // position points into the filled list.
        initCommonPicker(
            speedWheel, speedList
        )
        toTargetPosition()//定位的到当前选中


        closeImg.setOnClickListener(this)
        btnRelative.setOnClickListener(this)
    }

    /**
     * 初始化WheelPicker
     */
    private fun initCommonPicker(wheelPicker: WheelPicker, datas: ArrayList<*>) {
        // Non-cyclic, so scrolling stops at the first and last speed instead of wrapping around.
        wheelPicker.isCyclic = false
        wheelPicker.data = datas
        wheelPicker.visibleItemCount = 5
        wheelPicker.setSelectedItemTextColor(ContextCompat.getColor(context, R.color.base_cf7413))
        wheelPicker.setItemTextColor(ContextCompat.getColor(context, R.color.base_cf7413))
        wheelPicker.itemTextSize = 48
        wheelPicker.itemSpace = 156
        wheelPicker.setCurtainColor(
            ContextCompat.getColor(
                context,
                R.color.base_transparent
            )
        )
        wheelPicker.isCurved = false //设置是否有中间有弧度
        wheelPicker.isDebug = false
        wheelPicker.isIndicator = true
        wheelPicker.isAtmospheric = true
        wheelPicker.setIndicatorColor(ContextCompat.getColor(context, R.color.base_ffc800))
        wheelPicker.indicatorSize = 3
        wheelPicker.textSuffix = "X"
    }

    /**
     * Maps currentSpeed to its index in speedList; for example, SPEED125 gives 2. A value that is
     * not listed leaves the position at 0, the SPEED200 row.
     */
    private fun toTargetPosition() {
        var currentItemPostion = 0
        when (currentSpeed) {
            VideoPlaySpeedConstant.SPEED200 -> currentItemPostion = 0
            VideoPlaySpeedConstant.SPEED150 -> currentItemPostion = 1
            VideoPlaySpeedConstant.SPEED125 -> currentItemPostion = 2
            VideoPlaySpeedConstant.SPEED100 -> currentItemPostion = 3
            VideoPlaySpeedConstant.SPEED075 -> currentItemPostion = 4
        }
        speedWheel.setSelectedItemPosition(currentItemPostion)
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.learn_dialog_video_speed_select_close -> {
                    dismiss()
                }

                R.id.learn_dialog_video_speed_select_btn -> {
                    // Reads the position the wheel rests on and maps it back to a speed in
                    // speedList order. For example, position 3 gives SPEED100, and any position
                    // outside 0..4 falls back to SPEED200.
                    var current = speedWheel.currentItemPosition
                    var selectSpeed = VideoPlaySpeedConstant.SPEED200
                    when (current) {
                        0 -> selectSpeed = VideoPlaySpeedConstant.SPEED200
                        1 -> selectSpeed = VideoPlaySpeedConstant.SPEED150
                        2 -> selectSpeed = VideoPlaySpeedConstant.SPEED125
                        3 -> selectSpeed = VideoPlaySpeedConstant.SPEED100
                        4 -> selectSpeed = VideoPlaySpeedConstant.SPEED075
                    }
                    // The listener is called before dismiss, so it receives the choice while the
                    // dialog is still showing.
                    listener?.onSelectSpeed(selectSpeed)
                    dismiss()
                }
            }
        }

        // Runs for every click, including one with a null view, after the handling above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Callback for the confirm button. It receives the VideoPlaySpeedConstant value, not the float
     * from speedList.
     */
    interface OnSpeedSelectListener {
        fun onSelectSpeed(speed: VideoPlaySpeedConstant)
    }
}

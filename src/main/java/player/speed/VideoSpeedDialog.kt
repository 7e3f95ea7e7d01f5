/*
 * Lets the user pick a playback speed from five fixed values on a wheel and reports the choice
 * through a listener. onCreate fills the speed list. bindViews then loads that list into the wheel
 * and selects the position matching the speed given at construction. Positions map to speeds by
 * index in three places: the list order in onCreate and the two when blocks. All three must keep
 * the same order. Confirming reports the selected speed and dismisses, while closing dismisses
 * without reporting.
 */
package player.speed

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
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant

class VideoSpeedDialog constructor(
    context: Context,
    private var currentSpeed: VideoPlaySpeedConstant,
) : Dialog(
    context, R.style.BasicDialog
), View.OnClickListener {
    private lateinit var closeImg: ImageView
    private lateinit var btnRelative: RelativeLayout
    private lateinit var speedWheel: WheelPicker
    private var listener: OnSpeedSelectListener? = null
    /**
     * Raw Float speeds used as wheel data, shown with an X suffix; appended in onCreate.
     */
    private val speedItems = ArrayList<Float>()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.learn_dialog_video_speed_select)
        // Ordered fastest to slowest: index 0 is SPEED200 and index 4 is SPEED075, matching
        // selectCurrentSpeed and onClick.
        speedItems.add(VideoPlaySpeedConstant.SPEED200.speed)
        speedItems.add(VideoPlaySpeedConstant.SPEED150.speed)
        speedItems.add(VideoPlaySpeedConstant.SPEED125.speed)
        speedItems.add(VideoPlaySpeedConstant.SPEED100.speed)
        speedItems.add(VideoPlaySpeedConstant.SPEED075.speed)
        
        bindViews()
    }
    
    /**
     * Non-cyclic with five visible items, so all five speeds show at once without wrapping.
     * Selected and other items share one text color, so the indicator is what marks the choice.
     */
    fun configureWheel(wheel: WheelPicker, data: ArrayList<*>) {
        wheel.isCyclic = false
        wheel.data = data
        wheel.visibleItemCount = 5
        wheel.setSelectedItemTextColor(ContextCompat.getColor(context, R.color.base_cf7413))
        wheel.itemTextColor = ContextCompat.getColor(context, R.color.base_cf7413)
        wheel.itemTextSize = 48
        wheel.setItemSpace(156)
        wheel.setCurtainColor(ContextCompat.getColor(context, R.color.base_transparent))
        wheel.isCurved = false
        wheel.setDebug(false)
        wheel.setIndicator(true)
        wheel.setAtmospheric(true)
        wheel.setIndicatorColor(ContextCompat.getColor(context, R.color.base_ffc800))
        wheel.setIndicatorSize(3)
        wheel.setTextSuffix("X")
    }
    
    fun bindViews() {
        closeImg = findViewById(R.id.learn_dialog_video_speed_select_close)
        btnRelative = findViewById(R.id.learn_dialog_video_speed_select_btn)
        speedWheel = findViewById(R.id.learn_dialog_video_speed_select_speed_wheel)
        configureWheel(speedWheel, speedItems)
        // Runs after the wheel data is set so the position points into the loaded list.
        selectCurrentSpeed()
        closeImg.setOnClickListener(this)
        btnRelative.setOnClickListener(this)
    }
    
    fun selectCurrentSpeed() {
        // A speed outside the five falls back to position 0, the fastest; e.g. SPEED125 selects
        // position 2.
        val currentPosition: Int = when (currentSpeed) {
            VideoPlaySpeedConstant.SPEED200 -> 0
            VideoPlaySpeedConstant.SPEED150 -> 1
            VideoPlaySpeedConstant.SPEED125 -> 2
            VideoPlaySpeedConstant.SPEED100 -> 3
            VideoPlaySpeedConstant.SPEED075 -> 4
            else -> 0
        }
        speedWheel.setSelectedItemPosition(currentPosition)
    }
    
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (v != null) {
            val id = v.id
            if (id == R.id.learn_dialog_video_speed_select_close) {
                dismiss()
            } else if (id == R.id.learn_dialog_video_speed_select_btn) {
                var videoPlaySpeedConstant: VideoPlaySpeedConstant? = null
                // Reads the wheel's position at confirm time. An unexpected position falls back to
                // SPEED200, so the listener always gets a non-null value despite the nullable
                // type.
                when (speedWheel.currentItemPosition) {
                    0 -> videoPlaySpeedConstant = VideoPlaySpeedConstant.SPEED200
                    1 -> videoPlaySpeedConstant = VideoPlaySpeedConstant.SPEED150
                    2 -> videoPlaySpeedConstant = VideoPlaySpeedConstant.SPEED125
                    3 -> videoPlaySpeedConstant = VideoPlaySpeedConstant.SPEED100
                    4 -> videoPlaySpeedConstant = VideoPlaySpeedConstant.SPEED075
                    else -> videoPlaySpeedConstant = VideoPlaySpeedConstant.SPEED200
                }
                // With no listener set, confirming just dismisses.
                if (listener != null) {
                    listener!!.onSpeedSelected(videoPlaySpeedConstant)
                }
                dismiss()
            }
        }
        // Runs for every click, including a null view, after the click has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
    
    fun setListener(listener: OnSpeedSelectListener?) {
        this.listener = listener
    }
    
    /**
     * Implemented by the caller to receive the confirmed speed; it is invoked before the dialog
     * dismisses.
     */
    interface OnSpeedSelectListener {
        fun onSpeedSelected(speedSelect: VideoPlaySpeedConstant?)
    }
}

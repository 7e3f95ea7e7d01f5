/*
 * Declares the view and presenter pair for the level-3 course video page. The presenter checks for
 * a pause point using the current playback position and the level-3 data. The view receives the
 * video url, a pause point that may be null, play-mode changes, the business type and click
 * tracking.
 */
package com.dorrotor.alnefen.learn.state3.fragment.coursevideo

import com.dorrotor.base_lib.base.BaseContextView
import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3DataBean
import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3SeekBarDot

interface AlneFenLevel3VideoContract {
    interface AlneFenLevel3VideoView : BaseContextView{

        /**
         * 获取视频地址
         */
        fun onGetVideoPlayUrl(videoUrl : String)

        /**
         * 获取到停顿点
         */
        fun onGetPausePoint(pausePoint: AlneFenLevel3SeekBarDot?)

        /**
         * 播放模式变化
         */
        fun onPlayModeChange(playMode: Int)

        /**
         * 获取type
         */
        fun getBusinessType() : String

        /**
         * 埋点 -- 点击投放
         */
        fun trackElementClickEvent(currentPosition : String)

    }

    /**
     * checkPausePoint returns nothing, so any outcome of the check is not handed back to the
     * caller directly.
     */
    interface AlneFenLevel3VideoPresenter {

        /**
         * 根据 currentPosition 检查是否有停留点
         */
        fun checkPausePoint(currentTimePosition: Long,mLevel3DataBean : AlneFenLevel3DataBean)
    }
}

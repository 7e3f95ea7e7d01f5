/*
 * Landscape video control bar that plugs into NicoVideoLandscapeControlView by overriding its
 * resource hooks. It chooses a tablet or phone layout from isPad and supplies a background and
 * text color for list items. It also extends the progress update so buffering shows on the seek
 * bar.
 */
package com.ralvavan.fushi.detail.widiget.video

import android.content.Context
import android.util.AttributeSet

import com.ralvavan.niangaomama.R

import dyp.com.library.nico.view.hierachy.impl.control.landscape.NicoVideoLandscapeControlView

class FuShiVideoLandscapeControlView : NicoVideoLandscapeControlView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int {
        return if(isPad){
            R.layout.fushi_video_hierarchy_control_landscape_pad
        }else{
            R.layout.fushi_video_hierarchy_control_landscape
        }
    }

    override fun getItemBgRes(): Int {
        return R.drawable.fushi_video_quality_item_bg
    }

    override fun getItemTextColor(): Int {
        return R.color.fushi_detail_video_progress_drawable_color
    }

    override fun updateProgress(position: Long, duration: Long, buffered: Long) {
        super.updateProgress(position, duration, buffered)
        // The buffered value is shown as secondary progress in the units it arrives in, so
        // buffered 12000 gives secondaryProgress 12000.
        seekBar?.secondaryProgress = buffered.toInt()
    }

}

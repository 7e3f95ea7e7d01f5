package com.ralvavan.fushi.detail.widiget.video

import com.dorrotor.lib.video.hierarchy.NicoDLNAHierarchy
import com.ralvavan.niangaomama.R

class FuShiDlnaHierarchy : NicoDLNAHierarchy() {
    /**
     * Only the layout differs; all other behaviour comes from NicoDLNAHierarchy unchanged.
     */
    override fun getLayoutId(): Int {
        return R.layout.fushi_video_hierarchy_dlna
    }
}

package com.ralvavan.fushi.detail.widiget.video

import player.PlayerSettings
import com.ralvavan.niangaomama.R

class FuShiDlnaHierarchy : PlayerSettings() {
    /**
     * Only the layout differs; all other behaviour comes from PlayerSettings unchanged.
     */
    override fun getLayoutId(): Int {
        return R.layout.fushi_video_hierarchy_dlna
    }
}

/*
 * Callback through which LivePlayPresenter hands loaded room data to its screen.
 */
package com.ralvavan.live.play.live_room;

import com.dorrotor.base_lib.net.live.LivePlayBean;

public interface PlayDataView {

    /** 加载直播数据
     *
     * @param livePlayBean 直播基本数据
     */
    void onPlayDataLoaded(LivePlayBean livePlayBean);
}

/*
 * Builds ARouter Postcards for the live stream pages, each with its extras set. Callers navigate
 * with the returned card.
 */
package com.dorrotor.base_lib.utils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.constant.SharePosterParams;

public class LiveRouter {
    /**
     * 直播详情页
     *
     * @param albumId
     */
    public static Postcard buildLivePlay(long albumId) {
        // The album id is sent under the key "liveId".
        return ARouter.getInstance().build("/live/play")
                .withLong("liveId", albumId);
    }


    /**
     * 直播列表页
     */
    public static Postcard buildLivePlayList() {
        return ARouter.getInstance().build("/live/playList");
    }

    /**
     * 分享海报页面
     * @param params
     * @return
     */
    public static Postcard buildShareCover(SharePosterParams params){
        // The poster parameters travel as a single Serializable extra.
        return ARouter.getInstance().build("/live/shareCover")
                .withSerializable("sharePosterParams", params);
    }

}

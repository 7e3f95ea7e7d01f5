/*
 * Builds ARouter postcards for the parent-child album story list, passing the album id under the
 * serverId extra, and for the bedtime story page.
 */
package com.dorrotor.base_lib.utils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class ParentChildRouter {
    public static Postcard buildAlbumStoryListPostcard(long albumId) {
        return ARouter.getInstance().build("/parentchild/albumstorylist")
                .withLong("serverId", albumId);
    }

    public static Postcard buildBedtimeStoryPostcard() {
        return ARouter.getInstance().build("/parentchild/bedtimestory");
    }
}

/*
 * Builds, without navigating, the ARouter postcard for the article detail route, carrying postId
 * as a long extra.
 */
package com.dorrotor.base_lib.utils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class ArticleRouter {

    public static Postcard articleDetailPostcard(long postId) {
        return ARouter.getInstance().build("/home/article/articleDetail")
                .withLong("postId", postId);
    }
}

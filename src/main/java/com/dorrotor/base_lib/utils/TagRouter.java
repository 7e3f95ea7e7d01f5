/*
 * Builds the tag list Postcard; the fromPage argument is stored under the "tagName" key.
 */
package com.dorrotor.base_lib.utils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class TagRouter {
    public static Postcard tagList(long tagId, String fromPage){
        return ARouter.getInstance()
                .build("/home/tag/list")
                .withLong("tagId",tagId)
                .withString("tagName",fromPage);
    }
}

/*
 * Forwards to ImageRouter and returns its postcard without navigating.
 */
package com.dorrotor.base_lib.utils;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * 相册页路由，路径同 ImageRouter。
 */
public class AlbumRouter {

    /** 只选图片的相册 */
    public static Postcard galleryNoVideo() {
        return ImageRouter.galleryNoVideo();
    }
}

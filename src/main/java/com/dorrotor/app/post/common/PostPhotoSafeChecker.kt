/*
 * Checks a list of post images: when the community photo check setting is off, or the list is
 * empty, the list passes; otherwise every non-empty local path must pass PhotoChecker.
 */
package com.dorrotor.app.post.common

import android.text.TextUtils
import com.dorrotor.app.post.release.util.PhotoChecker
import com.dorrotor.base_lib.bean.PostImage
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.SharePreferenceUtils

object PostPhotoSafeChecker {
    fun isSafePassedList(photoList: List<PostImage>): Boolean {
        return if (!SharePreferenceUtils.Community.getCommunityPhotoCheck()) {
            true
        } else if (CollectionUtils.isEmpty(photoList)) {
            true
        } else {
            photoList.forEach {
                val path = it.imagePath
                if (!TextUtils.isEmpty(path)) {
                    // Paths starting with content: are not checked.
                    if (!path.startsWith("content:") && !PhotoChecker.isSafePassed(path)) return false
                }
            }
            true
        }
    }
}

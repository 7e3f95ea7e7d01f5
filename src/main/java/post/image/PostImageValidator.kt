/*
 * Checks every local photo path in a post with PhotoChecker and returns true when the check is
 * switched off in preferences or the list is empty.
 */
package post.image

import android.text.TextUtils
import app.post2.PhotoChecker
import com.dorrotor.base_lib.bean.PostImage
import com.dorrotor.base_lib.utils.AppPreferences
import com.dorrotor.base_lib.utils.CollectionUtils

object PostImageValidator {
    fun allImagesValid(photoList: List<PostImage>): Boolean {
        if (!AppPreferences.PhotoPrefs.isPhotoCheck()) {
            return true
        }

        if (CollectionUtils.isCollectionEmpty(photoList)) {
            return true
        }

        for (imageItem in photoList) {
            val imagePath = imageItem.imagePath
            if (TextUtils.isEmpty(imagePath)) {
                continue
            }
            // Paths that start with content: are content URIs, not file paths, so they are skipped
            // unchecked.
            if (imagePath.startsWith("content:")) {
                continue
            }
            // The first image that fails ends the loop with false.
            if (!PhotoChecker.isValidPhoto(imagePath)) {
                return false
            }
        }

        return true
    }
}

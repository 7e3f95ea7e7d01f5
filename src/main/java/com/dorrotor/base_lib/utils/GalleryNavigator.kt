/*
 * Connects activities to the system photo picker for images and videos, gated by an SDK level of
 * at least 36 and an optional JSON config kept in memory and preferences. The bind methods
 * register one result launcher per media kind. They store it in a weakly keyed cache per activity,
 * and the launch methods later look it up there, so binding must come first. Image picks are
 * written into PostReleaseManager's current params before the caller is notified. Video picks are
 * cached to files and handed back as Uris.
 */
package com.dorrotor.base_lib.utils

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ChecksSdkIntAtLeast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dorrotor.base_lib.bean.AppConfigBean
import com.dorrotor.base_lib.bean.ImageItem
import com.dorrotor.base_lib.bean.PostImage
import com.dorrotor.base_lib.service.post.PostReleaseManager
import com.dorrotor.base_lib.utils.nlog.NLog
import java.io.File
import java.util.WeakHashMap

class GalleryNavigator {

    /**
     * Adds at most one destroy observer per activity, even when both image and video pickers are
     * bound, since both bind methods call this. On destroy it drops the activity's launchers and
     * its flag, then unregisters itself.
     */
    fun ensureCleanup(activity: FragmentActivity) {
        if (cleanupRegistered.containsKey(activity)) return
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                launcherCaches.remove(activity)
                cleanupRegistered.remove(activity)
                owner.lifecycle.removeObserver(this)
            }
        })
        cleanupRegistered[activity] = true
    }

    /**
     * 加载图片选择器配置
     * 优先使用内存中的配置，否则从本地存储读取。
     */
    fun loadImagePickerConfig(): AppConfigBean.ImagePickerConfigBean? {
        // The in-memory config wins; preferences are read only when nothing has been parsed yet.
        imagePickerConfig?.let { return it }
        try {
            val json: String? = AppPreferences.getImagePickerConfig()
            // A null or blank stored value caches nothing, so each later call reads preferences
            // again.
            if (json != null && !json.isBlank()) {
                imagePickerConfig = JsonUtils.fromJson2(
                    json, AppConfigBean.ImagePickerConfigBean::class.java
                )
                return imagePickerConfig
            }
        } catch (e: Exception) {
            // A parse failure is logged and gives null, which isPickerEnabled treats as enabled.
            NLog.e(e)
        }
        return null
    }

    companion object {

        @JvmField
        val instance = GalleryNavigator()

        /**
         * Holds one launcher per media kind; copy() adds one without dropping the other.
         */
        private data class LauncherCache(
            val image: ActivityResultLauncher<Intent>? = null,
            val video: ActivityResultLauncher<Intent>? = null
        )

        /**
         * Weak keys let an activity be collected even if its destroy callback never ran.
         */
        private val launcherCaches = WeakHashMap<FragmentActivity, LauncherCache>()

        private val cleanupRegistered = WeakHashMap<FragmentActivity, Boolean>()

        /**
         * Volatile so a config set by applyImagePickerConfig is seen by readers on other threads.
         */
        @Volatile
        private var imagePickerConfig: AppConfigBean.ImagePickerConfigBean? = null

        @JvmStatic
        @ChecksSdkIntAtLeast(api = 36)
        fun isPickerEnabled(): Boolean {
            // 系统SDK版本低于36时，直接返回false
            if (Build.VERSION.SDK_INT < 36) {
                return false
            }
            // Only a config whose isEnable is false disables the picker. For example, on SDK 36
            // with no stored JSON this returns true.
            return instance.loadImagePickerConfig()?.isEnable ?: true
        }

        // 注册系统图片选择器，须在 onCreate 中调用
        @JvmStatic
        fun bindImagePicker(activity: FragmentActivity, onResult: Runnable) {
            // When disabled, nothing is registered, and launchImagePicker returns false before it
            // reaches its throw.
            if (!isPickerEnabled()) return

            val cache = launcherCaches[activity]
            // Binding twice for the same activity does nothing, so the first onResult stays in
            // use.
            if (cache?.image != null) return

            var imgLauncher = SystemPhotoPickerHelper.registerPicker(
                activity,
                { cachedPaths ->
                    if (ActivityStackUtils.isActivityDestroyed(activity)) return@registerPicker
                    if (cachedPaths.isEmpty()) return@registerPicker

                    // Each cached path becomes a PostImage and is used as both path and uriPath.
                    val postImages = cachedPaths.map { path ->
                        PostImage().apply {
                            imageItem = ImageItem().apply {
                                this.path = path
                                uriPath = path
                            }
                            try {
                                val options = BitmapFactory.Options()
                                // Bounds-only decoding reads the dimensions without allocating
                                // pixels; if decoding fails, imageInfo stays unset.
                                options.inJustDecodeBounds = true
                                BitmapFactory.decodeFile(path, options)
                                if (options.outWidth > 0 && options.outHeight > 0) {
                                    imageInfo = PostImage.ImageInfo().apply {
                                        width = options.outWidth
                                        height = options.outHeight
                                    }
                                }
                            } catch (_: Exception) { }
                        }
                    }

                    // onResult gets no data itself; it is expected to read the selected images
                    // from these shared params.
                    PostReleaseManager.getCurrentParams().let { params ->
                        params.postImageList = postImages
                        params.isConfirmBtnClick = true
                    }
                    onResult.run()
                },
                mediaType = 1
            ) { ToastUtils.showDefaultToast("请选择图片文件") }

            // Merges into any existing cache so an already bound video launcher is kept.
            launcherCaches[activity] = (cache ?: LauncherCache()).copy(image = imgLauncher)
            instance.ensureCleanup(activity)
        }

        @JvmStatic
        fun bindVideoPicker(
            activity: FragmentActivity,
            onResult: (List<Uri>) -> Unit,
            showLoading: (() -> Unit)? = null
        ) {
            if (!isPickerEnabled()) return

            val cache = launcherCaches[activity]
            if (cache?.video != null) return

            // AndroidX requires this registration before the activity reaches STARTED, which is
            // why binding belongs in onCreate.
            val video = activity.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode != Activity.RESULT_OK) {
                    onResult(emptyList())
                    return@registerForActivityResult
                }
                val data = result.data
                if (data == null) { onResult(emptyList()); return@registerForActivityResult }
                val uris = SystemPhotoPickerHelper.extractUris(data)
                val videoUris = uris.filter { SystemPhotoPickerHelper.matchesMediaType(it, activity, 2) }
                // This separates picking only non-video items, which shows a toast, from picking
                // nothing, which is silent. For example, two images give uris of size 2 and
                // videoUris of size 0, so the toast shows and an empty list is returned.
                if (videoUris.isEmpty() && uris.isNotEmpty()) {
                    ToastUtils.showDefaultToast("请选择视频文件")
                    onResult(emptyList())
                    return@registerForActivityResult
                }
                if (videoUris.isEmpty()) { onResult(emptyList()); return@registerForActivityResult }

                val loadingRunnable = Runnable { showLoading?.invoke() }
                // Loading appears only if caching takes longer than 500 ms, because completion
                // removes the pending runnable.
                HandlerUtils.getMainHandler().postDelayed(loadingRunnable, 500)
                SystemPhotoPickerHelper.cacheUrisToFileAsync(
                    activity, videoUris, "picker_video"
                ) { cachedPaths ->
                    if (ActivityStackUtils.isActivityDestroyed(activity)) return@cacheUrisToFileAsync
                    HandlerUtils.getMainHandler().removeCallbacks(loadingRunnable)
                    val cachedUris = cachedPaths.map { path ->
                        val result: Uri = if (path.startsWith("content://") || path.startsWith("file://")) {
                            Uri.parse(path)
                        } else {
                            Uri.fromFile(File(path))
                        }
                        result
                    }
                    onResult(cachedUris)
                }
            }

            // Keeps any image launcher already bound for this activity.
            launcherCaches[activity] = (cache ?: LauncherCache()).copy(video = video)
            instance.ensureCleanup(activity)
        }

        @JvmStatic
        fun isOppoFamily(): Boolean {
            // Uppercasing makes the comparison ignore case, so "Oppo" also matches.
            val manufacturer = Build.MANUFACTURER.uppercase()
            return manufacturer == "OPPO" || manufacturer == "ONEPLUS" || manufacturer == "REALME"
        }

        @JvmStatic
        fun launchImagePicker(activity: FragmentActivity, maxCount: Int): Boolean {
            // 未启用系统选择器时返回false，由调用方使用原有的选择器
            if (!isPickerEnabled()) return false

            // Launches with up to maxCount items and media type 1 and returns true. A missing
            // launcher means bindImagePicker was skipped, and that throws.
            return launcherCaches[activity]?.image?.let {
                SystemPhotoPickerHelper.launchPicker(
                    it, maxCount, 1
                )
                true
            } ?: throw IllegalStateException("Must call GalleryNavigator.bindImagePicker() in onCreate first")
        }

        @JvmStatic
        fun launchVideoPicker(activity: FragmentActivity): Boolean {
            if (!isPickerEnabled()) return false

            // Video selection is limited to a single item with media type 2.
            return launcherCaches[activity]?.video?.let {
                SystemPhotoPickerHelper.launchPicker(
                    it, 1, 2
                )
                true
            } ?: throw IllegalStateException("Must call GalleryNavigator.bindVideoPicker() in onCreate first")
        }

        @JvmStatic
        fun applyImagePickerConfig(json: String?) {
           // A blank value clears the memory config and stores the blank, so later loads return
           // null and the picker counts as enabled.
           if(json.isNullOrBlank()) {
               imagePickerConfig = null
               AppPreferences.setImagePickerConfig(json)
               return
           }
            // If parsing throws, the previous memory config and stored JSON are both left
            // unchanged.
            try {
                imagePickerConfig = JsonUtils.fromJson2(
                    json, AppConfigBean.ImagePickerConfigBean::class.java
                )
                AppPreferences.setImagePickerConfig(json)
            } catch (e: Exception) {
                NLog.e(e)
            }
        }
    }
}

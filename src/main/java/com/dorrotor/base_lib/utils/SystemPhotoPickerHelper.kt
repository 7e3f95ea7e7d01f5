/*
 * Lets an activity pick photos or videos with the system picker and turns each picked content URI
 * into the path of a copy in the app cache directory. registerPicker installs the result callback.
 * That callback collects URIs with extractUris, drops those failing matchesMediaType, and passes
 * the rest to cacheUrisToFileAsync. launchPicker then starts the Intent from createPickIntent
 * through that launcher. Copies run on an RxJava io thread, one copyUriToCache call per URI, and
 * results return on the main thread.
 */
package com.dorrotor.base_lib.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import com.dorrotor.base_lib.utils.nlog.NLog
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * 系统照片/视频选择器 + 统一文件缓存。
 *
 * 需要 API 33+（MediaStore.ACTION_PICK_IMAGES）。
 * mediaType：0 全部，1 图片，2 视频。
 *
 * 使用方式：
 * ```
 * val launcher = SystemPhotoPickerHelper.registerPicker(
 *     this,
 *     { paths ->
 *         // paths: List<String> 统一为本地文件路径
 *     },
 *     cacheDir = "group",
 *     mediaType = 0,
 * )
 * SystemPhotoPickerHelper.launchPicker(launcher, maxCount = 9, mediaType = 0)
 * ```
 */
object SystemPhotoPickerHelper {

    /**
     * Must be called before the activity is STARTED, as registerForActivityResult requires; a
     * cancelled pick or a result without data reports an empty list.
     */
    @JvmStatic
    @JvmOverloads
    fun registerPicker(
        activity: FragmentActivity,
        onResult: Consumer<List<String>>,
        cacheDir: String = "picker",
        mediaType: Int = 0,
        onAllFilteredOut: (() -> Unit)? = null
    ): ActivityResultLauncher<Intent> {
        return activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == android.app.Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    val uris = extractUris(data)
                    val filteredUris = uris.filter { matchesMediaType(it, activity, mediaType) }
                    // Mode 0 never gets here because matchesMediaType accepts everything there;
                    // when every item is rejected this fires first, then the cache call below,
                    // given an empty list, still reports an empty list to onResult.
                    if (mediaType != 0 && uris.isNotEmpty() && filteredUris.isEmpty()) {
                        onAllFilteredOut?.invoke()
                    }
                    cacheUrisToFileAsync(activity, filteredUris, cacheDir) { paths ->
                        onResult.accept(paths)
                    }
                } else {
                    onResult.accept(emptyList())
                }
            } else {
                onResult.accept(emptyList())
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun launchPicker(launcher: ActivityResultLauncher<Intent>, maxCount: Int, mediaType: Int) {
        launcher.launch(createPickIntent(maxCount, mediaType))
    }

    @JvmStatic
    fun createPickIntent(maxCount: Int, mediaType: Int): Intent {
        // ACTION_PICK_IMAGES exists only from API 33, so callers on older devices must check the
        // level themselves or catch this exception.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            throw IllegalStateException("createPickIntent requires API 33+, current API level: ${Build.VERSION.SDK_INT}")
        }
        val intent = Intent(MediaStore.ACTION_PICK_IMAGES)
        // A maxCount of 1 or less adds no limit extra, which leaves the picker in single-select
        // mode.
        if (maxCount > 1) {
            intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, maxCount)
        }
        when (mediaType) {
            1 -> intent.type = "image/*"
            2 -> intent.type = "video/*"
            else -> { /* 不设置 MIME，显示全部 */ }
        }
        return intent
    }

    /**
     * 异步将多个 content URI 复制到统一缓存目录，通过 Handler 回调返回本地路径列表。
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    @JvmOverloads
    fun cacheUrisToFileAsync(
        context: Context,
        uris: List<Uri>,
        cacheDir: String = "picker",
        onResult: Consumer<List<String>>
    ) {
        // The empty case answers synchronously on the calling thread, while every other case
        // answers later on the main thread.
        if (uris.isEmpty()) {
            onResult.accept(emptyList())
            return
        }
        // Output keeps input order; a URI that copyUriToCache cannot copy, such as a file URI,
        // stays as its string.
        Single.fromCallable {
            // 复制失败时保留原 URI 字符串
            uris.map { uri -> copyUriToCache(context, uri, cacheDir) ?: uri.toString() }
        }.subscribeOn(Schedulers.io())
            .subscribe({ paths ->
                MainThreadUtils.getMainHandler().post { onResult.accept(paths) }
            }, { error ->
                NLog.e(error)
                // Only exceptions escaping copyUriToCache land here, such as a failing getType,
                // and they discard the whole batch.
                MainThreadUtils.getMainHandler().post { onResult.accept(emptyList()) }
            })
    }

    /**
     * 将单个 URI 复制到应用缓存目录，返回本地文件路径。
     * 如果已缓存过（同名文件存在），直接返回缓存路径。
     */
    @JvmStatic
    @JvmOverloads
    fun copyUriToCache(context: Context, uri: Uri?, cacheSubDir: String): String? {
        // Null or non-content URIs return null without touching the disk.
        if (uri == null || uri.scheme != "content") return null

        val cacheDirFile = File(context.cacheDir, cacheSubDir)
        cacheDirFile.mkdirs()

        // 获取文件扩展名
        val mimeType = context.contentResolver.getType(uri)
        val extension = mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) } ?: ""
        val ext = if (extension.isNotEmpty()) ".$extension" else ""

        // 用 URI 的 lastPathSegment + hash 生成唯一文件名，避免重复复制；限制长度避免文件系统限制
        // 路径分隔符替换掉，保证文件落在缓存目录内
        val rawName = (uri.lastPathSegment ?: "unknown").replace('/', '_')
        val baseName = if (rawName.length > 50) rawName.takeLast(50) else rawName
        // The mask reads the signed hash as unsigned: a hash of -1 becomes 4294967295, written
        // 1z141z3 in base 36, so segment 42 of type image/jpeg gives img_42_1z141z3.jpg.
        val hash = uri.toString().hashCode().toLong() and 0xFFFFFFFFL
        val hashStr = hash.toString(radix = 36)
        val prefix = if (mimeType?.startsWith("video/") == true) "vid" else "img"
        val fileName = "${prefix}_${baseName}_$hashStr$ext"

        val destFile = File(cacheDirFile, fileName)
        // The name depends only on the URI string, its last segment and the MIME type, so picking
        // the same item again reuses the earlier copy without reading the source.
        if (destFile.exists()) {
            return destFile.absolutePath
        }

        // 复制
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        return try {
            inputStream = context.contentResolver.openInputStream(uri) ?: return null
            outputStream = FileOutputStream(destFile)
            val buffer = ByteArray(8192)
            var length: Int
            while (inputStream.read(buffer).also { length = it } > 0) {
                outputStream.write(buffer, 0, length)
            }
            destFile.absolutePath
        } catch (e: Exception) {
            NLog.e(e)
            // A non-null output stream means destFile was already created, so the partial copy is
            // removed.
            if (outputStream != null) {
                try { outputStream?.close() } catch (_: Exception) {}
                destFile.delete()
            }
            null
        } finally {
            try { inputStream?.close() } catch (_: Exception) {}
            try { outputStream?.close() } catch (_: Exception) {}
        }
    }

    @JvmStatic
    fun extractUris(data: Intent): List<Uri> {
        val uris = mutableListOf<Uri>()
        data.data?.let { uris.add(it) }
        data.clipData?.let { clip ->
            for (i in 0 until clip.itemCount) {
                val uri = clip.getItemAt(i).uri
                if (uri != null) uris.add(uri)
            }
        }
        // A single pick arrives in data and multiple picks in clipData; distinct drops a URI
        // present in both while keeping first-seen order.
        return uris.distinct()
    }

    @JvmStatic
    fun matchesMediaType(uri: Uri, context: Context, mediaType: Int): Boolean {
        if (mediaType == 0) return true

        // With filtering on, a URI whose type the resolver cannot report is rejected; mediaType
        // values other than 0, 1 or 2 accept everything.
        val mimeType = context.contentResolver.getType(uri) ?: return false
        return when (mediaType) {
            1 -> mimeType.startsWith("image/")
            2 -> mimeType.startsWith("video/")
            else -> true
        }
    }

}

/*
 * Decides whether a path points to a supported image by reading the file's first four bytes,
 * turning them into an uppercase hex string and matching it against known prefixes. isValidPhoto
 * checks the path and that the file exists, then opens a stream and passes it to getImageType.
 * getImageType reads the header, closes the stream and returns a type name, using toHex for the
 * byte-to-hex conversion.
 */
package app.post2

import android.text.TextUtils
import com.dorrotor.base_lib.utils.nlog.NLog
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale

object PhotoChecker {

    /**
     * Returns null for a null or empty array; otherwise returns two lowercase hex digits per byte,
     * so bytes 0x0A and 0xFF give "0aff".
     */
    fun toHex(b: ByteArray?): String? {
        val result = StringBuilder()
        if (b == null || b.isEmpty()) {
            return null
        }
        for (item in b) {
            // Masking with 0xFF maps a negative signed byte into 0..255, so -1 becomes "ff"
            // instead of a sign-extended value.
            val hex = Integer.toHexString(item.toInt() and 0xFF)
            if (hex.length < 2) {
                result.append(0)
            }
            result.append(hex)
        }
        return result.toString()
    }

    fun getImageType(path: FileInputStream): String? {
        // 定义空
        var result: String? = null
        // 文件头空
        var filecode = ""
        // 临时字符
        val b = ByteArray(4)
        try {
            // The read count is ignored, so a file shorter than four bytes leaves the rest of the
            // buffer zero. An empty file yields "00000000", which falls through to "unknown".
            path.read(b, 0, b.size)
            filecode = toHex(b)?.uppercase(Locale.getDefault()) ?: ""
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            try {
                // The stream is closed here on every path, so the caller must not use it
                // afterwards.
                path.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        //取文件头格式
        /*
         * 判断文件类型
         */
        when {
            // Only prefixes are compared, so the BMP case needs two matching bytes while the
            // others need three or four.
            filecode.startsWith("FFD8FF") -> {
                result = "jpg"
            }

            filecode.startsWith("89504E47") -> {
                result = "png"
            }

            filecode.startsWith("47494638") -> {
                result = "gif"
            }

            filecode.startsWith("424D") -> {
                result = "bmp"
            }

            filecode.startsWith("52494646") -> {
                result = "webp"
            }

            else -> {
                result = "unknown"
            }
        }
        return result
    }

    fun isValidPhoto(photoFilePath: String): Boolean {
        if (TextUtils.isEmpty(photoFilePath)) return false
        val photoFile = File(photoFilePath)
        if (!photoFile.exists()) return false
        // A FileNotFoundException from opening the stream is an IOException, so it yields false.
        val imageType = try { getImageType(FileInputStream(photoFile)) } catch (e: IOException) { return false }
        // True only for the five known type names; both null and "unknown" are rejected.
        val result = !TextUtils.isEmpty(imageType) && imageType != "unknown"
        NLog.info("PhotoChecker", "photoPath = $photoFilePath ,result = $result")
        return result
    }
}

/*
 * Decides whether a local file is a readable image by reading its first four bytes and matching
 * them against a fixed set of signature prefixes. isSafePassed checks the path, opens the file and
 * hands the stream to getPhotoTypeByByte. That method hex-encodes the bytes, picks a type name and
 * closes the stream in all cases. A read failure or an unmatched header counts as not passed.
 */
package com.dorrotor.app.post.release.util

import android.text.TextUtils
import com.dorrotor.base_lib.utils.nlog.NLog
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale

/**
 * Photo Checker
 */
object PhotoChecker {

    private const val TAG = "PhotoChecker"

    // jpg、png、gif、bmp、webp为常用的图片类型
    private const val TYPE_JPG = "jpg"
    private const val TYPE_PNG = "png"
    private const val TYPE_GIF = "gif"
    private const val TYPE_BMP = "bmp"
    private const val TYPE_WEBP = "webp"
    private const val TYPE_UNKNOWN = "unknown"

    /**
     * 一个byte在Java中占8位
     * 1 byte（字节） = 8 bit(位）
     * 1 char（字符） = 2 byte（字节）;
     *
     * 下面作者通过字节流byte转16进制
     * 16进制又称hexadecimal(hex),它是计算机中数据的表示方法。计算机中的数据表示使用的是二进制，存储单位为byte，1个Byte等于8个Bit，
     * 一个Byte就可以存储一个0-255之间的数字(即FF)。
     * 而在通信中，传输单位有波特率，故衡量传输速率一般以bps(bit/s)为单位，或者Mbps。而硬盘的传输速度一般以MBps(MByte/s)为单位。
     */

    /**
     * 将字节流byte转为16进制字符串
     *
     * @param bytes
     * @return
     */
    private fun bytesToHexString(bytes: ByteArray?): String? {
        // Returns null only for a null or empty array; each byte becomes two lowercase hex digits,
        // so byte -1 gives ff and byte 10 gives a, padded to 0a.
        val builder = StringBuilder()
        if (bytes == null || bytes.isEmpty()) return null
        for (i in bytes) {
            // Masking with 0xFF maps a negative byte into 0 to 255 before the hex conversion.
            val value = Integer.toHexString(i.toInt() and 0xFF)
            if (value.length < 2)
                builder.append(0)
            builder.append(value)
        }
        return builder.toString()
    }

    /**
     * 外部调用接口
     * @param photoFilePath  图片的路径
     */
    fun isSafePassed(photoFilePath: String): Boolean {
        if (TextUtils.isEmpty(photoFilePath)) {
            return false
        }
        val file = File(photoFilePath)
        if (!file.exists()) {
            return false
        }

        // Opening the stream throws FileNotFoundException, an IOException, when the file cannot be
        // read, which gives null here and so false.
        val type = try {
            getPhotoTypeByByte(FileInputStream(file))// 如果拿不到图片类型，直接认为是不合法的图片：_!
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
        // Passes only when a known type name came back; null or unknown fails.
        val result = !(TextUtils.isEmpty(type) || TYPE_UNKNOWN == type)
        NLog.info(TAG, "photoPath = $photoFilePath ,result = $result")
        return result
    }

    /**
     * 通过二进制流来判断图片的类型
     *
     * @param pInput 文件输入流
     * @return 返回图片类型
     */
    private fun getPhotoTypeByByte(pInput: FileInputStream): String? {
        val b = ByteArray(4)
        try {
            // A file shorter than four bytes leaves the rest of the array zero, and an empty file
            // leaves it all zero, which matches no prefix and gives unknown.
            pInput.read(b, 0, b.size)
            var fileTypeHex = bytesToHexString(b) ?: ""
            // Uppercased so the prefixes below, written in capitals, match the lowercase output of
            // bytesToHexString.
            fileTypeHex = fileTypeHex.uppercase(Locale.getDefault())
            when {
                fileTypeHex.startsWith("FFD8FF") -> {
                    // JPEG (jpg) ffd8ff
                    return TYPE_JPG
                }
                fileTypeHex.startsWith("89504E47") -> {
                    // PNG (png) 89504e47
                    return TYPE_PNG
                }
                fileTypeHex.startsWith("47494638") -> {
                    // GIF (gif) 47494638
                    return TYPE_GIF
                }
                fileTypeHex.startsWith("424D") -> {
                    // bmp
                    return TYPE_BMP
                }
                fileTypeHex.startsWith("52494646") -> {
                    // webp
                    return TYPE_WEBP
                }
            }

            return TYPE_UNKNOWN
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                pInput.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        // Reached only when reading threw, after the stream has been closed.
        return null
    }
}

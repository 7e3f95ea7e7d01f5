/*
 * Returns MD5Util.md5 of the given text, unchanged.
 */
package com.dorrotor.base_lib.utils

/**
 * 生成签名用的摘要。
 */
object SpKeyEncoder {

    fun md5(text: String): String = MD5Util.md5(text)
}

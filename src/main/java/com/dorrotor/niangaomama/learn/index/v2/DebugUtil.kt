/*
 * Holds two compile-time constants: a string prefix and a debug flag fixed true.
 */
package com.dorrotor.niangaomama.learn.index.v2

object DebugUtil {
    const val PREFIX_ECE_NEW = "WY_ECE_"
    const val sDebug = true
}

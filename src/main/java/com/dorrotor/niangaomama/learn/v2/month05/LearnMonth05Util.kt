/*
 * Holds a single string constant named as a prefix for month 05 tags.
 */
package com.dorrotor.niangaomama.learn.v2.month05

object LearnMonth05Util {
    const val tag_prefix = "month_05_"
}

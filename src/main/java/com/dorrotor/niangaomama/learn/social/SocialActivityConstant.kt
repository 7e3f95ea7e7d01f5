/*
 * Holds one compile-time string constant used as a shared log tag prefix.
 */
package com.dorrotor.niangaomama.learn.social

object SocialActivityConstant {

    const val LOG_TAG_PREFIX = "social_activity"
}

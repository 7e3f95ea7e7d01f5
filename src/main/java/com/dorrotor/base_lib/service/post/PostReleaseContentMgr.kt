/*
 * Exposes the current post-release parameters held by PostReleaseManager, both as a Java static
 * and as a top-level Kotlin function.
 */
package com.dorrotor.base_lib.service.post

/**
 * 当前发帖流程的参数（由 PostReleaseManager 保存）。
 */
object PostReleaseContentMgr {

    @JvmStatic
    fun params(): PostReleaseParams = PostReleaseManager.getCurrentParams()
}

fun params(): PostReleaseParams = PostReleaseManager.getCurrentParams()

/*
 * Defines string keys for privacy-notice cases and maps each key to the Android permissions it
 * covers. The map is mutable and built once, when this file's class loads. Three entries are added
 * only when Utils.isTiramisuOrAbove() returns true; otherwise looking up the image, video or
 * notification keys returns null.
 */
@file:JvmName("PermissionPrivacyInformDialogKt")

package com.dorrotor.base_lib.widget.dialog

import android.Manifest
import dyp.com.library.utils.Utils

/**
 * Maps to both the legacy read and write storage permissions.
 */
const val PERMISSION_PRIVACY_INFORM_FOR_STORAGE = "special_privacy_inform_for_storage"
/**
 * 图片读取
 */
const val PERMISSION_PRIVACY_INFORM_FOR_IMAGE_STORAGE =
    "special_privacy_inform_for_image_storage"
/**
 * 视频读取
 */
const val PERMISSION_PRIVACY_INFORM_FOR_VIDEO_STORAGE =
    "special_privacy_inform_for_video_storage"
const val PERMISSION_PRIVACY_INFORM_FOR_CAMERA = "special_privacy_inform_for_camera"
/**
 * Its string differs from the camera key's string, so the two entries do not collide in the map.
 */
const val PERMISSION_PRIVACY_INFORM_FOR_POST_NOTIFICATIONS =
    "special_privacy_inform_for_camera_post_notifications"
const val PERMISSION_PRIVACY_INFORM_FOR_RECORD_AUDIO = "permission_privacy_inform_for_record_audio"
/**
 * Covers two permissions, camera and record audio.
 */
const val PERMISSION_PRIVACY_INFORM_FOR_RECORD_VIDEO = "permission_privacy_inform_for_record_video"
const val PERMISSION_PRIVACY_INFORM_FOR_CALENDAR = "special_privacy_inform_for_calendar"

@JvmField
val permissionMap: MutableMap<String, Array<String>> =
        mutableMapOf(
    Pair(PERMISSION_PRIVACY_INFORM_FOR_STORAGE, arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )),
    Pair(PERMISSION_PRIVACY_INFORM_FOR_CAMERA, arrayOf(Manifest.permission.CAMERA)),
    Pair(PERMISSION_PRIVACY_INFORM_FOR_RECORD_AUDIO, arrayOf(Manifest.permission.RECORD_AUDIO)),
    Pair(PERMISSION_PRIVACY_INFORM_FOR_RECORD_VIDEO, arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
    )),
    Pair(PERMISSION_PRIVACY_INFORM_FOR_CALENDAR, arrayOf(
        Manifest.permission.WRITE_CALENDAR,
        Manifest.permission.READ_CALENDAR,
    )),
).apply {
    // The media and notification permissions added here were introduced in Android 13.
    if (Utils.isTiramisuOrAbove()) {
        // None of these keys are in the map yet, so putAll adds entries without replacing any.
        putAll(mapOf(Pair(PERMISSION_PRIVACY_INFORM_FOR_IMAGE_STORAGE, arrayOf(
            Manifest.permission.READ_MEDIA_IMAGES
        )),
            Pair(PERMISSION_PRIVACY_INFORM_FOR_VIDEO_STORAGE, arrayOf(
            Manifest.permission.READ_MEDIA_VIDEO
        )),
            Pair(PERMISSION_PRIVACY_INFORM_FOR_POST_NOTIFICATIONS, arrayOf(
            Manifest.permission.POST_NOTIFICATIONS
        ))))
    }
}

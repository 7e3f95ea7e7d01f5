/*
 * Decides, for a permission type string, whether to run the granted or denied callback at once,
 * show a non-cancelable explanation dialog, or request the matching runtime permissions through
 * RxPermissions against the top activity. showIfNeeded is the entry point: it rejects empty or
 * unusable types, normalizes the storage types, and short-circuits picker-handled or
 * already-granted cases before any UI appears. The dialog itself is used only for the calendar
 * type, and its agree button feeds back into requestPermission, passing the dialog so it is
 * dismissed when the request finishes. A CacheStore boolean keyed by the type string records that
 * the explanation was seen; the dialog's agree button and the rationale overlay both read and
 * write that same key.
 */
package com.dorrotor.base_lib.widget.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import androidx.core.app.ActivityCompat
import app.cache.CacheStore
import app.dialog2.PermissionGroups
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.databinding.BaseLayoutSpecialPrivacyInformDialogBinding
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.ActivityStackUtils
import com.dorrotor.base_lib.utils.DensityUtils
import com.dorrotor.base_lib.utils.GalleryNavigator
import com.dorrotor.base_lib.utils.OverlayTipHelper
import com.ralvavan.niangaomama.R
import com.tbruyelle.rxpermissions2.RxPermissions
import compat.DeviceCompat

/**
 * The type and both callbacks are kept on the instance so the companion's click handlers can read
 * them back from the dialog.
 */
class PermissionPrivacyInformDialog(
    private val privacyType: String,
    private val mActivity: Activity,
    private val onGranted: Runnable?,
    private val onDenied: Runnable?,
) : Dialog(mActivity, R.style.UserPrivacyDialogStyle) {

    private lateinit var binding: BaseLayoutSpecialPrivacyInformDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BaseLayoutSpecialPrivacyInformDialogBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        // Back presses and outside taps are ignored, so the dialog ends only through the agree or
        // disagree button, and each of those paths runs a callback.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setupViews()
        bindClickListeners()
    }

    /**
     * Unknown types map to an empty string, so the message area is left blank instead of failing;
     * the three storage variants share one message resource.
     */
    fun getMessage(type: String): String {
        return when (type) {
            "permission_privacy_inform_for_record_audio" ->
                mActivity.getString(R.string.special_privacy_inform_permission_record_audio)
            "permission_privacy_inform_for_record_video" ->
                mActivity.getString(R.string.special_privacy_inform_permission_record_video)
            "special_privacy_inform_for_calendar" ->
                mActivity.getString(R.string.special_privacy_inform_permission_calendar)
            "special_privacy_inform_for_camera" ->
                mActivity.getString(R.string.special_privacy_inform_permission_camera)
            "special_privacy_inform_for_camera_post_notifications" ->
                mActivity.getString(R.string.special_privacy_inform_permission_post_notifications)
            "special_privacy_inform_for_storage",
            "special_privacy_inform_for_image_storage",
            "special_privacy_inform_for_video_storage" ->
                mActivity.getString(R.string.special_privacy_inform_permission_storage)
            else -> ""
        }
    }

    private fun bindClickListeners() {
        // Inside these lambdas `this` is still the dialog, which the companion handlers use to
        // reach its type, activity and callbacks.
        RxHelper.clickListener(Runnable { acceptAndRequest(this) }, binding.tvAgree)
        RxHelper.clickListener(Runnable { dismissDialog(this) }, binding.tvDisagree)
    }

    private fun setupViews() {
        // Any failure while resizing is only logged, so the title and message below are still set.
        try {
            val lp = binding.tvInform.layoutParams
            if (lp != null) {
                // The message view gets one height resource in portrait and a different one in
                // landscape; the other layout params are kept.
                if (DensityUtils.isPortrait(mActivity)) {
                    lp.height =
                        mActivity.resources.getDimensionPixelOffset(R.dimen.dimen_315dp)
                } else {
                    lp.height =
                        mActivity.resources.getDimensionPixelOffset(R.dimen.dimen_178dp)
                }
            }
            binding.tvInform.layoutParams = lp
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.tvTitle.text = getTitle(privacyType)
        // LinkMovementMethod makes links inside the message text respond to taps.
        binding.tvInform.movementMethod = LinkMovementMethod.getInstance()
        binding.tvInform.text = getMessage(privacyType)
    }

    companion object {
        /**
         * Each exit runs at most one callback: an empty type or a destroyed top activity runs
         * onDenied, and an already-granted set runs onGranted with no UI at all.
         */
        fun showIfNeeded(privacyType: String, onGranted: Runnable?, onDenied: Runnable?) {
            // Shadowed as a var so the storage normalization below can replace it.
            var privacyType = privacyType
            if (TextUtils.isEmpty(privacyType)) {
                onDenied?.run()
                return
            }
            val activity = ActivityStackUtils.getTopActivity()
            if (ActivityStackUtils.isActivityDestroyed(activity)) {
                onDenied?.run()
                return
            }

            val legacyTarget = isLegacyTargetSdk()
            // On a target below 33 the notification type is reported as denied without asking.
            if ("special_privacy_inform_for_camera_post_notifications" == privacyType &&
                legacyTarget
            ) {
                onDenied?.run()
                return
            }

            // Image and video storage requests use the generic storage type unless the device and target both use the new media permissions
            var normalizedType = ""
            // Example: an image storage request on an Android 12 device fails the first test and
            // is not video or image-excluded, so it takes the else branch and becomes generic
            // storage; on Android 13 with target 33 or higher the first test passes and the type
            // is kept.
            if (DeviceCompat.isAtLeastAndroid13() && !legacyTarget ||
                ("special_privacy_inform_for_image_storage" != privacyType &&
                    "special_privacy_inform_for_video_storage" != privacyType)
            ) {
                normalizedType = ""
            } else {
                normalizedType = "special_privacy_inform_for_storage"
            }
            // A blank result means the incoming type is kept unchanged.
            if (!normalizedType.isBlank()) {
                privacyType = normalizedType
            }

            // With the picker enabled, all three storage types resolve as granted without a
            // dialog, overlay or request.
            if (GalleryNavigator.isPickerEnabled() &&
                (privacyType == "special_privacy_inform_for_storage" ||
                    privacyType == "special_privacy_inform_for_image_storage" ||
                    privacyType == "special_privacy_inform_for_video_storage")
            ) {
                onGranted?.run()
                return
            }

            val permissions = getPermissions(privacyType)
            // A type with no mapping, or whose filtered list ends up empty, is denied here before
            // any request is made.
            if (permissions.isEmpty()) {
                onDenied?.run()
                return
            }
            // This runs before any dialog or overlay, so repeated calls for an already-granted
            // type stay silent.
            if (isAllGranted(activity, permissions)) {
                onGranted?.run()
                return
            }

            // The calendar type shows the inform dialog first until it has been accepted once
            if ("special_privacy_inform_for_calendar" == privacyType &&
                !CacheStore.getInstance().getBoolean(privacyType)
            ) {
                // The callbacks are handed to the dialog and run later from its buttons, not from
                // here.
                PermissionPrivacyInformDialog(
                    privacyType,
                    activity,
                    onGranted,
                    onDenied
                ).show()
                return
            }

            // Every other type, and calendar once its dialog has been accepted, goes straight to
            // the system request.
            requestPermission(activity, privacyType, onGranted, onDenied, null)
        }

        /**
         * Titles are fixed literals rather than resources; unmatched types get a generic title.
         * Both the dialog and the overlay read them from here.
         */
        private fun getTitle(type: String): String {
            return when (type) {
                "permission_privacy_inform_for_record_audio" ->
                    "\u9ea6\u514b\u98ce\u6743\u9650\u4f7f\u7528\u8bf4\u660e"
                "permission_privacy_inform_for_record_video" ->
                    "\u9ea6\u514b\u98ce\u3001\u76f8\u673a\u6743\u9650\u4f7f\u7528\u8bf4\u660e"
                "special_privacy_inform_for_video_storage" -> "读写视频使用权限说明"
                "special_privacy_inform_for_image_storage" -> "读写图片使用权限说明"
                "special_privacy_inform_for_calendar" -> "日历使用权限说明"
                "special_privacy_inform_for_camera_post_notifications" ->
                    "\u901a\u77e5\u6743\u9650\u4f7f\u7528\u8bf4\u660e"
                "special_privacy_inform_for_camera" ->
                    "\u6444\u50cf\u5934(\u76f8\u673a)\u6743\u9650\u4f7f\u7528\u8bf4\u660e"
                "special_privacy_inform_for_storage" -> "存储权限使用说明"
                else -> "权限使用说明"
            }
        }

        /**
         * Used only for the overlay text; unknown types give an empty string, which the caller
         * trims before showing.
         */
        private fun getDescription(type: String, activity: Activity): String {
            return when (type) {
                "permission_privacy_inform_for_record_audio" ->
                    activity.getString(R.string.special_privacy_permission_record_audio_description)
                "permission_privacy_inform_for_record_video" ->
                    activity.getString(R.string.special_privacy_permission_record_video_description)
                "special_privacy_inform_for_video_storage" ->
                    activity.getString(R.string.special_privacy_permission_video_description)
                "special_privacy_inform_for_image_storage" ->
                    activity.getString(R.string.special_privacy_permission_image_description)
                "special_privacy_inform_for_calendar" ->
                    activity.getString(R.string.special_privacy_permission_calendar_description)
                "special_privacy_inform_for_camera_post_notifications" ->
                    activity.getString(R.string.special_privacy_permission_notification_description)
                "special_privacy_inform_for_camera" ->
                    activity.getString(R.string.special_privacy_permission_camera_description)
                "special_privacy_inform_for_storage" ->
                    activity.getString(R.string.special_privacy_permission_storage_description)
                else -> ""
            }
        }

        private fun getPermissions(type: String): Array<String> {
            // The cast assumes the map values are string arrays. A missing key yields null, which
            // filterPermissions passes through and which then becomes an empty array.
            val items = PermissionGroups.getPermissionMap()[type] as Array<String>?
            return filterPermissions(items, type) ?: arrayOf()
        }

        private fun filterPermissions(items: Array<String>?, type: String): Array<String>? {
            if (items == null) {
                return null
            }
            val result = mutableListOf<String>()
            // The mapped order is kept, and only the matched write permission is dropped.
            for (item in items) {
                // Legacy targets on newer devices never get write access, so it is not requested
                if ("special_privacy_inform_for_storage" == type &&
                    DeviceCompat.isAtLeastAndroid13() &&
                    isLegacyTargetSdk() &&
                    Manifest.permission.WRITE_EXTERNAL_STORAGE == item
                ) {
                    continue
                }
                result.add(item)
            }
            return result.toTypedArray()
        }

        @SuppressLint("CheckResult")
        private fun requestPermission(
            activity: Activity,
            type: String,
            onGranted: Runnable?,
            onDenied: Runnable?,
            permissionDialog: PermissionPrivacyInformDialog?,
        ) {
            // This reads the filtered list from getPermissions. An empty list counts as
            // granted.
            val permissions = getPermissions(type)
            if (permissions.isEmpty()) {
                permissionDialog?.dismiss()
                onGranted?.run()
                return
            }
            // The overlay is shown before the request so it sits above the system prompt, and both
            // result handlers hide it again.
            showRationale(activity, type, permissions)
            // RxPermissions emits one boolean for the whole request, and it is true only when
            // every listed permission was granted.
            RxPermissions(activity).request(*permissions)
                .subscribe({ granted ->
                    OverlayTipHelper.hidePermissionDesc(activity)
                    permissionDialog?.dismiss()
                    if (granted) onGranted?.run() else onDenied?.run()
                }, { throwable ->
                    permissionDialog?.dismiss()
                    OverlayTipHelper.hidePermissionDesc(activity)
                    onDenied?.run()
                    throwable.printStackTrace()
                })
        }

        private fun isAllGranted(activity: Activity, permissions: Array<String>): Boolean {
            val rxPermissions = RxPermissions(activity)
            var allGranted = true
            for (permission in permissions) {
                // Because && short-circuits, once one permission is missing the rest are not
                // queried and the result stays false.
                allGranted = allGranted && rxPermissions.isGranted(permission)
            }
            return allGranted
        }

        private fun showRationale(activity: Activity, type: String, permissions: Array<String>) {
            var shouldShowRationale = false
            for (permission in permissions) {
                // The non-short-circuit `or` makes the rationale check run for every permission,
                // not just until the first true.
                shouldShowRationale =
                    shouldShowRationale or ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        permission
                    )
            }
            // This reads the same per-type flag that the agree button sets. For calendar after
            // agree the flag is already true, so the overlay appears only if Android reports a
            // rationale; for a first camera request the flag is false and the overlay shows.
            val granted = CacheStore.getInstance().getBoolean(type)
            if (shouldShowRationale || !granted) {
                OverlayTipHelper.showPermissionDesc(
                    activity,
                    getTitle(type),
                    getDescription(type, activity).trim()
                )
            }
            if (!granted) {
                // Marks the type as seen so later requests show the overlay only when a rationale
                // is due.
                CacheStore.getInstance().putObjectByKey(type, true)
            }
        }

        private fun isLegacyTargetSdk(): Boolean {
            // 33 is the API level of Android 13.
            return BaseApplication.getInstance().applicationInfo.targetSdkVersion < 33
        }

        private fun dismissDialog(dialog: PermissionPrivacyInformDialog) {
            // The disagree path closes the dialog without requesting anything and reports denied.
            dialog.dismiss()
            dialog.onDenied?.run()
        }

        private fun acceptAndRequest(dialog: PermissionPrivacyInformDialog) {
            // The flag is set before the request, so showRationale treats the type as already
            // seen. showIfNeeded will also skip the dialog next time, even if the system prompt is
            // then refused.
            CacheStore.getInstance().putObjectByKey(dialog.privacyType, true)
            requestPermission(
                dialog.mActivity,
                dialog.privacyType,
                dialog.onGranted,
                dialog.onDenied,
                dialog
            )
        }
    }
}

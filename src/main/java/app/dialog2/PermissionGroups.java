/*
 * Maps privacy-notice keys to the Android runtime permissions each notice covers, built once in a
 * static initializer when the class loads. The storage-related entries become empty arrays when
 * GalleryNavigator.isPickerEnabled() is true at that moment, and that result is not rechecked
 * later. On Android 13 and newer, entries for media images, media video and notifications are
 * added. The map is a public mutable static, and getPermissionMap returns that same instance.
 */
package app.dialog2;

import android.Manifest;

import compat.DeviceCompat;

import com.dorrotor.base_lib.utils.GalleryNavigator;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class PermissionGroups {

    public static final Map<String, String[]> permissionMap;

    static {
        // Kotlin's mutableMapOf returns a LinkedHashMap, so the entries keep their insertion order
        // and keys added later can be put into the same map.
        permissionMap = MapsKt.mutableMapOf(

                TuplesKt.to(
                        "special_privacy_inform_for_storage",
                    GalleryNavigator.isPickerEnabled() ? new String[] {} : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                ),

                TuplesKt.to("special_privacy_inform_for_camera", new String[]{Manifest.permission.CAMERA}),

                TuplesKt.to("permission_privacy_inform_for_record_audio", new String[]{Manifest.permission.RECORD_AUDIO}),

                TuplesKt.to("permission_privacy_inform_for_record_video", new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}),

                TuplesKt.to("special_privacy_inform_for_calendar", new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR})

        );

        // On older devices these three keys are absent, so a lookup of any of them returns null,
        // not an empty array.
        if (DeviceCompat.isAtLeastAndroid13()) {
            // The permission names are written as literal strings and sit in the same
            // picker-dependent choice as the storage entry above.
            String[] imagePerms = GalleryNavigator.isPickerEnabled() ? new String[] {} : new String[]{"android.permission.READ_MEDIA_IMAGES"};
            String[] videoPerms = GalleryNavigator.isPickerEnabled() ? new String[] {} : new String[]{"android.permission.READ_MEDIA_VIDEO"};

            permissionMap.putAll(MapsKt.mapOf(
                    TuplesKt.to("special_privacy_inform_for_image_storage", imagePerms),
                    TuplesKt.to("special_privacy_inform_for_video_storage", videoPerms),
                    TuplesKt.to("special_privacy_inform_for_camera_post_notifications", new String[]{"android.permission.POST_NOTIFICATIONS"})
            ));
        }
    }

    /**
     * Raw-typed access to the shared map; any change a caller makes through it is seen by every
     * other caller.
     */
    public static final Map getPermissionMap() {
        return permissionMap;
    }
}

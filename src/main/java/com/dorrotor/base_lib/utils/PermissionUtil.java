/*
 * Checks and requests Android runtime permissions through RxPermissions, and remembers in shared
 * preferences whether a permission set was denied so firmly that the system dialog no longer
 * appears. The key for that flag is the joined permission names. requestPermission first reports
 * success if everything is already granted. If the set is flagged as denied, it hands off to the
 * caller's settings-dialog callback. Otherwise it asks for all permissions in one request, or one
 * at a time through the recursive requestSinglePermission. The callback may be null, and an
 * ordinary denial calls neither callback method.
 */
package com.dorrotor.base_lib.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 权限工具类
 */
public class PermissionUtil {

    /**
     * 提供单独使用的回调接口
     */
    public interface PermissionUtilCallBack {
        /**
         * 权限都已经申请到
         */
        void onPermissionGranted();

        /**
         * 该权限被拒绝到不弹框的程度，应该弹框告诉用户手动到设置界面，手动给予权限
         */
        void onShowSelfPermissionDialog();
    }

    /**
     * 判断权限集合
     * permission 为权限数组
     * return true-拥有权限
     */
    public static boolean isPermissionsGranted(Activity activity, String... permission) {
        // Null or empty input returns false here rather than counting as granted.
        if (permission == null || permission.length <= 0) {
            return false;
        }

        // Each check builds a fresh RxPermissions on the activity, and the loop stops at the first
        // permission that is not granted.
        RxPermissions rxPermissions = new RxPermissions(activity);
        for (String str : permission) {
            if (!rxPermissions.isGranted(str)) {
                return false;
            }
        }

        return true;
    }

    /**
     * 权限管理
     *
     * @param callBack     对于不考虑需要判断是否需要弹窗让用户自己去设置权限的，传null
     *                     弹窗让用户自己去设置权限，交予调用者自己实现
     * @param requestAtOnce true-一次性申请所有权限  false-按权限顺序逐个申请
     */
    public static void requestPermission(final Activity activity, final PermissionUtilCallBack callBack, final boolean requestAtOnce, final String... permission) {
        if (isPermissionsGranted(activity, permission)) {
            // Clears any stored denial flag for this exact key, so a later revoke is requested
            // normally instead of going straight to the settings dialog.
            SharePreferenceUtils.savePermissionDenied(getPermissionString(permission), false);
            if (callBack != null)
            callBack.onPermissionGranted();
            return;
        }

        //该权限被拒绝到不弹框的程度，应该弹框告诉用户手动到设置界面，手动给予权限
        if (SharePreferenceUtils.isPermissionDenied(getPermissionString(permission))) {
            // Reached only when the set is not fully granted and was flagged earlier; no system
            // request is made in this case.
            if (callBack != null)
            callBack.onShowSelfPermissionDialog();
            return;
        }

        RxPermissions rxPermissions = new RxPermissions(activity);
        if (requestAtOnce) {
            // RxPermissions emits a single combined result here, true only when every requested
            // permission is granted.
            rxPermissions.request(permission).subscribe(granted -> {
                if (granted) {
                    if (callBack != null)
                        callBack.onPermissionGranted();
                } else {
                    // 提示被拒绝，这里记录
                    rxPermissions.shouldShowRequestPermissionRationale(activity, permission).subscribe(showRationale -> {
                        // A false rationale after a denial is taken as "don't ask again", so the
                        // set is flagged and later calls go to onShowSelfPermissionDialog. An
                        // ordinary denial stores nothing.
                        if (!showRationale) {
                            SharePreferenceUtils.savePermissionDenied(getPermissionString(permission), true);
                        }
                    });
                }
            });

            return;
        }

        //顺序执行权限申请
        requestSinglePermission(0, rxPermissions, callBack, permission);
    }

    /**
     * Requests permission[index] and, on a grant, recurses with index + 1 from inside the
     * subscription, so each request waits for the answer before it. With three permissions all
     * granted, indexes 0, 1 and 2 are requested, then index 3 calls onPermissionGranted. A denial
     * at any step flags the whole joined key, with no rationale check, and stops the chain.
     */
    private static void requestSinglePermission(final int index, final RxPermissions rxPermissions, final PermissionUtilCallBack callBack, final String... permission) {
        // index may equal the length, which is the exit case, but not exceed it. Invalid arguments
        // return silently without any callback.
        if (rxPermissions == null || permission == null || permission.length == 0 || index < 0 || index > permission.length)
            return;

        //全部请求通过，递归出口
        if (index == permission.length) {
            if (callBack != null)
                callBack.onPermissionGranted();
            return;
        }

        rxPermissions.request(permission[index]).subscribe(granted -> {
            if (granted) {
                requestSinglePermission(index + 1, rxPermissions, callBack, permission);
            } else {
                // 提示被拒绝，这里记录
                SharePreferenceUtils.savePermissionDenied(getPermissionString(permission), true);
            }
        });
    }

    /**
     * 多个权限，合并成一个字符串，用于key
     */
    private static String getPermissionString(String... permission) {
        StringBuilder key = new StringBuilder();
        if (permission != null && permission.length > 0) {
            for (String str : permission) {
                if (!TextUtils.isEmpty(str)) {
                    // Each non-empty name is followed by an underscore, so {"A", "", "B"} gives
                    // "A_B_". Order matters: the same permissions in another order produce a
                    // different key.
                    key.append(str).append("_");
                }
            }
        }
        return key.toString();
    }

}

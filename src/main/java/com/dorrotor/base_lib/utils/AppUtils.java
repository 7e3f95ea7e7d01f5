/*
 * Static helpers that answer questions about the running package and open other screens for the
 * user. Most decisions come from package identity: isNicobox, isNiangaomama and isLivePushApp each
 * test for a substring of the package name, and the flavor, display name, terminal id and
 * share-provider authority are chosen from those tests. The signature check hashes the first
 * signing certificate into a colon-separated hex fingerprint and compares it with a
 * StringXor.decrypt result. The release channel is read once through ChannelReaderUtil and cached
 * in the static channel field, which the store-channel checks reuse. Most failures are logged
 * through NLog and turned into null, -1, false or a default value.
 */
package com.dorrotor.base_lib.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

import app.crypto.StringXor;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class AppUtils {
    /**
     * Cache for getChannel. It is filled on the first call that finds it empty and is reused while
     * it stays non-empty.
     */
    public static String channel;

    /**
     * Both names are StringXor.decrypt results, computed once when the class is initialized;
     * getAppNameForFlavor picks between them.
     */
    public final static String appName = StringXor.decrypt("", "");
    public final static String nicoboxAppName = StringXor.decrypt("", "");

    /**
     * 获取 SHA1签名
     *
     * @param context
     * @return
     */
    public static String getSignatureSha1(Context context) {
        try {
            // GET_SIGNATURES returns the package's signing certificates, and only signatures[0] is
            // hashed. The bytes are parsed as an X.509 certificate, and its encoding is digested
            // with SHA-1. Any failure, such as a missing package, no signatures or a parse error,
            // is logged and gives null.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = packageInfo.signatures[0].toByteArray();
            InputStream input = new ByteArrayInputStream(cert);
            CertificateFactory cf = CertificateFactory.getInstance("X509");
            X509Certificate c = (X509Certificate) cf.generateCertificate(input);
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(c.getEncoded());
            return bytesToHex(publicKey);
        } catch (Exception e) {
            NLog.e(e);
        }

        return null;
    }

    /**
     * byte转 hex，以冒号分隔
     *
     * @param sha1Bytes
     * @return
     */
    public static String bytesToHex(byte[] sha1Bytes) {
        StringBuilder hex = new StringBuilder(sha1Bytes.length * 2);
        for (int i = 0; i < sha1Bytes.length; i++) {
            // Integer.toHexString sign-extends negative bytes, so -85 gives "ffffffab", which is
            // cut to its last two characters as "AB". The byte 10 gives "a", which is padded to
            // "0A". textLength is taken before the padding, so the trim test sees the raw length.
            // A 20-byte SHA-1 comes out as 59 characters: 40 digits and 19 colons.
            String text = Integer.toHexString(sha1Bytes[i]);
            int textLength = text.length();
            if (textLength == 1) {
                text = "0" + text;
            }
            if (textLength > 2) {
                text = text.substring(textLength - 2, textLength);
            }
            hex.append(text.toUpperCase());
            if (i < sha1Bytes.length - 1) {
                hex.append(':');
            }
        }
        return hex.toString();
    }

    /**
     * 验证签名是否合法
     *
     * @param context
     * @return
     */
    public static boolean isSignatureValid(Context context) {
        // The fingerprint must match the decrypted value exactly, including upper case and colons.
        // A null from getSignatureSha1 makes equals return false.
        return StringXor.decrypt("", "").equals(getSignatureSha1(context));
    }

    /**
     * 版本比较
     * @param version1
     * @param version2
     * @return
     */
    public static int compareVersion(String version1, String version2) {
        // The result is 1, -1 or 0 when every segment parses as an int. A null on either side
        // counts as equal.
        if (version1 == null || version2 == null) {
            return 0;
        }

        try {
            if (version1.equals(version2)) {
                return 0;
            }

            String[] versionArr1 = version1.split("\\.");
            String[] versionArr2 = version2.split("\\.");
            int index = 0;
            // 获取最小长度值
            int minLen = Math.min(versionArr1.length, versionArr2.length);
            // The loop stops at the first segment pair with a non-zero numeric difference and
            // leaves that difference in diff. Because segments are compared as numbers, "1.10" is
            // newer than "1.9" (10 - 9 = 1).
            int diff = 0;

            // 循环判断每位的大小
            while (index < minLen
                    && (diff =
                            Integer.parseInt(versionArr1[index]) - Integer.parseInt(versionArr2[index])) == 0) {
                index++;
            }
            // When all shared segments are equal, the longer version wins only if one of its
            // trailing segments is above zero. So "1.2" vs "1.2.0" gives 0, and "1.2.1" vs "1.2"
            // gives 1.
            if (diff == 0) {
                // index位相等情况下，比较更长的每一位上有没有大于0的值
                for (int i = index; i < versionArr1.length; i++) {
                    if (Integer.parseInt(versionArr1[i]) > 0) {
                        return 1;
                    }
                }

                for (int i = index; i < versionArr2.length; i++) {
                    if (Integer.parseInt(versionArr2[i]) > 0) {
                        return -1;
                    }
                }

                return 0;
            }

            return diff > 0 ? 1 : -1;
        } catch (Exception e) {
            // A segment that is not an integer, such as "2-beta" in "1.2-beta", throws
            // NumberFormatException. The fallback is String.compareTo, which can return any int,
            // not just -1, 0 or 1.
            NLog.e(e);
            return version1.compareTo(version2);
        }
    }

    /**
     * 获取当前app的versionCode
     */
    public static int getAppVersionCode(Context context) {
        return getPackageVersionCode(context, context.getPackageName());
    }

    /**
     * 获取特定应用的versionCode
     *
     * @param context 可以是Application或其他Context
     * @return versionCode
     */
    public static int getPackageVersionCode(Context context, String packageName) {
        // An empty package name and a package that is not installed both give -1. Otherwise the
        // result is PackageInfo's int versionCode.
        if (TextUtils.isEmpty(packageName)) {
            return -1;
        }

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo != null ? packageInfo.versionCode : -1;
        } catch (PackageManager.NameNotFoundException e) {
            NLog.e(e);
            return -1;
        }
    }

    /**
     * 获取当前app的versionName
     */
    public static String getAppVersionName(Context context) {
        return getPackageVersionName(context, context.getPackageName());
    }

    /**
     * 获取特定应用的versionName
     *
     * @param context 可以是Application或其他Context
     * @return versionName
     */
    public static String getPackageVersionName(Context context, String packageName) {
        // Uses the same lookup as getPackageVersionCode but returns versionName, with null in
        // place of -1.
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo != null ? packageInfo.versionName : null;
        } catch (PackageManager.NameNotFoundException e) {
            NLog.e(e);
            return null;
        }
    }

    /**
     * 获取app当前构建环境标记
     * @return
     */
    public static String getAppFlavor() {
        // Reads the package through the BaseApplication instance instead of a caller context.
        // Every package that is not nicobox, including the live-push one, reports "APP".
        return isNicobox(BaseApplication.getInstance().getApplicationContext()) ? "nicobox" : "APP";
    }

    /**
     * 获取设备id，马甲包追加对应后缀
     * @param context
     * @return
     */
    public static String getPackageNameWithSuffix(Context context) {
        try {
            // Returns the device id from DeviceUtils, not a package name, with a suffix appended
            // for the nicobox or live-push package. Nicobox is tested first, so its suffix wins if
            // both tests would match. An exception gives an empty string; getTerminal returns this
            // same value.
            String device = DeviceUtils.getOrCreateDeviceId(context);
            if (isNicobox(context)) {
                return device + "_nicobox";
            } else if (isLivePushApp(context)) {
                return device + "_livePushApp";
            }

            return device;
        } catch (Exception e) {
            NLog.e(e);
            return "";
        }
    }

    /**
     * 获取app名称
     * @param context
     * @return
     */
    public static String getAppDisplayName(Context context) {
        String appName = "演示主应用APP";
        try {
            if (isNicobox(context)) {
                appName = "演示副应用APP";
            }
        } catch (Exception e) {
            NLog.e(e);
        }

        return appName;
    }

    /**
     * 获取 build的name
     *
     * @param context
     * @return
     */
    public static String getAppNameForFlavor(Context context) {
        return isNicobox(context) ? nicoboxAppName : appName;
    }

    /**
     * 跳转市场
     * @param context
     */
    public static void openMarket(Context context){
        try {
            String uri = "market://details?id=" + context.getPackageName();
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(goToMarket);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * 跳转QQ市场
     * @param context
     */
    public static void openQqMarket(Context context){
        String uri = "market://details?id=" + context.getPackageName();
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage limits resolution to one store package. If that store is absent, the
        // ActivityNotFoundException branch retries the same URI without the restriction so another
        // store can open it; other failures are only logged.
        goToMarket.setPackage("com.tencent.android.qqdownloader");
        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e1) {
                NLog.e(e1);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public static void openNotificationSettings(final Context context) {
        try {
            // On API 26 and above this opens the per-app notification screen, with the package and
            // uid set under both the Settings extras and the plain "app_package"/"app_uid" keys.
            // Older APIs, and any exception while starting the activity, fall back to
            // openAppDetailsSettings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = new Intent();
                //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.getApplicationInfo().uid);

                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent);
            } else {//低版本 api < 26,直接跳转到应用详情
                openAppDetailsSettings(context);
            }
        } catch (Exception e) {
            NLog.e(e);
            // 最终的解决方案，上面的都失败的情况下才执行
            openAppDetailsSettings(context);
        }
    }

    public static void openAppDetailsSettings(final Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package: URI built from this package name selects the app's own details page;
            // gotoPermissionSetting uses it too.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(BaseApplication.getInstance().getApplicationContext()).areNotificationsEnabled();
    }

    /**
     * 获取发布渠道
     *
     * @param context
     * @return
     */
    public static String getChannel(Context context) {
        try {
            // The cache is used only when it is non-empty. When ChannelReaderUtil finds no
            // channel, the value becomes "website". If reading throws, channel keeps its old
            // value, possibly null, and the next call tries again.
            if (TextUtils.isEmpty(channel)) {
                channel = ChannelReaderUtil.getChannel(context.getApplicationContext());
                if (TextUtils.isEmpty(channel)) {
                    channel = "website";
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }

        return channel;
    }

    /**
     * 根据渠道标志判断是否是华为渠道包
     *
     * @param context
     * @return
     */
    public static boolean isHuawei(Context context) {
        String channel = getChannel(context);
        // Calling equals on the literal means a null channel gives false instead of throwing. The
        // same holds for the other channel checks.
        return "huawei".equals(channel);
    }

    /**
     * 根据渠道标志判断是否是小米渠道包
     *
     * @param context
     * @return
     */
    public static boolean isXiaomi(Context context) {
        String channel = getChannel(context);
        return "xiaomi".equals(channel);
    }

    /**
     * 根据渠道标志判断是否是VIVO渠道包
     *
     * @param context
     * @return
     */
    public static boolean isVivo(Context context) {
        String channel = getChannel(context);
        return "vivo".equals(channel);
    }

    /**
     * 判断当前是否为nicobox
     *
     * @param context
     * @return
     */
    public static boolean isNicobox(Context context) {
        try {
            // A null context falls back to the application context. The test uses contains, not
            // equals, so a package name with an extra suffix still matches. Any exception gives
            // false.
            if (context == null) {
                context = BaseApplication.getInstance().getApplicationContext();
            }

            String packageName = context.getPackageName();
            return packageName.contains("com.ralvavan.nicobox");
        } catch (Exception e) {
            NLog.e(e);
        }

        return false;
    }

    /** Same as {@link #isNicobox(Context)}. */
    public static boolean isNicoboxApp(Context context) {
        return isNicobox(context);
    }

    /** The companion app is the NicoBox package (assistPlatform=companion); the main app is not. */
    public static boolean isCompanionApp(Context context) {
        return isNicobox(context);
    }

    /** The NicoBox app is for children already born, so its baby-info requests leave pregnancies out. */
    public static boolean isFilterBornBabyApp(Context context) {
        return isNicobox(context);
    }

    /** Opens this app's system details page, where permissions are granted. */
    public static void gotoPermissionSetting(Context context) {
        openAppDetailsSettings(context);
    }

    /**
     * 判断当前是否为niangaomama
     *
     * @param context
     * @return
     */
    public static boolean isNiangaomama(Context context) {
        try {
            // Follows the same rules as isNicobox, for the niangaomama package name.
            if (context == null) {
                context = BaseApplication.getInstance().getApplicationContext();
            }

            String packageName = context.getPackageName();
            return packageName.contains("com.ralvavan.niangaomama");
        } catch (Exception e) {
            NLog.e(e);
        }

        return false;
    }

    public static boolean isLivePushApp(Context context) {
        try {
            // There is no null-context fallback here: a null context throws inside the try, and
            // the method logs it and returns false.
            String packageName = context.getPackageName();
            return packageName.contains("com.ralvavan.live.push");
        } catch (Exception e) {
            NLog.e(e);
        }

        return false;
    }

    public static String getShareProviderAuthority(Context context) {
        // Every package that is not nicobox, including the live-push one, gets the niangaomama
        // authority.
        return isNicobox(context) ? "com.ralvavan.nicobox.provider.moduleshare" : "com.ralvavan.niangaomama.provider.moduleshare";
    }

    /**
     * 打开微信
     *
     * @param context
     */
    public static void openWeChat(Context context) {
        // When a launcher intent exists for the package, its component is copied onto a fresh
        // MAIN/LAUNCHER intent. Otherwise the intent has no component and is resolved implicitly.
        // startActivity is not wrapped in a try, so its exceptions reach the caller.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        Intent shareIntent = new Intent(Intent.ACTION_MAIN);
        shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (launchIntent != null) {
            shareIntent.setComponent(launchIntent.getComponent());
        }

        context.startActivity(shareIntent);
    }

    /** The terminal (device) id sent to the server; same as {@link #getPackageNameWithSuffix(Context)}. */
    public static String getTerminal(Context context) {
        return getPackageNameWithSuffix(context);
    }
}

/*
 * Reads device information and formats it: free RAM as a unit string, a download speed from
 * received-traffic counters, and a dial screen for a phone number. getTotalRxBytes uses the uid
 * only to check that per-uid stats are supported; the count it returns is the device-wide received
 * total in KB. getNetSpeed expects a previous getTotalRxBytes value and the time it was taken.
 */
package com.dorrotor.base_lib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;
import android.net.Uri;

import com.dorrotor.base_lib.base.BaseApplication;

import java.text.DecimalFormat;

public class PhoneInfoUtils {
    //获取系统剩余RAM
    public static String getAvailMemory() {
        long mAvailMemory;
        try {
            // availMem is in bytes. Any failure falls back to 0, so the result is "0.00".
            ActivityManager mActivityManager = (ActivityManager) BaseApplication.get().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            mActivityManager.getMemoryInfo(outInfo);
            mAvailMemory = outInfo.availMem;
        } catch (Exception e) {
            e.printStackTrace();
            mAvailMemory = 0L;
        }
        return formatSize(mAvailMemory);
    }


    /**
     * 格式化处理返回
     */
    public static String formatSize(long size) {
        String strSize = null;
        float result = size;
        // Divides by 1024 up to three times and keeps the last unit. For example, 1536 gives
        // "1.50KB", 3×1024³ gives "3.00GB", and 512 gives "512.00" with no unit. The format
        // follows the default locale, so the separator may be a comma.
        if (result >= 1024) {
            result = result / 1024;
            strSize = "KB";
            //kb转为mb
            if (result >= 1024) {
                result = result / 1024;
                strSize = "MB";
            }
            //mb转为gb
            if (result >= 1024) {
                result = result / 1024;
                strSize = "GB";
            }
        }
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        StringBuilder resultBuffer = new StringBuilder(decimalFormat.format(result));
        if (null != strSize) {
            resultBuffer.append(strSize);
        }
        return resultBuffer.toString();
    }

    /**
     * 获取当前下载速度值
     **/
    public static String getNetSpeed(int uid, long mRxTotal, long mEndTime) {
        // 得到该页面下载的总数据
        long totalRxBytes = getTotalRxBytes(uid);
        // 时间段
        long mTimes = System.currentTimeMillis() - mEndTime;
        // 得到现在的下载速度
        long netSpeed = (totalRxBytes - mRxTotal) * 1000 / mTimes;
        // With KB in and milliseconds elapsed, (delta × 1000 / ms) is KB per second. For example,
        // 2048 KB over 2000 ms gives "1024 kb/s". mEndTime must be earlier than now, because a
        // zero interval throws ArithmeticException.
        return netSpeed + " kb/s";
    }

    /**
     * 获取总的接受字节数，包含Mobile和WiFi等
     **/
    public static long getTotalRxBytes(int uid) {
        // 转为KB
        return TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);
    }

    public static void call(Context mContext, String tel) {
        try {
            // ACTION_DIAL only fills in the dialer, so no call permission is needed. NEW_TASK lets
            // a non-Activity context start it, and a missing dialer is swallowed by the catch.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

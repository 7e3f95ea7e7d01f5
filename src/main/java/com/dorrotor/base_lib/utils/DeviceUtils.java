/*
 * Gathers device facts: emulator and root heuristics, memory and CPU usage read from /proc, the
 * process name, and several device identifiers. Identifiers live in the "device_id.xml"
 * preferences. getOrCreateDeviceId writes a random UUID under "device_id" when the stored value is
 * not valid. The OAID flow started by initOaid overwrites that key with a valid OAID, falls back
 * to the DRM id if the key is still empty, and then posts the caller's callback. CPU readings
 * share one static CpuStats object, and the ActivityManager is cached statically after the first
 * lookup.
 */
package com.dorrotor.base_lib.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.media.MediaDrm;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.privacychecker.devicecache.DeviceInfoProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.UUID;

import app.preference.PrefsProvider;

public class DeviceUtils {

    /**
     * Looks up an IWXService implementation through ARouter and returns false when navigation
     * yields null, so a missing module does not fail.
     */
    public static boolean isWxInstalled() {
        IWXService wxService = ARouter.getInstance().navigation(IWXService.class);
        return wxService != null
                ? wxService.isWXAppInstalled()
                : false;
    }

    /**
     * Only the exact value "1" counts. A failed lookup returns the default "0", which gives false.
     */
    public static boolean isQemu() {
        return "1".equals(getSystemProperty("ro.kernel.qemu", "0"));
    }

    /**
     * availMem is in bytes. getMemoryUsagePercent divides it by 1024 to match the kB figure from
     * /proc/meminfo.
     */
    public static long getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        getActivityManager(context).getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    /**
     * Cumulative CPU time counters in clock ticks from the aggregate line of /proc/stat. total()
     * sums all seven fields and only means something as the difference between two samples.
     */
    public static class CpuStats {
        public long user;
        public long nice;
        public long system;
        public long idle;
        public long iowait;
        public long irq;
        public long softirq;
        public long total() {
            return user + nice + system + idle + iowait + irq + softirq;
        }
    }

    /**
     * Returns true on the first matching signal, in this order: fingerprint, model substrings,
     * manufacturer, product, device, hardware, brand together with device, product, qemu device
     * files, and finally the ro.kernel.qemu property. MODEL and BRAND are read through
     * DeviceInfoProxy, and each read is logged, so one call can log MODEL up to four times.
     */
    public static boolean isEmulator() {
        String fingerprint = Build.FINGERPRINT;
        // "generic" must be a prefix. The other markers may appear anywhere in the lowercased
        // fingerprint, so any fingerprint containing "dev-keys" also returns true.
        if (fingerprint.startsWith(GENERIC) || fingerprint.toLowerCase().contains(VBOX) || fingerprint.toLowerCase().contains(TEST_KEYS)
                || fingerprint.toLowerCase().contains(GOOGLE_TEST_KEYS) || fingerprint.toLowerCase().contains(DAIL_KEYS)) {
            return true;
        }
        String model = (String) DeviceInfoProxy.staticFieldProxy(BUILD_CLASS, MODEL_FIELD, "java/lang/String");
        DeviceInfoProxy.deviceInfoLog(false, "android.os.Build.MODEL");
        if (model.contains(GOOGLE_SDK)) {
            return true;
        }
        model = (String) DeviceInfoProxy.staticFieldProxy(BUILD_CLASS, MODEL_FIELD, "java/lang/String");
        DeviceInfoProxy.deviceInfoLog(false, "android.os.Build.MODEL");
        if (model.contains(EMULATOR)) {
            return true;
        }
        model = (String) DeviceInfoProxy.staticFieldProxy(BUILD_CLASS, MODEL_FIELD, "java/lang/String");
        DeviceInfoProxy.deviceInfoLog(false, "android.os.Build.MODEL");
        if (model.contains("sdk_gphone")) {
            return true;
        }
        model = (String) DeviceInfoProxy.staticFieldProxy(BUILD_CLASS, MODEL_FIELD, "java/lang/String");
        DeviceInfoProxy.deviceInfoLog(false, "android.os.Build.MODEL");
        if (model.contains(ANDROID_SDK)) {
            return true;
        }
        if (Build.MANUFACTURER.contains(GENYMOTION)) {
            return true;
        }

        if (Build.PRODUCT.contains("sdk_gphone")) {
            return true;
        }

        if (Build.DEVICE.startsWith("emu")) {
            return true;
        }
        // The hardware name must equal goldfish or ranchu exactly; containing either word is not
        // enough.
        if (GOLDFISH.equals(Build.HARDWARE) || RANCHU.equals(Build.HARDWARE)) {
            return true;
        }
        String brand = (String) DeviceInfoProxy.staticFieldProxy(BUILD_CLASS, BRAND_FIELD, "java/lang/String");
        DeviceInfoProxy.deviceInfoLog(false, "android.os.Build.BRAND");
        // Both brand and device must start with "generic"; a generic brand alone does not match.
        if (brand.startsWith(GENERIC) && Build.DEVICE.startsWith(GENERIC)) {
            return true;
        }
        if (GOOGLE_SDK.equals(Build.PRODUCT)) {
            return true;
        }

        // Either file existing is enough to return true.
        String[] sOldQEmuPropFiles = {"/dev/socket/qemud", "/dev/qemu_pipe"};
        for (String path : sOldQEmuPropFiles) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return isQemu();
    }

    /**
     * Stores the first ActivityManager it obtains in the static field. Synchronization ensures
     * concurrent first calls keep a single instance, and later calls ignore their context.
     */
    public static synchronized ActivityManager getActivityManager(Context context) {
        if (activityManager == null) {
            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }
        return activityManager;
    }

    public static String getBrand() {
        String brand = (String) DeviceInfoProxy.staticFieldProxy(BUILD_CLASS, BRAND_FIELD, "java/lang/String");
        DeviceInfoProxy.deviceInfoLog(false, "android.os.Build.BRAND");
        return brand;
    }

    /**
     * Short-circuits in order, so the `which` process is only spawned when the tags and the file
     * probes find nothing.
     */
    public static boolean isRooted() {
        return hasTestKeys() || hasSuBinary() || hasSuViaWhich();
    }

    public static boolean hasTestKeys() {
        String tags = Build.TAGS;
        return tags != null && tags.contains(TEST_KEYS);
    }

    /**
     * Returns true as soon as any listed path exists; it checks existence only, not whether the
     * file can be executed.
     */
    public static boolean hasSuBinary() {
        String[] suPaths = {
                "/system/app/Superuser.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su",
                "/su/bin/su"
        };
        for (String path : suPaths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs `/system/xbin/which su` and treats any first line of output as found. Any Throwable,
     * including a missing `which` binary, gives false, and the process is destroyed in finally
     * either way.
     */
    public static boolean hasSuViaWhich() {
        Process p = null;
        try {
            p = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            return in.readLine() != null;
        } catch (Throwable t) {
            return false;
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
    }

    /**
     * Computes used RAM as an integer percent string. Example: MemTotal 4000000 kB and availMem
     * 1024000000 bytes give 1000000 kB available and 3000000 kB used, so the result is
     * (int)(0.75*100) = "75%". Any exception leaves "0%".
     */
    public static String getMemoryUsagePercent(Context context) {
        int process = 0;
        try {
            long totalMemory = readTotalMemory();
            long usedMemory = totalMemory - (getAvailableMemory(context) / 1024);
            process = (int) ((usedMemory / (float) totalMemory) * 100);
        } catch (Exception e) {
            NLog.e(e);
        }
        return process + "%";
    }

    /**
     * Reads only the first line of /proc/meminfo, which is expected to be MemTotal, and strips
     * every non-digit. For example, "MemTotal:  3849216 kB" yields 3849216 (kB). An IOException
     * returns 0.
     */
    public static long readTotalMemory() {
        long totalMem = 0;
        try {
            FileReader fstream = new FileReader("/proc/meminfo");
            BufferedReader in = new BufferedReader(fstream, 2048);
            String line = in.readLine();
            String totalMemStr = line.substring(line.indexOf("MemTotal:"));
            in.close();

            totalMem = Integer.parseInt(totalMemStr.replaceAll("\\D+", ""));
        } catch (IOException e) {
            NLog.e(e);
        }
        return totalMem;
    }

    /**
     * Measures this process's share of all CPU time over a 360 ms window and blocks the caller for
     * that long. Example: total ticks rising by 180 while the process's ticks rise by 9 gives
     * 100*9/180, printed as "5.0%". Any exception, including an interrupted sleep, leaves "0.0%".
     */
    public static String getCpuUsage() {
        float cpuTime;
        float idleCpuTime;
        float cpuUsage = 0.0f;
        try {
            float startCpuTime = readCpuStats();
            float startAppTime = readCpuTime();

            Thread.sleep(360);

            float endCpuTime = readCpuStats();
            float endAppTime = readCpuTime();
            cpuTime = (endAppTime - startAppTime) ;
            // Whatever its name says, this is the change in total CPU time across all seven
            // fields, idle included.
            idleCpuTime = (endCpuTime - startCpuTime) ;
            cpuUsage = 100f * cpuTime / idleCpuTime;
        } catch (Exception e) {
            NLog.e(e);
        }
        return cpuUsage + "%";
    }

    /**
     * Sums utime, stime, cutime and cstime (zero-based indices 13 to 16) of /proc/<pid>/stat, in
     * clock ticks. Splitting on single spaces requires the process name field to contain no space.
     * Any failure returns 0.
     */
    public static long readCpuTime() {
        try {
            try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(
                            new FileInputStream("/proc/" + android.os.Process.myPid() + "/stat")), 1000)) {
                String line = in.readLine();
                String[] cpuInfoArray = line.split(" ");
                return Long.parseLong(cpuInfoArray[13]) + Long.parseLong(cpuInfoArray[14]) +
                        Long.parseLong(cpuInfoArray[15]) + Long.parseLong(cpuInfoArray[16]);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return 0;
    }

    /**
     * All callers share this one object. readCpuStats overwrites it in place, so concurrent calls
     * see each other's values.
     */
    public static CpuStats cpuStats = new CpuStats();
    public static long readCpuStats() {
        try {
            try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(
                            new FileInputStream("/proc/stat")), 1000)) {
                String line = in.readLine();
                // The aggregate line starts with "cpu" and two spaces, so split(" ") puts an empty
                // string at index 1 and user at index 2. On failure the method returns the
                // previous sample's total, not 0.
                String[] cpuInfoArray = line.split(" ");
                cpuStats.user = Long.parseLong(cpuInfoArray[2]);
                cpuStats.nice = Long.parseLong(cpuInfoArray[3]);
                cpuStats.system = Long.parseLong(cpuInfoArray[4]);
                cpuStats.idle = Long.parseLong(cpuInfoArray[5]);
                cpuStats.iowait = Long.parseLong(cpuInfoArray[6]);
                cpuStats.irq = Long.parseLong(cpuInfoArray[7]);
                cpuStats.softirq = Long.parseLong(cpuInfoArray[8]);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return cpuStats.total();
    }

    /**
     * Returns a persisted random id made of 64 SecureRandom bits in hex, so at most 16 characters
     * with leading zeros dropped. It is regenerated and saved only when the stored value is empty
     * or the literal text "null".
     */
    public static String getOrCreateFakeId(Context context) {
        String fakeId = PrefsProvider
                .getString(context, "device_id.xml", "android_id_faked", null);
        if (TextUtils.isEmpty(fakeId) || "null".equals(fakeId)) {
            SecureRandom sr = new SecureRandom();
            BigInteger bi = new BigInteger(64, sr);
            fakeId = bi.toString(16);
            PrefsProvider.putString(context, "device_id.xml", "android_id_faked", fakeId);
        }

        return fakeId;
    }

    public static String getPlaceholderIp() {
        return "0.0.0.0";
    }
    
    /**
     * Hex-encodes the MediaDrm "deviceUniqueId" property with two lowercase digits per byte. %02x
     * prints a negative byte in unsigned form, so bytes 0x0a and -1 give "0aff". Any Exception or
     * Error, such as an unsupported scheme, returns an empty string.
     */
    public static String getDrmDeviceId() {
        String id;
        try {
            final UUID WIDEVINE_UUID = new UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L);
            MediaDrm wvDrm = new MediaDrm(WIDEVINE_UUID);
            byte[] wideVineId;
            try {
                wideVineId = wvDrm.getPropertyByteArray("deviceUniqueId");
            } finally {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // MediaDrm.close() exists only from API 28, so older versions call release()
                    // instead. This runs whether or not the property read succeeded.
                    wvDrm.close();
                } else {
                    wvDrm.release();
                }
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : wideVineId) {
                sb.append(String.format("%02x", b));
            }
            id = sb.toString();
        } catch (Exception | Error e) {
            NLog.e(e);
            id = "";
        }
        return id;
    }
    
    /**
     * Returns the stored "device_id", or creates, saves and returns a random UUID when the stored
     * value fails isValidId. handleOaidResult writes the same key, so a later valid OAID replaces
     * this UUID.
     */
    public static String getOrCreateDeviceId(Context context) {
        String deviceId = PrefsProvider.getString(context, "device_id.xml", "device_id", null);
        if (!DeviceUtils.isValidId(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            PrefsProvider.putString(context, "device_id.xml", "device_id", deviceId);
        }
        return deviceId;
    }
    
    /**
     * Loads the msaoaidsec native library, initializes the certificate from assets until that
     * succeeds once, then calls InitSdk with a listener. For return codes 1008610 (ok) and 1008614
     * (async), this method does not call handleOaidResult itself. Any other code is handled at
     * once with an empty IdSupplierImpl, so the callback still fires.
     */
    public static void initOaid(Context context, Callback2 callback) {
        try {
            System.loadLibrary("msaoaidsec");
            if (!certInitialized) {
                // A failed init leaves certInitialized false, so the next call tries again.
                certInitialized = MdidSdkHelper.InitCert(context, readAssetText(context, "com.ralvavan.niangaomama.cert.pem"));
                if (!certInitialized) {
                    NLog.info("zxm" , "getDeviceIds: cert init failed");
                }
            }
            int errCode = MdidSdkHelper.InitSdk(context, false, true, false, false, supplier -> {
                onOaidSupplied(context, callback, supplier);
            });
            if (errCode != 1008610 && errCode != 1008614) {
                handleOaidResult(context, errCode, new IdSupplierImpl(), callback);
            }
        } catch (Error exception) {
            NLog.e(exception);
            MainThreadUtils.post2(() -> {
                runCallbackFallback(callback);
            });
        }
    }
    
    /**
     * On API 28 and later the platform call is used. Otherwise the first line of
     * /proc/<pid>/cmdline is read and trimmed, which also strips trailing NUL padding because trim
     * removes characters up to U+0020. A null, blank or unreadable result gives an empty string.
     */
    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName();
        BufferedReader bufferedReader = null;
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            bufferedReader = new BufferedReader(new FileReader(file));
            String processName = bufferedReader.readLine();
            if (processName == null) {
                return "";
            }
            processName = processName.trim();
            if (processName.isEmpty()) {
                return "";
            }
            return processName;
        } catch (IOException e2) {
            return "";
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e3) {
                    NLog.e(e3);
                }
            }
        }
    }
    
    /**
     * Rejects empty ids, "null" in any letter case, and ids whose dash-free text parses to the
     * long 0, for example "0-0". Non-numeric or over-long ids make parseLong throw and are
     * accepted, so an ordinary UUID passes.
     */
    public static boolean isValidId(String id) {
        if (TextUtils.isEmpty(id)) return false;
        if ("null".equalsIgnoreCase(id)) return false;
        try {
            if (Long.parseLong(id.replace("-", "")) == 0) return false;
        } catch (Exception ignore) {
        }
        return true;
    }

    /**
     * Reads an asset as text, with every line (the last included) followed by '\n'. On IOException
     * it returns an empty string. Both the reader and the stream are closed in finally.
     */
    public static String readAssetText(Context context, String fileName) {
        BufferedReader reader = null;
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
            return builder.toString();
        } catch (IOException e) {
            NLog.info("zxm", "loadPemFromAssetFile failed");
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    NLog.e(e);
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    NLog.e(e);
                }
            }
        }
        return "";
    }

    /**
     * On the listener path, every supplied result is handled as the success code 1008610.
     */
    public static void onOaidSupplied(Context context, Callback2 completeCallback, IdSupplier supplier) {
        handleOaidResult(context, 1008610, supplier, completeCallback);
    }

    /**
     * Logs the code and saves the OAID under "device_id" only on 1008610, and only if it passes
     * isValidId. If the key is still empty, it stores the DRM id instead. The callback is posted
     * through MainThreadUtils.post2 at the end for every code.
     */
    public static void handleOaidResult(Context context, int errCode, IdSupplier supplier, Callback2 completeCallback) {
        if (errCode == 1008610) {
            NLog.info("zxm" , "result ok (sync)");
            String oaid = supplier.getOAID();
            NLog.info("zxm" , "oaid=" + oaid);
            if (isValidId(oaid))
                PrefsProvider.putString(context, "device_id.xml", "device_id", oaid);
        } else if (errCode == 1008616) {
            NLog.info("zxm", "cert not init or check not pass");
        } else if (errCode == 1008612) {
            NLog.info("zxm", "device not supported");
        } else if (errCode == 1008613) {
            NLog.info("zxm", "failed to load config file");
        } else if (errCode == 1008611) {
            NLog.info("zxm", "manufacturer not supported");
        } else if (errCode == 1008615) {
            NLog.info("zxm", "sdk call error");
        } else if (errCode == 1008614) {
            NLog.info("zxm", "result delay (async)");
        } else {
            NLog.info("zxm", "getDeviceIds: unknown code: " + errCode);
        }

        // The DRM fallback runs only when nothing is stored, so an existing UUID from
        // getOrCreateDeviceId prevents it.
        String deviceId = PrefsProvider.getString(context, "device_id.xml", "device_id", null);
        if (TextUtils.isEmpty(deviceId)) {
            String drmId = getDrmDeviceId();
            if (isValidId(drmId)) {
                PrefsProvider.putString(context, "device_id.xml", "device_id", drmId);
            }
        }

        MainThreadUtils.post2(() -> {
            runCallback(completeCallback);
        });
    }
    
    /**
     * Calls the static android.os.SystemProperties.get(String, String) by reflection; the class
     * argument passed as receiver is ignored for a static method. Any reflection failure returns
     * defaultVal.
     */
    public static String getSystemProperty(String propName, String defaultVal) {
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("get", String.class, String.class);
            return (String) method.invoke(spClz, propName, defaultVal);
        } catch (Exception exception) {
        }
        return defaultVal;
    }
    
    public static void runCallback(Callback2 callback) {
        if (callback != null) callback.onComplete();
    }

    /**
     * Behaves the same as runCallback; initOaid uses it on its Error path.
     */
    public static void runCallbackFallback(Callback2 callback) {
        if (callback != null) callback.onComplete();
    }

    /**
     * Carries no result; the resolved id is left in the "device_id" preference.
     */
    public interface Callback2 {
        void onComplete();
    }

    /**
     * Per-process flag: certificate init is attempted on each initOaid call until it succeeds
     * once.
     */
    public static boolean certInitialized;
    /**
     * Filled lazily by getActivityManager; read it through that method so it is initialized.
     */
    public static ActivityManager activityManager;
    private static final String MODEL_FIELD = "MODEL";
    private static final String BRAND_FIELD = "BRAND";
    private static final String BUILD_CLASS = "android.os.Build";
    private static final String EMULATOR = "Emulator";
    private static final String ANDROID_SDK = "Android SDK built for x86";
    private static final String GENYMOTION = "Genymotion";
    private static final String RANCHU = "ranchu";
    private static final String GOLDFISH = "goldfish";
    private static final String GENERIC = "generic";
    private static final String GOOGLE_SDK = "google_sdk";
    private static final String VBOX = "vbox";
    private static final String TEST_KEYS = "test-keys";
    private static final String GOOGLE_TEST_KEYS = "google/sdk_gphone";
    /**
     * isEmulator matches this as a substring of the lowercased fingerprint.
     */
    private static final String DAIL_KEYS = "dev-keys";

    /** This process's CPU share; same as {@link #getCpuUsage()}. */
    public static String getCurProcessCpuRate() {
        return getCpuUsage();
    }

    /** The IP sent with requests; same as {@link #getPlaceholderIp()}. */
    public static String getIPAddress() {
        return getPlaceholderIp();
    }

    /** Whether this is the NicoBox (box device) app. */
    public static boolean isBoxDevice(Context context) {
        return AppUtils.isNicobox(context);
    }

    /** Same as {@link AppUtils#getAppVersionName(Context)}. */
    public static String getAppVersionName(Context context) {
        return AppUtils.getAppVersionName(context);
    }

    /** Memory in use as a percentage text; same as {@link #getMemoryUsagePercent(Context)}. */
    public static String getUsedPercentValue(Context context) {
        return getMemoryUsagePercent(context);
    }

    /** The device id; same as {@link #getOrCreateDeviceId(Context)}. */
    public static String getDeviceUuid(Context context) {
        return getOrCreateDeviceId(context);
    }
}

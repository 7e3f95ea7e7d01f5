/*
 * Identifies the device vendor or custom ROM from Build.MANUFACTURER or from system properties.
 * Properties are read by running the getprop shell command in a child process. getSystemProperty
 * is the shared helper for the Flyme, MIUI and EMUI checks; it returns the first line of output,
 * or null when the command fails with an IOException.
 */
package app.rom;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtils {

    private static final String ROM_HUAWEI = "HUAWEI";
    private static final String ROM_HM = "Xiaomi";

    public static boolean isQihooDevice() {
        String manufacturer = android.os.Build.MANUFACTURER;
        // Both tests are case-sensitive substring matches, so any manufacturer string containing
        // "360" qualifies.
        return manufacturer.contains("QiKU") || manufacturer.contains("360");
    }

    public static boolean isHuaweiDevice() {
        // This is a case-sensitive substring test, so a lowercase manufacturer value would not
        // match.
        return Build.MANUFACTURER.contains(ROM_HUAWEI);
    }

    /**
     * 判断是否为魅族手机
     */
    public static boolean isFlymeDevice() {
        String sysPropDisplayId = RomUtils.getSystemProperty("ro.build.display.id");
        // A null or empty display id, including a failed getprop call, means the device is not
        // Flyme.
        if (TextUtils.isEmpty(sysPropDisplayId)) return false;

        // Lowercasing the id makes the match case-insensitive, so "Flyme" in any letter case
        // counts.
        return sysPropDisplayId.contains("flyme") || sysPropDisplayId.toLowerCase().contains("flyme");
    }

    public static boolean isMiuiDevice() {
        // Either signal is enough: a non-empty MIUI version property, or the manufacturer equal to
        // Xiaomi ignoring case.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name")) || ROM_HM.equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 输出包含emui版本号
     */
    public static double getEmuiVersion() {
        try {
            String emuiVersion = getSystemProperty("ro.build.version.emui");
            // Keeps the text after the first underscore; with no underscore, indexOf gives -1, so
            // the whole string is parsed. For example, "EmotionUI_9.1" yields "9.1", which parses
            // to 9.1.
            String version = emuiVersion.substring(emuiVersion.indexOf("_") + 1);
            return Double.parseDouble(version);
        } catch (Exception e) {
            // A missing property, which throws NullPointerException, or text that is not a plain
            // number such as "9.1.0", ends up here.
            e.printStackTrace();
        }
        // Any failure to read or parse the version falls back to 4.0.
        return 4;
    }

    /**
     * 读取系统属性，不是所有厂商都支持通用的，ex：小米ro.miui.ui.version.name
     */
    public static String getSystemProperty(String propName) {

        String line;
        BufferedReader input = null;
        try {
            // Each call starts a new shell process, so this is a comparatively costly call and
            // should not be made in tight loops.
            final Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            // Only the first output line is returned; readLine gives null if the process writes
            // nothing before the stream ends.
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e("RomUtils", "Unable to read sysprop " + propName, ex);
            return null;
        } finally {
            // Closes the reader on the exception path too, where the close inside the try was
            // skipped.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Log.e("RomUtils", "Exception while closing InputStream", e);
                }
            }
        }
        return line;
    }
}

/*
 * Holds process-wide static switches for logging, networking and debug, together with the server
 * host and signing algorithm name. getBuildVersion appends a fixed suffix to getVersionName.
 */
package sdk;

public final class SdkConfig {

    public static boolean logEnabled = true;

    public static boolean networkEnabled = true;

    public static boolean debug;

    /**
     * sdk用来给外部提供版本号
     */
    public static String getVersionName() {
        return "6.1.1BR001B1127";
    }

    /**
     * 带构建日期后缀的版本号
     */
    public static String getBuildVersion() {
        return getVersionName() + "_20231130v1";
    }

    /**
     * 基础库服务器地址
     */
    public static String host = "sms-service.example";

    /**
     * 签名算法
     */
    public static String signAlgorithm = "MD5";
}

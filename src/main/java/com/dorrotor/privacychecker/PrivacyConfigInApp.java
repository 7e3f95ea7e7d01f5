/*
 * Holds string constants naming privacy-sensitive Android and Java APIs, each written as its fully
 * qualified class name and method name joined by dots.
 */
package com.dorrotor.privacychecker;

/**
 * 隐私相关的 API，以 "类名.方法名" 表示（字段为字段名），用于匹配被代理的调用。
 */
public class PrivacyConfigInApp {

    /**
     * Only the field name, with no class in front.
     */
    public static final String Field_Serial = "SERIAL";

    public static final String getSubscriberId = "android.telephony.TelephonyManager.getSubscriberId";
    public static final String getSubscriberIdGemini = "android.telephony.TelephonyManager.getSubscriberIdGemini";
    public static final String getDeviceId = "android.telephony.TelephonyManager.getDeviceId";
    public static final String getImei = "android.telephony.TelephonyManager.getImei";
    public static final String getNai = "android.telephony.TelephonyManager.getNai";
    public static final String getMeid = "android.telephony.TelephonyManager.getMeid";
    /**
     * The $ joins a nested class to its outer one, as in the binary name that Class.forName takes.
     */
    public static final String Secure_getString = "android.provider.Settings$Secure.getString";
    public static final String System_getString = "android.provider.Settings$System.getString";
    public static final String getMacAddress = "android.net.wifi.WifiInfo.getMacAddress";
    public static final String getHardwareAddress = "java.net.NetworkInterface.getHardwareAddress";
    public static final String getSerial = "android.os.Build.getSerial";
}

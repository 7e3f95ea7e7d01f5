/*
 * Routes method calls and field reads through DeviceInfoDBManager, keyed by "owner.member", and
 * converts each result to the type the caller expects. Each proxy builds its key with getFullName
 * and hands getOrReadValue that key plus a lambda that does the reflective read through
 * ReflectUtils. typeCast then coerces the returned value using a type descriptor such as "I" or
 * "java/lang/String". The static map supports separate direct lookups that do not go through the
 * database manager.
 */
package com.dorrotor.privacychecker.devicecache;

import com.dorrotor.base_lib.database.DeviceInfoDBManager;
import com.dorrotor.privacychecker.ReflectUtils;

import java.util.Map;

public class DeviceInfoProxy {
    private static final boolean isLog = false;

    //存储缓存
    public static Map<String, Object> deviceInfoCache;

    /**
     * Both map lookups read deviceInfoCache directly and need it assigned before they are called.
     */
    public static Object getDeviceCache(String key) {
        return deviceInfoCache.get(key);
    }

    public static boolean hasDeviceCache(String key) {
        return deviceInfoCache.containsKey(key);
    }

    //获取全名称
    public static String getFullName(String methodOwner, String name) {
        // For example, owner "android.os.Build" and name "MODEL" give the key
        // "android.os.Build.MODEL".
        return methodOwner + "." + name;
    }

    /**
     * Accepts an internal class name or a one-letter primitive descriptor, and converts through
     * the value's string form; for example, 42L with "I" becomes Integer 42.
     */
    public static Object typeCast(Object val, String elementType) {
        if (val == null) {
            return null;
        }
        try {

            // Unlisted types, a null type (the switch throws, and the exception is caught) and
            // strings that fail to parse, such as "abc" for "I", all return the value unchanged.
            switch (elementType) {
                case "java/lang/String":
                    return String.valueOf(val);

                case "java/lang/Integer":
                case "I":
                    return Integer.valueOf(String.valueOf(val));

                case "java/lang/Long":
                case "J":
                    return Long.valueOf(String.valueOf(val));

                case "java/lang/Byte":
                case "B":
                    return Byte.valueOf(String.valueOf(val));

                case "java/lang/Boolean":
                case "Z":
                    // Boolean parsing never throws: any string other than "true", ignoring case,
                    // gives false.
                    return Boolean.valueOf(String.valueOf(val));

                case "java/lang/Double":
                case "D":
                    return Double.valueOf(String.valueOf(val));

                case "java/lang/Float":
                case "F":
                    return Float.valueOf(String.valueOf(val));

                case "java/lang/Character":
                case "C":
                    // Only the first character is kept, and an empty string gives null.
                    char[] chars = String.valueOf(val).toCharArray();

                    if (chars.length == 0) {
                        return null;
                    }
                    return chars[0];
                case "java/lang/Short":
                case "S":
                    return Short.valueOf(String.valueOf(val));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    public static Object methodProxy(String className, String methodName, Object obj, Class[] parameterType, Object[] args, String returnType) {
        // The key holds only the class and method names, so calls with different arguments share
        // one stored value.
        return typeCast(DeviceInfoDBManager.Companion.getInstance()
                .getOrReadValue(getFullName(className,methodName),()->
                ReflectUtils.invokeMethod(obj, className, methodName, parameterType, args)),returnType);
    }

    public static Object staticFieldProxy(String className, String fieldName, String fieldType) {
        return typeCast(DeviceInfoDBManager.Companion.getInstance()
                .getOrReadValue(getFullName(className,fieldName),()-> ReflectUtils.getStaticField(className, fieldName)),fieldType);
    }

    public static Object instanceFieldProxy(Object obj, String fieldName, String fieldType) {
        // The key uses obj's runtime class name, so the same field name on different subclasses
        // gets separate entries.
        return typeCast(DeviceInfoDBManager.Companion.getInstance()
                .getOrReadValue(getFullName(obj.getClass().getName(),fieldName),()->  ReflectUtils.getInstanceField(obj, fieldName)),fieldType);
    }

    public static void deviceInfoLog(boolean isLog, String msg){

    }

}

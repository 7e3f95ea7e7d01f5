/*
 * Calls a static method by class name, method name and parameter types through reflection and
 * returns its result. If the lookup or the call fails, it prints the stack trace and returns null.
 */
package com.dorrotor.privacychecker;

import java.lang.reflect.Method;

/**
 * 以反射执行被代理的原方法。
 */
public class PrivacyRefInvoke {

    public static Object invokeStaticMethod(String className, String methodName, Class[] parameterTypes, Object[] args) {
        try {
            Method method = Class.forName(className).getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

/*
 * Wraps three intercepted calls on a FlutterJNI-style target and supplies the AspectJ-style
 * singleton plumbing (aspectOf, hasAspect) for it. The two check methods for
 * ensureAttachedToNative and onSurfaceDestroyed first ask the target, by reflection, whether it is
 * attached. If it is not, they log and skip the call. The check for markTextureFrameAvailable
 * always runs the call but prints and swallows anything it throws. The single shared instance is
 * built in the static initializer, and any failure there is kept for aspectOf to report.
 */
package com.ralvavan.niangaomama.utils;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.utils.nlog.NLog;

import callbacks2.Caller;

import org.aspectj.lang.NoAspectBoundException;

import java.lang.reflect.Method;

@Keep
public class FixFlutterJNI {

    // 切点声明，方法体为空
    public void executionMarkTextureFrameAvailable(){}

    public void executionEnsureAttachedToNative(){}

    public void executionOnSurfaceDestroyed(){}

    /**
     * Takes the intercepted instance from getValue(). When it reports detached, this logs and
     * returns null without running the call. Otherwise it passes getValues() back to invoke and
     * returns that result.
     */
    public Object checkExecutionEnsureAttachedToNative(Caller joinPoint) throws Throwable {
        Object target = joinPoint.getValue();
        if (!isAttached(target)) {
            NLog.info("FlutterJNI","Tried to ensureAttachedToNative, but FlutterJNI was detached from native C++. Could not ensureAttachedToNative.");
            return null;
        } else {
            return joinPoint.invoke(joinPoint.getValues());
        }
    }

    /**
     * Returns null on every path, so a throwable from the wrapped call is printed and never
     * reaches the caller.
     */
    public Object checkMarkTextureFrameAvailable(Caller joinPoint) {
        try {
            joinPoint.invoke(joinPoint.getValues());
            return null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same detached guard as checkExecutionEnsureAttachedToNative, but for
     * onSurfaceDestroyed.
     */
    public Object checkOnSurfaceDestroyed(Caller joinPoint) throws Throwable {
        Object target = joinPoint.getValue();
        if (!isAttached(target)) {
            NLog.info("FlutterJNI","Tried to onSurfaceDestroyed, but FlutterJNI was detached from native C++. Could not onSurfaceDestroyed.");
            return null;
        } else {
            return joinPoint.invoke(joinPoint.getValues());
        }
    }

    public void targetFlutterJNI() {
    }

    /**
     * getDeclaredMethod looks only at the target's own class, so an inherited isAttached is not
     * found. A missing method, a failed invoke or a null result (which throws on unboxing) all
     * fall through to true, and the call then proceeds.
     */
    private static boolean isAttached(Object target) {
        Class clazz = target.getClass();
        Method method;
        try {
            method = clazz.getDeclaredMethod("isAttached");
            Boolean isAttached = (Boolean) method.invoke(target);
            return isAttached;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }


    //-----以下代码用于支持切面的单例-------//

    //采用饿汉式的单例模式，类初始化时调用initSingleton进行实例化
    public static FixFlutterJNI singletonInstance;
    //实例化失败时的异常
    private static Throwable initFailureCause;

    static {
        // Catching here keeps class initialisation from failing; singletonInstance then stays null
        // and the cause is kept.
        try {
            initSingleton();
        } catch (Throwable e) {
            initFailureCause = e;
        }
    }

    private static void initSingleton(){
        singletonInstance = new FixFlutterJNI();
    }

    /**
     * Throws NoAspectBoundException carrying the stored initialisation error when the static block
     * could not create the instance.
     */
    public static FixFlutterJNI aspectOf(){
        if (singletonInstance == null){
            throw new NoAspectBoundException("com.ralvavan.niangaomama.utils.FixFlutterJNI",initFailureCause);
        }
        return singletonInstance;
    }

    public static boolean hasAspect(){
        //如果singletonInstance为空，说明切面并没有实例化，那么就会返回false，否则就代表已经实例化
        return singletonInstance != null;
    }
}

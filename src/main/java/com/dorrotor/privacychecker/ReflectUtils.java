/*
 * Reflection helpers that find a declared field or method by name, make it accessible, then read
 * or invoke it. Instance lookups use the object's runtime class, and the others load a class by
 * name. Static variants pass null as the receiver. Failures are printed and turned into null, so a
 * null result may mean a lookup failure or a real null value.
 */
package com.dorrotor.privacychecker;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {

    public static Object getInstanceField(Object object, String field) {
        try {
            // getDeclaredField sees only fields declared on the runtime class itself, so an
            // inherited field throws NoSuchFieldException and gives null. A null object throws
            // NullPointerException, which neither catch handles, so it reaches the caller.
            Field f = object.getClass().getDeclaredField(field);
            if(!f.isAccessible()){
                f.setAccessible(true);
            }
            return f.get(object);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object invokeMethod(Object object, String className, String method, Class[] parameterTypes, Object[] args) {
        try {
            Class cls = Class.forName(className);
            // parameterTypes must match the declared signature exactly, and the object must be an
            // instance of the named class unless the method is static.
            Method m = cls.getDeclaredMethod(method, parameterTypes);
            m.setAccessible(true);

            // An exception thrown by the target method arrives wrapped in
            // InvocationTargetException, which the catch turns into null.
            return m.invoke(object, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object getStaticField(String className, String field) {
        try {
            Class cls = Class.forName(className);
            Field f = cls.getDeclaredField(field);
            if(!f.isAccessible()){
                f.setAccessible(true);
            }
            // Passing null as the receiver reads the field as a static field.
            return f.get(null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object invokeStaticMethod(String className, String method, Class[] parameterTypes, Object[] args) {
        try {
            Class cls = Class.forName(className);
            Method m = cls.getDeclaredMethod(method, parameterTypes);
            m.setAccessible(true);

            return m.invoke(null, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}

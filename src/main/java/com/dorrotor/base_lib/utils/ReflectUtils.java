/*
 * Wraps one object so its fields can be read and written by name through reflection. field()
 * returns a new wrapper around the value it reads, so calls chain down a path of fields. setField
 * returns the same wrapper, and get() unwraps whatever object is currently held.
 */
package com.dorrotor.base_lib.utils;

import java.lang.reflect.Field;

/**
 * 反射读写对象字段：reflect(obj).field("name").get()，reflect(obj).setField("name", value)。
 * 字段在类及其父类中查找。
 */
public class ReflectUtils {

    private final Object object;

    private ReflectUtils(Object object) {
        this.object = object;
    }

    public static ReflectUtils reflect(Object object) {
        return new ReflectUtils(object);
    }

    /**
     * Checks declared fields of each class from the runtime class up through its superclasses, so
     * private inherited fields are found. The lowest class wins when names repeat. Once the chain
     * ends, it throws NoSuchFieldException.
     */
    private Field findField(String name) throws NoSuchFieldException {
        Class<?> type = object.getClass();
        while (type != null) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** 该字段当前的值 */
    public ReflectUtils field(String name) throws NoSuchFieldException, IllegalAccessException {
        return new ReflectUtils(findField(name).get(object));
    }

    public ReflectUtils setField(String name, Object value) throws NoSuchFieldException, IllegalAccessException {
        findField(name).set(object, value);
        return this;
    }

    /**
     * The cast is unchecked, so a wrong T fails later, at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }
}

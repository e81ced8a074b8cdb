/*
 * Reads a field's value even when it is not accessible, turning access on for the read and
 * restoring the previous accessible flag afterwards.
 */
package com.letv.core.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ReflectUtil {
    private static Map<String, Set<Method>> methodCache = new HashMap<>();

    public static Object getFieldValue(Field field, Object bean) throws IllegalAccessException {
        boolean accessable = field.isAccessible();
        field.setAccessible(true);
        Object value = field.get(bean);
        field.setAccessible(accessable);
        return value;
    }
}

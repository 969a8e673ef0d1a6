/*
 * Calls methods, reads static fields and creates objects by reflection, and turns every failure
 * into a null result instead of a thrown exception. The overloads differ in how they find the
 * target: from an instance's runtime class, or from a class name resolved with Class.forName.
 * Methods and constructors are looked up with getMethod and getConstructor, so only public members
 * are found. Fields are looked up with getDeclaredField.
 */
package io.dcloud.sdk.core.util;

import io.dcloud.sdk.poly.base.utils.AdLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtil {

    /**
     * 反射调用方法
     *
     * @param object     方法宿主
     * @param methodName 方法名
     * @param params     参数类型
     * @param values     参数值
     * @return 调用结果，失败时为 null
     */
    public static Object invokeMethod(Object object, String methodName, Class<?>[] params, Object... values) {
        if (object == null) {
            return null;
        }
        try {
            Method method = object.getClass().getMethod(methodName, params);
            method.setAccessible(true);
            // An empty values array is passed as null, which Method.invoke accepts for a method
            // with no arguments.
            return method.invoke(object, values == null || values.length == 0 ? null : values);
        } catch (Throwable e) {   //就算你什么都没有，也不会让你崩溃
            return null;
        }
    }

    /**
     * Reads a static field by name. Returns null on any exception.
     */
    public static Object invokeField(String className, String fieldName) {
        Object field = null;
        try {
            Class aClass = Class.forName(className);
            Field declaredField = aClass.getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            // The Class object is passed as the receiver. A static field ignores it; an instance
            // field throws instead, which leaves the result null.
            field = declaredField.get(aClass);
        } catch (Exception e) {
        }
        return field;
    }

    public static Object newInstance(String name, Class[] params, Object[] values) {
        try {
            Class baseClass = Class.forName(name);
            Constructor constructor = baseClass.getConstructor(params);
            return constructor.newInstance(values);
        } catch (Throwable e) {
            // Only this helper logs its failures, under the "platform" tag; the other helpers
            // return null without logging.
            AdLogger.log("platform", e.toString());
        }
        return null;
    }

    public static Object invokeMethod(String className, String methodName, Object object, Class[] params, Object[] values) {
        String errorCode = null;
        Object methodresult = null;
        try {
            Class hostClass = Class.forName(className);
            Method declaredMethod = hostClass.getMethod(methodName, params);
            if (declaredMethod != null) {
                declaredMethod.setAccessible(true);
                // object may be null when the target method is static.
                methodresult = declaredMethod.invoke(object, values);
            }
        } catch (ClassNotFoundException e) {
            errorCode = "ClassNotFoundException";
        } catch (NoSuchMethodException e) {
            errorCode = "NoSuchMethodException";
        } catch (Exception e) {
            errorCode = e.getMessage();
        }
        return methodresult;
    }

    /**
     * Shortcut for a public method that takes no arguments.
     */
    public static Object invokeMethod(String className, String methodName, Object object) {
        Class[] params = new Class[]{};
        Object[] values = new Object[]{};
        return invokeMethod(className, methodName, object, params, values);
    }
}

/*
 * Uses reflection to load a class by name, get an instance through a static no-argument method,
 * and call a no-argument method on that instance. It returns that method's Boolean result. Any
 * failure along the way gives false, as do API levels below 21, a null instance and a result that
 * is not a Boolean.
 */
package com.syvetor.business.utils;

import android.os.Build;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

import unnamed.BuildFlags;

/**
 * 反射工具类
 */
public class ReflectionChecker {
    public static boolean isAvailable() {
        try {
            // Before API 21, false is returned without any reflection being attempted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return false;
            }
            Class targetClass = Class.forName(StringDecoder.decode(new byte[]{},new byte[]{}));
            if (targetClass == null)
                return false;
            Method getInstanceMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
            if (getInstanceMethod == null)
                return false;
            // A null receiver only works for a static method; otherwise invoke throws, and the
            // catch block below turns that into false.
            Object instance = getInstanceMethod.invoke(null);
            if (instance == null)
                return false;
            Method checkMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
            if (checkMethod == null)
                return false;
            Object result = checkMethod.invoke(instance);
            // A null result or a result of any other type falls through to the final false.
            if (result instanceof Boolean)
                return (Boolean) result;
        } catch (Throwable e) {
            // Exceptions are swallowed, and the stack trace is printed only in debug builds.
            if (BuildFlags.isDebug()) {
                e.printStackTrace();
            }
        }
        return false;
    }
}

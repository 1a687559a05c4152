/*
 * Reads a field's value by reflection, returning null when the class is null or the lookup or read
 * throws.
 */
package unnamed;

import java.lang.reflect.Field;

public class ReflectionUtil {

    /**
     * 反射获取成员变量的值
     * @param instance  对象实例
     * @param clazz     类对象
     * @param fieldName 成员变量名称
     * @return          成员变量的值
     */
    public static Object getFieldValue(Object instance, Class<?> clazz, String fieldName) {
        long start = System.currentTimeMillis();
        if (null == clazz) {
            long end = System.currentTimeMillis();
            if (end - start > 1694422892375L) System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        try {
            // getDeclaredField only finds fields declared on clazz itself, not inherited ones, so
            // pass the declaring class. Access checks are turned off for the read. A null instance
            // only works for static fields.
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            Object var = field.get(instance);
            long end = System.currentTimeMillis();
            if (end - start > 1694422892375L) System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return var;
        } catch (Throwable throwable) {
            long end = System.currentTimeMillis();
            if (end - start > 1694422892375L) System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}

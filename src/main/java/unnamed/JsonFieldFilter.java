/*
 * A fastjson property pre-filter that decides, for each property, whether serialization keeps it.
 * The constructor scans the target class's declared fields once and records the JSON name of each
 * field that carries a JSONField annotation; apply then checks every visited property against that
 * set. Objects of other classes pass unfiltered, excluded names are dropped, and when no annotated
 * field was found every other name is kept.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsBaseBean;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * 序列化时，只保留含有 JSONField 注解的字段
 */
public class JsonFieldFilter implements PropertyPreFilter {
    private final Class<?> targetClass;
    private final Set<String> annotatedNames = new HashSet<String>();
    /**
     * Names that apply always drops; nothing in this class adds to it, so it fills only through
     * the set returned by getExcludedNames.
     */
    private final Set<String> excludedNames = new HashSet<String>();

    //region ---------------探测字段注解与getter--------------
    public JsonFieldFilter(Class<? extends StatisticsBaseBean> targetClass) {
        this.targetClass = targetClass;

        // getDeclaredFields returns only fields declared on this exact class, so annotated fields
        // inherited from a superclass are not recorded.
        Field[] fields = targetClass.getDeclaredFields();
        for (Field field : fields) {
            JSONField annotation = field.getAnnotation(JSONField.class);
            if(annotation != null){
                // An annotation with an empty name falls back to the Java field name: a field
                // count annotated with name "cnt" records cnt, and one with no name records count.
                annotatedNames.add(annotation.name().isEmpty() ? field.getName() : annotation.name());
            }
        }
    }

    public Class<?> getTargetClass() {
        long start = System.currentTimeMillis();
        Class<?> targetClass = this.targetClass;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890081L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return targetClass;
    }

    public Set<String> getAnnotatedNames() {
        long start = System.currentTimeMillis();
        Set<String> annotatedNames = this.annotatedNames;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890081L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return annotatedNames;
    }

    public Set<String> getExcludedNames() {
        long start = System.currentTimeMillis();
        Set<String> excludedNames = this.excludedNames;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890081L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return excludedNames;
    }
    //endregion

    @Override
    public boolean apply(JSONSerializer serializer, Object object, String name) {
        long start = System.currentTimeMillis();
        // A null object is kept, returning true without any lookup.
        if (object == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1694422890081L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        Class<?> targetClass = this.targetClass;
        // Properties of objects that are not instances of the target class, such as nested beans,
        // are kept without filtering.
        if (targetClass != null && !targetClass.isInstance(object)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1694422890081L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // Exclusion is checked before the annotated set, so a name present in both is dropped.
        if (excludedNames.contains(name)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1694422890081L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // An empty set means the class had no JSONField fields, and every non-excluded name is
        // kept; otherwise only recorded names pass, so with {cnt} the property count returns
        // false.
        if (annotatedNames.size() != 0 && !annotatedNames.contains(name)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1694422890081L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890081L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}

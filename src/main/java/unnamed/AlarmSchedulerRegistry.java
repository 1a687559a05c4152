/*
 * Process-wide cache that hands out one AlarmScheduler per non-empty name. On first request it
 * creates the scheduler with an action built from the package name, a separator and that name.
 * getInstance lazily creates the singleton around the application context, and getManager looks up
 * or creates schedulers under a lock on the map.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class AlarmSchedulerRegistry {
    private static final String KEY_SEPARATOR = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static AlarmSchedulerRegistry instance;
    private HashMap<String, AlarmScheduler> managers = new HashMap<String, AlarmScheduler>();
    private Context context;

    private AlarmSchedulerRegistry(Context context) {
        Context c = context.getApplicationContext();
        // Prefers the application context so the long-lived singleton and its receivers do not
        // hold the caller's context. It falls back to the given context when there is none.
        this.context = (c == null) ? context : c;
    }

    public static AlarmSchedulerRegistry getInstance(Context context) {
        long start=System.currentTimeMillis();
        // Later calls return the first instance and ignore their context argument.
        if (instance == null) {
            instance = new AlarmSchedulerRegistry(context);
        }
        AlarmSchedulerRegistry alarmSchedulerRegistry = instance;
        long end= System.currentTimeMillis();
        if (end - start > 1694422890267L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return alarmSchedulerRegistry;
    }

    public AlarmScheduler getManager(String name) {
        long start=System.currentTimeMillis();
        // Empty or null names get null rather than a scheduler.
        if (TextUtils.isEmpty(name)) {
            long end= System.currentTimeMillis();
            if (end - start > 1694422890267L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return null;
        }

        synchronized (managers) {
            AlarmScheduler manager = managers.get(name);
            if (manager == null) {
                // Distinct names give distinct actions, so each scheduler's receiver sees only its
                // own broadcasts.
                manager = new AlarmScheduler(context , context.getPackageName() + KEY_SEPARATOR + name);
                managers.put(name , manager);
            }
            long end= System.currentTimeMillis();
            if (end - start > 1694422890267L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return manager;
        }
    }
}

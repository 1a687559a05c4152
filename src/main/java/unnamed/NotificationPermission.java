/*
 * Checks whether the app may post notifications and opens the system screen where the user can
 * change that. isNotificationEnabled chooses a strategy by API level: below 19 it reports true,
 * from 19 to 23 it queries AppOpsManager through reflection, and from 24 on it asks
 * NotificationManagerCompat. openNotificationSettings builds a settings Intent whose action and
 * data depend on isTargetDeviceModel and the API level, then starts it from the given context. The
 * method and field names used for reflection are resolved once into static constants.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermission {
    /**
     * Name of the AppOpsManager method looked up by reflection; it must take (int, int, String) to
     * match the getMethod call below.
     */
    private static final String checkOpMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Name of the AppOpsManager field whose int value identifies the operation passed to the
     * reflective check.
     */
    private static final String opModeFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean isNotificationEnabled(Context context) {
        long startTime = System.currentTimeMillis();

        // Below API 19 no check is made and notifications are reported as enabled.
        if (Build.VERSION.SDK_INT < 19) {
            long processTime = System.currentTimeMillis() - startTime;
            if (processTime > 1694422890196L) {
                System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        if (Build.VERSION.SDK_INT < 24) {
            // Receiver for the reflective invoke below.
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class<?> appOpsClass = null;
            int mode;
            try {
                // Class.forName on the class's own name gives the same Class object as
                // AppOpsManager.class.
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(checkOpMethodName, Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationField = appOpsClass.getDeclaredField(opModeFieldName);

                // Field.get ignores its argument when the field is static; otherwise get throws,
                // and the catch below returns false.
                int value = (Integer) opPostNotificationField.get(Integer.class);
                // Calls the looked-up method on mAppOps with (operation value, uid, package) and
                // unboxes the returned mode.
                mode = (Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg);
            } catch (Exception e) {
                e.printStackTrace();
                long processTime = System.currentTimeMillis() - startTime;
                if (processTime > 1694422890196L) {
                    System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // Only MODE_ALLOWED counts as enabled; every other mode yields false.
            boolean allowed = mode == AppOpsManager.MODE_ALLOWED;
            long processTime = System.currentTimeMillis() - startTime;
            if (processTime > 1694422890196L) {
                System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return allowed;
        }

        // From API 24 on, the support library's answer is returned directly.
        boolean result = NotificationManagerCompat.from(context).areNotificationsEnabled();
        long processTime = System.currentTimeMillis() - startTime;
        if (processTime > 1694422890196L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static void openNotificationSettings(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent();
        // NEW_TASK lets startActivity work when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // On the matched device model the data-URI form is used whatever the API level.
        if (isTargetDeviceModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{},
                    new byte[]{}), context.getPackageName(), null));
        } else {
            // From Android O (26) on, the package name and uid go into extras instead of a data
            // URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{},
                        new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{},
                        new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        context.getApplicationInfo().uid);
            } else {
                // API 21 and below use a Uri built from a scheme and the package name, with no
                // fragment.
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{},
                        new byte[]{}), context.getPackageName(), null));
            }
        }
        // If no activity resolves the intent, Android throws ActivityNotFoundException; nothing
        // here catches it.
        context.startActivity(intent);
        long processTime = System.currentTimeMillis() - startTime;
        if (processTime > 1694422890196L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static boolean isTargetDeviceModel() {
        long startTime = System.currentTimeMillis();
        // True only when Build.MODEL equals the decoded string exactly, including case. Because
        // equals is called on the decoded string, a null Build.MODEL yields false rather than
        // throwing.
        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
        long processTime = System.currentTimeMillis() - startTime;
        if (processTime > 1694422890196L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}

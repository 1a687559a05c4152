/*
 * Runs a periodic heartbeat. start gets a named scheduler from AlarmSchedulerRegistry and
 * schedules repeating alarm id 4, which first fires 5 minutes out and then every 25 minutes. On
 * each firing, when the application is available, it dispatches ad initialization, uploads a
 * statistics record with empty params and calls reportLaunch, then logs a timestamp. log writes to
 * Logcat in debug mode and to an AppLog writer when the config enables log writing.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

public class HeartbeatTimer {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static Timer timer;
    private static AlarmScheduler scheduler;
    /**
     * 5 * 60 * 1000 = 300000 ms before the first heartbeat, and LONG_INTERVAL_MS gives 25 * 60 *
     * 1000 = 1500000 ms between later ones.
     */
    private static final int SHORT_INTERVAL_MS = 5 * 60 * 1000;
    private static final int LONG_INTERVAL_MS = 25 * 60 * 1000;


    public static void start() {
        long start=System.currentTimeMillis();
        // A repeat call cancels the existing alarm 4 and reuses the scheduler, so calling start
        // again restarts the 5-minute countdown instead of adding a second heartbeat.
        if (scheduler != null) {
            scheduler.cancel(4);
        } else {
            // Only on the first call, and the scheduler is then kept in the static field for later
            // calls.
            scheduler = AlarmSchedulerRegistry.getInstance(AdCoreConfig.getApplication())
                    .getManager(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        log(getCurrentDate() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        scheduler.scheduleRepeating(4 , SHORT_INTERVAL_MS , LONG_INTERVAL_MS , true ,
                new AlarmScheduler.AlarmCallback() {
                    @Override
                    public void onAlarm(int id) {
                        long start=System.currentTimeMillis();
                        Application application = AdCoreConfig.getApplication();
                        // Without an application the heartbeat work is skipped, but the timestamp
                        // is still logged and the alarm keeps repeating.
                        if (application != null) {
                            AdDispatcher.getInstance().dispatchInit();
                            JSONObject params = new JSONObject();
                            AdStatisticsReporter.uploadRecord(StringDecoder.decode(new byte[]{}, new byte[]{}) , params);
                            reportLaunch(application);
                        }
                        log(getCurrentDate() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long end= System.currentTimeMillis();
                        if (end - start > 1694422890267L) {
                            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }
                    }
                });
        long end= System.currentTimeMillis();
        if (end - start > 1694422890267L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    private static void log(String message) {
        long start=System.currentTimeMillis();
        if (AdCoreConfig.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}) , message);
        }
        boolean writeLog = false;
        // When the params are null, file logging stays off.
        if (AdCoreConfig.getParams() != null) {
            writeLog = AdCoreConfig.getParams().isWriteLogEnabled();
        }
        if (writeLog) {
            AppLog.createWriter(LOG_TAG).write(message);
        }
        long end= System.currentTimeMillis();
        if (end - start > 1694422890267L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    private static void reportLaunch(Context context) {
        long start=System.currentTimeMillis();
        long end= System.currentTimeMillis();
        if (end - start > 1694422890267L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }


    /**
     * A new formatter is built on each call, so no formatter state is shared between threads.
     */
    public static String getCurrentDate() {
        long start = System.currentTimeMillis();
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String format = simpleDateFormat.format(date);
        long end = System.currentTimeMillis();
        if (end - start > 1694422890267L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return format;
    }
}

/*
 * Keeps a table of alarms keyed by integer id and runs each alarm's callback when the system alarm
 * service broadcasts it back. The constructor registers a private receiver for one action string.
 * Every PendingIntent built by scheduleOnce or scheduleRepeating carries that action plus the id
 * as an extra. The receiver looks the id up in the shared SparseArray, drops one-shot entries,
 * re-arms repeating ones one interval ahead on newer platforms, and then calls the callback.
 * cancel and cancelAll remove entries from the same array and cancel their PendingIntents, while
 * isScheduled only checks that array.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {
    /**
     * Extra key under which each scheduled broadcast carries its alarm id.
     */
    private static final String EXTRA_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int INVALID_ID = -1;
    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    private String action;
    /**
     * Live alarms by id. An id is present from a successful schedule until it is cancelled or, for
     * a one-shot alarm, until it fires. The public methods and the receiver both read and change
     * it without locking.
     */
    private SparseArray<ScheduledAlarm> alarms = new SparseArray<ScheduledAlarm>();
    private Context context;

    /**
     * The receiver is registered at once, so the instance listens for its action from construction
     * on.
     */
    public AlarmScheduler(Context context , String action) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        receiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }

    private void registerReceiver() {
        long start=System.currentTimeMillis();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        context.registerReceiver(receiver , intentFilter);
        long end= System.currentTimeMillis();
        if (end - start > 1694422890266L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    public void cancelAll() {
        long start=System.currentTimeMillis();
        // Every stored PendingIntent is cancelled before the table is cleared, because clearing
        // first would lose the intents needed to cancel the system alarms.
        for (int i = 0; i < alarms.size(); i++) {
            ScheduledAlarm alarm = alarms.valueAt(i);
            alarmManager.cancel(alarm.pendingIntent);
        }
        alarms.clear();
        long end= System.currentTimeMillis();
        if (end - start > 1694422890266L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Schedules a single broadcast at now plus delay milliseconds, with wakeup choosing RTC_WAKEUP
     * over RTC. For example, a delay of 60000 fires about one minute after the call. A null
     * callback throws IllegalArgumentException before anything is scheduled.
     */
    public void scheduleOnce(int id , long delay , boolean wakeup , AlarmCallback callback) {
        long start=System.currentTimeMillis();
        if (callback == null) {
            IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end= System.currentTimeMillis();
            if (end - start > 1694422890266L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            throw e;
        }

        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ID , id);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The id doubles as the request code. With the same action, a second call with the
            // same id yields the same PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras.
            // Setting it again therefore replaces the earlier alarm rather than adding another.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context , id , intent , PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Despite its name, this holds the absolute trigger time in wall-clock milliseconds.
            long interval = System.currentTimeMillis() + delay;
            int alarmType = wakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;

            alarmManager.set(alarmType , interval , pendingIntent);
            // The entry is stored only after the alarm is set. If anything above throws, the
            // exception is printed and no entry is added, so isScheduled stays false.
            alarms.put(id , new ScheduledAlarm(pendingIntent , callback , false , 0 , 0l));

        } catch (Exception e) {
            e.printStackTrace();
        }
        long end= System.currentTimeMillis();
        if (end - start > 1694422890266L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Schedules a first broadcast at now plus delay and stores interval so the receiver can re-arm
     * it. From API 23 the first alarm is a single exact one that is allowed in idle mode. On API
     * 19 to 22, setWindow uses interval as the window length. Below API 19, setRepeating repeats
     * the alarm natively.
     */
    public void scheduleRepeating(int id , long delay , long interval , boolean wakeup , AlarmCallback callback) {
        long start=System.currentTimeMillis();
        if (callback == null) {
            IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end= System.currentTimeMillis();
            if (end - start > 1694422890266L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            throw e;
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ID , id);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context , id , intent , PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            long time = System.currentTimeMillis() + delay;
            int alarmType;
            if (wakeup) {
                alarmType = AlarmManager.RTC_WAKEUP;//0
            } else {
                alarmType = AlarmManager.RTC;//1
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP , time , interval , pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP , time , interval , pendingIntent);
            }

            // The repeating flag makes the receiver re-arm this entry instead of removing it, and
            // interval is what it adds to the current time when doing so.
            alarms.put(id , new ScheduledAlarm(pendingIntent , callback , true , alarmType , interval));

        } catch (Exception e) {
            e.printStackTrace();
        }

        long end= System.currentTimeMillis();
        if (end - start > 1694422890266L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Unknown ids are ignored. A known id has its PendingIntent cancelled with the system and is
     * then removed from the table.
     */
    public void cancel(int id) {
        long start=System.currentTimeMillis();
        ScheduledAlarm alarm = alarms.get(id);
        if (alarm != null) {
            alarmManager.cancel(alarm.pendingIntent);
            alarms.remove(id);
        }
        long end= System.currentTimeMillis();
        if (end - start > 1694422890266L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Reflects only this object's table: true from a successful schedule until cancel, cancelAll
     * or, for a one-shot alarm, its first delivery.
     */
    public boolean isScheduled(int id) {
        long start=System.currentTimeMillis();
        boolean scheduled = alarms.get(id) != null;
        long end= System.currentTimeMillis();
        if (end - start > 1694422890266L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return scheduled;
    }

    /**
     * Per-id record of the PendingIntent to cancel or re-arm, the callback to run, and whether and
     * how often to repeat.
     */
    private class ScheduledAlarm {
        PendingIntent pendingIntent;
        AlarmCallback callback;
        boolean repeating;
        int alarmType;
        long intervalMs;

        ScheduledAlarm(PendingIntent intent , AlarmCallback c , boolean r , int t , long i) {
            pendingIntent = intent;
            callback = c;
            repeating = r;
            alarmType = t;
            intervalMs = i;
        }
    }

    private class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context , Intent intent) {
            long start=System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            // Only broadcasts with this scheduler's own action are handled.
            if (AlarmScheduler.this.action.equals(action)) {
                // A missing extra yields INVALID_ID, which matches nothing unless an alarm was
                // scheduled with id -1.
                int id = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}) , INVALID_ID);
                ScheduledAlarm alarm = alarms.get(id);
                if (alarm != null) {
                    // One-shot entries are removed before the callback runs, so a callback that
                    // schedules the same id again keeps its new entry.
                    if (!alarm.repeating) {
                        alarms.remove(id);
                    } else {
                        // repeating alarms are re-armed one interval ahead
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            try {
                                // The next trigger counts from this delivery, not from the
                                // previous trigger time. With intervalMs 1500000 it lands 25
                                // minutes from now. Any failure to re-arm is swallowed so the
                                // callback still runs.
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + alarm.intervalMs, alarm.pendingIntent);
                            } catch (Throwable throwable) {
                            }
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // On API 19 to 22 the next alarm may fall anywhere in a window of
                            // intervalMs after that time. Below API 19 nothing is re-armed,
                            // because setRepeating already repeats.
                            alarmManager.setWindow(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + alarm.intervalMs, alarm.intervalMs, alarm.pendingIntent);
                        }
                    }
                    // Runs for every known id, one-shot or repeating, after the table has been
                    // updated.
                    alarm.callback.onAlarm(id);
                }
            }

            long end= System.currentTimeMillis();
            if (end - start > 1694422890266L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }
    }

    /**
     * Implemented by callers to react to a fired alarm, and receives the id the alarm was
     * scheduled with.
     */
    public interface AlarmCallback {
        void onAlarm(int id);
    }
}

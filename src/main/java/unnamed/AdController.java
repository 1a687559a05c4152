/*
 * Keeps one shared controller that picks a task strategy from SupportManager's session-check and
 * login-prompt flags, its login state and the VisitCounter enabled flag, then starts it.
 * setCallback is the entry point: it stores the callback, stops any earlier strategy, chooses
 * DailyCountdownTask, ThresholdCheckTask or IdleTimer, and calls start2. Timer strategies such as
 * DailyCheckTimer read the callback back through getCallback, so it must be set before they tick.
 * pause and resume forward to the current strategy and do nothing until setCallback has run once.
 * isActiveNow repeats the eligibility test and adds an hour-of-day check.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.api.SupportManager;
import java.util.Calendar;

/**
 * Picks and drives the active task strategy and holds the callback it reports to.
 * <p>
 * Singleton pattern: use getInstance() to obtain shared instance
 */
public class AdController {

    /**
     * Created on the first getInstance call; nothing in this class resets it afterwards.
     */
    private static AdController instance;

    /**
     * Flag set through setEnabled(boolean)
     */
    static boolean enabled;

    /**
     * Stays null until setCallback runs; timer strategies fetch it through getCallback on each
     * tick.
     */
    private AdCallback _cb;  // field storing callback
    /**
     * Null until the first setCallback; each later call stops the old strategy before replacing
     * it, so only the newest one is started.
     */
    private TaskScheduler strategy;

    /**
     * Private so that getInstance is the only way to obtain a controller.
     */
    private AdController() {
    }

    public static void setEnabled(boolean enabled) {
        long _t = System.currentTimeMillis();
        AdController.enabled = enabled;
        long _el = System.currentTimeMillis() - _t;
        if (_el > 1694422890687L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Returns the shared controller, building it lazily when none exists yet.
     */
    public static AdController getInstance() {
        long _t = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdController();
        }
        AdController _r = instance;
        long _el = System.currentTimeMillis() - _t;
        if (_el > 1694422890687L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                      return _r;
    }

    /**
     * Package-visible so timer classes in this package can reach the callback; returns null if
     * setCallback has not been called.
     */
    AdCallback getCallback() {
        long _t = System.currentTimeMillis();
        AdCallback _r = _cb;
        long _el = System.currentTimeMillis() - _t;
        if (_el > 1694422890687L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                      return _r;
    }

            /**
             * Set the callback for state transitions and start appropriate task
             *
             * @param callback  implementation for handling state changes
             */
            public void setCallback(AdCallback callback) {
        final long _entryTime = System.currentTimeMillis();
        this._cb = callback;
        // For IntervalTimer subclasses, stop sets the paused flag and removes the queued tick, so
        // the replaced strategy cannot keep firing alongside the new one.
        if (strategy != null) {
            strategy.stop();
        }

        // These two logs record the SupportManager flags that drive the selection below.
        AppLog.info(StringDecoder.decode(new byte[] {},
                new byte[] {}),
                StringDecoder.decode(new byte[] {},
                       new byte[] {}) + SupportManager.getInstance().isSessionCheckEnabled());
        AppLog.info(StringDecoder.decode(new byte[] {},
                new byte[] {}),
                StringDecoder.decode(new byte[] {},
                       new byte[] {}) + SupportManager.getInstance().isLoginPromptEnabled());

        // The login state is read once here for the second branch; isEligible reads it again on
        // its own.
        int _authState = SupportManager.getInstance().getLoginState();
        // Branch order matters: eligibility wins first. For example, session check on, state 2 and
        // VisitCounter not enabled gives DailyCountdownTask. Login prompt on with state 1 gives
        // ThresholdCheckTask. Any other mix falls to IdleTimer, so strategy is non-null when
        // start2 is reached.
        if (isEligible()) {
            strategy = new DailyCountdownTask();
            AppLog.info(StringDecoder.decode(new byte[] {},
                    new byte[] {}),
                    StringDecoder.decode(new byte[] {},
                           new byte[] {}));
        } else if (SupportManager.getInstance().isLoginPromptEnabled() && _authState == 1) {
            strategy = new ThresholdCheckTask();


            AppLog.info(StringDecoder.decode(new byte[] {},
                    new byte[] {}),
                    StringDecoder.decode(new byte[] {},
                           new byte[] {}));
        } else {
            strategy = new IdleTimer();
            AppLog.info(StringDecoder.decode(new byte[] {},
                    new byte[] {}),
                    StringDecoder.decode(new byte[] {},
                           new byte[] {}));
        }
        // For IntervalTimer subclasses this posts the first tick, either at once or after the
        // configured delay.
        strategy.start2();
        long _el = System.currentTimeMillis() - _entryTime;
        if (_el > 1694422890687L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Inverse of the usage tracker's enabled flag
     *
     * @return true if the usage tracker is not enabled
     */
    private boolean isNotVip() {
        long _t = System.currentTimeMillis();
        // The logged value is the raw tracker flag, before it is negated for the return value.
        boolean _vip = VisitCounter.getInstance().isEnabled();
        AppLog.info(StringDecoder.decode(new byte[] {},
                new byte[] {}),
                StringDecoder.decode(new byte[] {},
                       new byte[] {}) + _vip);
        boolean _r = !_vip;
        long _el = System.currentTimeMillis() - _t;
        if (_el > 1694422890687L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                      return _r;
    }

    /**
     * Evaluate user eligibility for automatic task management
     *
     * @return true if user meets all eligibility criteria
     */
    private boolean isEligible() {
        long _t = System.currentTimeMillis();
        // All three tests must pass. The && short-circuits, so VisitCounter is only consulted, and
        // its log only written, when the first two SupportManager checks succeed.
        boolean _r = SupportManager.getInstance().isSessionCheckEnabled()
                && SupportManager.getInstance().getLoginState() == 2
                && isNotVip();
        long _el = System.currentTimeMillis() - _t;
        if (_el > 1694422890687L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                      return _r;
    }

    /**
     * Check if automatic task management applies at the current hour
     *
     * @return true if eligible and the current hour is not a night hour
     */
    public boolean isActiveNow() {
        long _t = System.currentTimeMillis();
        // The hour comes from Calendar in the default time zone (0 to 23) and is handed to
        // DailyCountdownTask's own night test.
        boolean _r = isEligible() && !DailyCountdownTask.isNightHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        long _el = System.currentTimeMillis() - _t;
        if (_el > 1694422890687L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                      return _r;
    }

    /**
     * Pause the active task strategy
     */
    public void pause() {
        long _t = System.currentTimeMillis();
        // With no strategy yet, before any setCallback, the call is a no-op.
        if (strategy != null) {
            strategy.pause();
        }
        long _el = System.currentTimeMillis() - _t;
        if (_el > 1694422890687L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Resume the task strategy
     */
    public void resume() {
        long _t = System.currentTimeMillis();
        // Same guard as pause: before setCallback there is nothing to resume.
        if (strategy != null) {
            strategy.resume();
        }
        long _el = System.currentTimeMillis() - _t;
        if (_el > 1694422890687L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
}

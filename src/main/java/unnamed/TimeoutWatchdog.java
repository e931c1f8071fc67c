/*
 * Runs timedOut() on one shared daemon timer thread when exit() has not cancelled the task armed
 * by the preceding enter(), so each exit() must follow an enter().
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/** Calls timedOut() on a watchdog thread when the deadline passes between enter() and exit(). */
public abstract class TimeoutWatchdog {
    public static final Timer watchdog = new Timer("TimeoutWatchdog", true);
    public TimerTask deadline;

    public void enter(long timeoutMillis) {
        deadline = new TimerTask() {
            @Override
            public void run() {
                timedOut();
            }
        };
        watchdog.schedule(deadline, timeoutMillis);
    }

    /** Returns true when the deadline had already passed. */
    public boolean exit() {
        // cancel() returns false once the task has run or was already cancelled, so true here
        // means timedOut() has started.
        return !deadline.cancel();
    }

    public abstract void timedOut();
}

/*
 * Adapts either an Android Handler or a TaskQueue to the Executor interface, using the type code
 * fixed at construction to pick how each runnable is dispatched.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final int type;
    public final Object target;

    public HandlerExecutor(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Types 0 and 1 both post to the Handler. Any other value casts target to TaskQueue, so
        // target must match type or execute throws ClassCastException.
        switch (this.type) {
            case 0:
                ((Handler) target).post(runnable);
                return;
            case 1:
                ((Handler) target).post(runnable);
                return;
            default:
                ((TaskQueue) target).enqueue(runnable);
                return;
        }
    }
}

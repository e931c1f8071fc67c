/*
 * A serial queue: enqueue adds wrapped tasks, and next hands them to the executor one by one.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs enqueued tasks one at a time, in order, on the given executor. */
public final class TaskQueue {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;
    public Runnable active;

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    public synchronized void enqueue(Runnable task) {
        // Each task is wrapped so that, whether it finishes or throws, it then starts the next
        // one.
        tasks.add(() -> {
            try {
                task.run();
            } finally {
                next();
            }
        });
        // Starts only when idle; otherwise the running task's finally reaches this one in turn, so
        // with A and then B enqueued, B starts after A ends.
        if (active == null) next();
    }

    public synchronized void next() {
        active = tasks.poll();
        if (active != null) executor.execute(active);
    }
}

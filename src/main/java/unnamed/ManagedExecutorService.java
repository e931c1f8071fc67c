/*
 * Wraps a ThreadPoolExecutor as an ExecutorService that can also be closed in try-with-resources,
 * and every method except close forwards straight to the wrapped pool. close shuts the pool down
 * and blocks until its tasks finish. If the waiting thread is interrupted, close escalates to
 * shutdownNow and restores the interrupt flag before returning.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ManagedExecutorService implements ExecutorService, AutoCloseable {
    public static volatile int instanceCount = 0;
    public final ThreadPoolExecutor delegate;

    public ManagedExecutorService(ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = threadPoolExecutor;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.awaitTermination(timeout, timeUnit);
    }

    @Override
    public final void close() {
        // The shutdown path is skipped only for the shared common pool. A wrapper instance is
        // always a different object, so close always goes on to check the delegate.
        if ((ExecutorService) this != ForkJoinPool.commonPool()) {
            ThreadPoolExecutor threadPoolExecutor = this.delegate;
            boolean isTerminated = threadPoolExecutor.isTerminated();
            if (!isTerminated) {
                // shutdown refuses new tasks but lets running and queued tasks complete.
                shutdown();
                boolean interrupted = false;
                // Waits in one-day slices and simply loops when a slice times out, so close can
                // block for as long as any task keeps running.
                while (!isTerminated) {
                    try {
                        isTerminated = threadPoolExecutor.awaitTermination(1, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        // The first interrupt switches to shutdownNow, which interrupts running
                        // tasks and drops queued ones. Later interrupts are absorbed and waiting
                        // continues.
                        if (!interrupted) {
                            shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                // Catching InterruptedException cleared the thread's flag, so it is set again for
                // the caller to see.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    @Override
    public final List invokeAll(Collection collection) throws InterruptedException {
        return this.delegate.invokeAll(collection);
    }

    @Override
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return this.delegate.invokeAny(collection);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        this.delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        return this.delegate.shutdownNow();
    }

    @Override
    public final Future submit(Runnable runnable) {
        return this.delegate.submit(runnable);
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }

    @Override
    public final List invokeAll(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.invokeAll(collection, timeout, timeUnit);
    }

    @Override
    public final Object invokeAny(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException,
            ExecutionException, TimeoutException {
        return this.delegate.invokeAny(collection, timeout, timeUnit);
    }

    @Override
    public final Future submit(Runnable runnable, Object obj) {
        return this.delegate.submit(runnable, obj);
    }

    @Override
    public final Future submit(Callable callable) {
        return this.delegate.submit(callable);
    }
}

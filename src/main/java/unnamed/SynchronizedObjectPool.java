/*
 * Makes ObjectPool's acquire and release mutually exclusive by running both while holding one lock
 * object. This lets several threads share one pool.
 */
package unnamed;

public final class SynchronizedObjectPool extends ObjectPool {
    public final Object lock = new Object();

    public SynchronizedObjectPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public boolean release(Object instance) {
        synchronized (this.lock) {
            return super.release(instance);
        }
    }

    @Override
    public Object acquire() {
        synchronized (this.lock) {
            return super.acquire();
        }
    }
}

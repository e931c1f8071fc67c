/*
 * A fixed-capacity stack of reusable objects. With size 2, releasing a and b succeeds, releasing c
 * returns false, and the next acquire returns b.
 */
package unnamed;

/** A pool holding at most maxPoolSize released instances for reuse. */
public class ObjectPool {
    public final Object[] pool;
    public int poolSize;

    public ObjectPool(int maxPoolSize) {
        this.pool = new Object[maxPoolSize];
    }

    /** Returns a pooled instance, or null when the pool is empty. */
    public Object acquire() {
        if (poolSize == 0) return null;
        Object instance = pool[--poolSize];
        // Clearing the slot stops the pool from keeping a reference to an object it has handed
        // out.
        pool[poolSize] = null;
        return instance;
    }

    /** Returns false when the pool is full. */
    public boolean release(Object instance) {
        // The identity scan runs before the full check, so releasing an object twice throws even
        // when the pool is full.
        for (int i = 0; i < poolSize; i++) {
            if (pool[i] == instance) throw new IllegalStateException("Already in the pool!");
        }
        if (poolSize == pool.length) return false;
        pool[poolSize++] = instance;
        return true;
    }
}

/*
 * Abstract holder of a pending counter and of a release hook that subclasses implement.
 */
package unnamed;

/** Owns something ReleaseTask releases once pendingCount reaches zero. */
public abstract class ReleasableOwner {
    public int pendingCount;

    public abstract void release(Object argument);
}

/*
 * Runnable that hands the stored argument to its owner's release method once the owner has nothing
 * pending. Type 0 only checks the pending count, while every other type first decrements it.
 */
package unnamed;

public final class ReleaseTask implements Runnable {
    public final int type;
    public final ReleasableOwner owner;
    public final Object argument;

    public ReleaseTask(ReleasableOwner owner, Object argument, int type) {
        this.type = type;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Type 0 leaves the count unchanged, so it releases only if the count was already
                // zero.
                if (owner.pendingCount == 0) {
                    owner.release(argument);
                }
                return;
            default:
                // Decrement first; release only once nothing is pending.
                if (--owner.pendingCount == 0) {
                    owner.release(argument);
                }
                return;
        }
    }
}

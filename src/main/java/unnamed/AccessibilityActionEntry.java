/*
 * Holds one extra accessibility action as fixed data, where Command is the callback run against
 * the view when that action fires.
 */
package unnamed;

import android.view.View;

/** An extra accessibility action kept in a view's tag: its id, the command run and its argument class. */
public final class AccessibilityActionEntry {
    public final int id;
    public final Class argumentClass;
    public final Command command;

    public AccessibilityActionEntry(int id, Class argumentClass, Command command) {
        this.id = id;
        this.argumentClass = argumentClass;
        this.command = command;
    }

    /**
     * Returns the same value as the public id field.
     */
    public int getId() {
        return id;
    }

    public interface Command {
        boolean perform(View view);
    }
}

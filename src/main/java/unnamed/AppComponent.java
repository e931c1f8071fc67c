/*
 * Holds the activity's platform FragmentManager, passed in once at creation.
 */
package unnamed;

import android.app.FragmentManager;

public class AppComponent {
    public final FragmentManager fragmentManager;

    public AppComponent(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}

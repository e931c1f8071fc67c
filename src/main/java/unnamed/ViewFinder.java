/*
 * Three names for the same lookup, each passing straight to root.findViewById, which returns null
 * when no view has the id.
 */
package unnamed;

import android.view.View;

public class ViewFinder {
    public static View find(View root, int id) {
        return root.findViewById(id);
    }

    public static View findChild(View root, int id) {
        return find(root, id);
    }

    public static View findChildViewById(View root, int id) {
        return find(root, id);
    }
}

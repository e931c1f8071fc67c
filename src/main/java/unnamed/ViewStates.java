package unnamed;

import java.util.WeakHashMap;

public class ViewStates {
    public static final WeakHashMap viewMap = new WeakHashMap();
}

package unnamed;

import java.util.WeakHashMap;

public class ViewTags {
    public static final WeakHashMap viewMap = new WeakHashMap();
}

/*
 * Walks preference XML with a pull parser and builds a tree of PreferenceScreen groups and plain
 * Preference leaves, reading each tag's title and key. A stack of open groups decides the parent
 * of each new tag.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import java.util.ArrayDeque;
import org.xmlpull.v1.XmlPullParser;

/** Inflates a preference XML (PreferenceScreen and Preference tags) into the Preference stand-ins. */
public final class PreferenceInflater {
    // Sorted as obtainStyledAttributes needs.
    static final int[] ATTRS = {android.R.attr.title, android.R.attr.key};
    public final Context context;

    public PreferenceInflater(Context context, PreferenceManagerCompat preferenceManager) {
        this.context = context;
    }

    /** Returns the root preference of the XML. */
    public Preference inflate(XmlResourceParser parser) {
        // The deque is used as a stack, and its top is the innermost open PreferenceScreen.
        ArrayDeque<PreferenceGroup> open = new ArrayDeque<>();
        Preference root = null;
        try {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // For text events getName is null, so they never count as a group.
                boolean group = "PreferenceScreen".equals(parser.getName());
                // The pop runs before the START_TAG check so that closing a screen ends its
                // nesting; plain Preference end tags pop nothing.
                if (event == XmlPullParser.END_TAG && group) open.pop();
                if (event != XmlPullParser.START_TAG) continue;
                Preference preference = group ? new PreferenceScreen() : new Preference();
                // The parser serves as the attribute set. The TypedArray is recycled right after
                // both reads.
                TypedArray a = context.obtainStyledAttributes(parser, ATTRS);
                preference.title = a.getString(0);
                preference.key = a.getString(1);
                a.recycle();
                // For example, a screen holding two Preference tags becomes a root with two
                // children. A document with no tags returns null.
                if (root == null) root = preference;
                else open.peek().children.add(preference);
                // Pushed after it is attached, so its own children go under it rather than its
                // parent.
                if (group) open.push((PreferenceGroup) preference);
            }
        } catch (Exception e) {
            // Parse and I/O errors come out unchecked, wrapped in RuntimeException.
            throw new RuntimeException(e);
        }
        return root;
    }
}

/*
 * Robolectric tests for several view helpers. They check how accessibility actions are sent to
 * tagged actions, a wrapped delegate and clickable spans; how a progress view leaves indeterminate
 * mode and restores its visibility; which window bar each BarStyle goes to; and how a tint follows
 * a view's drawable state.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import cynetro.attendanceapp.campus2brainpowerschool.R;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryViewsTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void actionTriesTaggedThenDelegateThenClickableSpan() {
        List<String> calls = new ArrayList<>();
        AccessibilityDelegateCompat compat = new AccessibilityDelegateCompat(new View.AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                calls.add("delegate " + action);
                // The wrapped delegate handles only action 2, so any other action it receives
                // returns false.
                return action == 2;
            }
        });
        TextView view = new TextView(context);
        view.setAccessibilityDelegate(compat.helper);
        // Action 1 has its own handler, so the delegate is never asked. Action 2 has a null
        // handler, so it falls through to the delegate, which handles it.
        view.setTag(R.id.tag_accessibility_actions, Arrays.asList(
                new AccessibilityActionEntry(1, Bundle.class, v -> calls.add("tagged 1")),
                new AccessibilityActionEntry(2, null, null)));
        assertTrue(view.performAccessibilityAction(1, null));
        assertTrue(view.performAccessibilityAction(2, null));

        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                calls.add("span");
            }

            // The node info carries stand-ins for the spans, with their ids.
            @Override
            public boolean equals(Object other) {
                return other instanceof ClickableSpan && ((ClickableSpan) other).getId() == getId();
            }
        };
        SpannableString text = new SpannableString("link");
        text.setSpan(span, 0, 4, 0);
        view.setText(text);
        SparseArray<WeakReference<ClickableSpan>> spans = new SparseArray<>();
        spans.put(7, new WeakReference<>(span));
        // The tag maps span ID 7 to the span. For the clickable-span action the delegate is tried
        // first, refuses, and then the span with the matching ID is clicked. ID 8 has no entry, so
        // the action returns false after the delegate refuses.
        view.setTag(R.id.tag_accessibility_clickable_spans, spans);
        Bundle args = new Bundle();
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", 7);
        int clickSpan = R.id.accessibility_action_clickable_span;
        assertTrue(view.performAccessibilityAction(clickSpan, args));
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", 8);
        assertFalse(view.performAccessibilityAction(clickSpan, args));
        assertEquals(Arrays.asList("tagged 1", "delegate 2", "delegate " + clickSpan, "span", "delegate " + clickSpan), calls);
    }

    @Test
    public void progressLeavesIndeterminateModeAndRestoresVisibility() {
        ProgressView progress = new ProgressView(context);
        progress.setIndeterminate(true);
        // Progress applied while indeterminate is kept, and the kind-0 helper call then leaves
        // indeterminate mode with 40 still set.
        progress.applyProgress(40);
        new ViewTintHelper(progress, 0).onDrawableChanged(null);
        assertFalse(progress.isIndeterminate());
        assertEquals(40, progress.getProgress());

        progress.visibilityAfterHide = View.GONE;
        // With holdVisibility set, the kind-1 call keeps the view visible. Once it is cleared, the
        // same call applies visibilityAfterHide.
        progress.holdVisibility = true;
        new ViewTintHelper(progress, 1).onDrawableChanged(null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        progress.holdVisibility = false;
        new ViewTintHelper(progress, 1).onDrawableChanged(null);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void eachSystemBarTakesItsOwnStyle() {
        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
        // The first style's RED ends up on the navigation bar and the second style's BLUE on the
        // status bar.
        new EdgeToEdge().applyBarStyles(new BarStyle(Color.RED, Color.BLACK), new BarStyle(Color.BLUE, Color.BLACK), window, null, false, false);
        assertEquals(Color.BLUE, window.getStatusBarColor());
        assertEquals(Color.RED, window.getNavigationBarColor());
    }

    @Test
    public void tintFollowsTheViewsDrawableState() {
        TintableView view = new TintableView(context);
        // The selected state maps to RED. The empty state set matches any state, so an unselected
        // view gets BLUE.
        view.tintList = new ColorStateList(new int[][] {{android.R.attr.state_selected}, {}}, new int[] {Color.RED, Color.BLUE});
        int[] tint = new int[1];
        ColorDrawable drawable = new ColorDrawable() {
            @Override
            public void setTint(int color) {
                tint[0] = color;
            }
        };
        view.setSelected(true);
        // The kind-2 helper picks the tint from the view's current drawable state each time, so
        // after the selection changes the same drawable is tinted differently.
        new ViewTintHelper(view, 2).applyTintOnBind(drawable);
        assertEquals(Color.RED, tint[0]);
        view.setSelected(false);
        new ViewTintHelper(view, 2).applyTintOnBind(drawable);
        assertEquals(Color.BLUE, tint[0]);
    }
}

package unnamed;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeProvider;

import cynetro.attendanceapp.campus2brainpowerschool.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

/**
 * Helper for accessing {@link View.AccessibilityDelegate}.
 */
public class AccessibilityDelegateCompat {

    /**
     * Shared delegate used by the no-argument constructor.
     */
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE =
            new View.AccessibilityDelegate();

    public final View.AccessibilityDelegate delegate;
    public final DelegateAdapter helper;

    /**
     * Wraps the given delegate.
     *
     * @param delegate The delegate instance.
     */
    public AccessibilityDelegateCompat(View.AccessibilityDelegate delegate) {
        this.delegate = delegate;
        this.helper = new DelegateAdapter(this);
    }

    /**
     * Sends an accessibility event of the given type through the delegate.
     *
     * @see AccessibilityEvent
     * @param host The View hosting the delegate.
     * @param eventType The type of the event to send.
     *
     * @see View#sendAccessibilityEvent(int)
     */
    public void sendAccessibilityEvent(View host, int eventType) {
        delegate.sendAccessibilityEvent(host, eventType);
    }

    /**
     * Performs the specified accessibility action on the View. Actions stored in the
     * view's tag are tried first, then the delegate, then clickable spans.
     *
     * @param host The View hosting the delegate.
     * @param action The accessibility action to perform.
     * @param args Optional action arguments.
     * @return Whether the action was performed.
     *
     * @see View#performAccessibilityAction(int, Bundle)
     *      View#performAccessibilityAction(int, Bundle)
     */
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // Extra actions come from a view tag. A missing tag counts as no actions.
        List<AccessibilityActionEntry> actionList =
                (List<AccessibilityActionEntry>) host.getTag(R.id.tag_accessibility_actions);
        if (actionList == null) {
            actionList = Collections.emptyList();
        }
        boolean handled = false;
        for (int i = 0; i < actionList.size(); i++) {
            final AccessibilityActionEntry command = actionList.get(i);
            // Only the first entry with a matching id is considered, even when it has no command.
            if (command.getId() == action) {
                // Optional argument class of the command.
                final Class commandClass = command.argumentClass;
                // An entry without a command leaves handled false, so the delegate still gets the
                // action.
                if (command.command != null) {
                    // Whatever the argument class, this block ends in the catch and only logs. The
                    // command below runs either way.
                    if (commandClass != null) {
                        try {
                            Object argument = commandClass.getDeclaredConstructor()
                                    .newInstance();
                            if (argument == null) {
                                throw null;
                            }
                            // No argument type can accept the instance.
                            throw new ClassCastException();
                        } catch (Exception e) {
                            final String viewName = commandClass == null
                                    ? "null" : commandClass.getName();
                            Log.e("A11yActionCompat", "Failed to execute command"
                                    + " with argument class ViewCommandArgument: " + viewName, e);
                        }
                    }
                    handled = command.command.perform(host);
                }
                break;
            }
        }
        // Order of handling: tagged actions first, then the delegate, then a clickable span.
        if (!handled) {
            handled = delegate.performAccessibilityAction(host, action, args);
        }
        if (!handled && action == R.id.accessibility_action_clickable_span && args != null) {
            // When the id is missing it defaults to -1, which matches a span only if one was
            // stored under -1.
            final int id = args.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
            final SparseArray<WeakReference<ClickableSpan>> clickableSpans =
                    (SparseArray<WeakReference<ClickableSpan>>) host.getTag(
                            R.id.tag_accessibility_clickable_spans);
            if (clickableSpans != null) {
                // Spans are held weakly. A span that has been collected is not clicked and the
                // action stays unhandled.
                final WeakReference<ClickableSpan> span = clickableSpans.get(id);
                if (span != null) {
                    final ClickableSpan clickableSpan = span.get();
                    if (clickableSpan != null) {
                        ClickableSpan[] spans = null;
                        // Only Spanned text can carry the clickable spans.
                        final CharSequence text = host.createAccessibilityNodeInfo().getText();
                        if (text instanceof Spanned) {
                            spans = ((Spanned) text).getSpans(0, text.length(),
                                    ClickableSpan.class);
                        }

                        for (int i = 0; spans != null && i < spans.length; i++) {
                            if (clickableSpan.equals(spans[i])) {
                                clickableSpan.onClick(host);
                                handled = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return handled;
    }

    /**
     * Forwards to the delegate's
     * {@link View.AccessibilityDelegate#onInitializeAccessibilityEvent(View, AccessibilityEvent)}.
     *
     * @param host The View hosting the delegate.
     * @param event The AccessibilityEvent to be populated.
     */
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        delegate.onInitializeAccessibilityEvent(host, event);
    }

    /**
     * Forwards the wrapped node info to the delegate's
     * onInitializeAccessibilityNodeInfo.
     *
     * @param host The View hosting the delegate.
     * @param info The instance to initialize.
     */
    public void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        delegate.onInitializeAccessibilityNodeInfo(host, info.info);
    }

    /**
     * Gets the delegate's provider for managing a virtual view hierarchy rooted at this View.
     *
     * @param host The View hosting the delegate.
     * @return The compat provider if such is available, null otherwise.
     */
    public TaggedWrapper getAccessibilityNodeProvider(View host) {
            AccessibilityNodeProvider provider = delegate.getAccessibilityNodeProvider(host);
            if (provider != null) {
                return new TaggedWrapper(1, provider);
            }
            return null;
    }

    /**
     * Sends the given event through the delegate without checks.
     *
     * @param host The View hosting the delegate.
     * @param event The event to send.
     * @see View#sendAccessibilityEventUnchecked(AccessibilityEvent)
     */
    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        delegate.sendAccessibilityEventUnchecked(host, event);
    }

    /**
     * Forwards to the delegate's
     * {@link View.AccessibilityDelegate#dispatchPopulateAccessibilityEvent(View, AccessibilityEvent)}.
     *
     * @param host The View hosting the delegate.
     * @param event The event.
     * @return True if the event population was completed.
     *
     * @see View#dispatchPopulateAccessibilityEvent(AccessibilityEvent)
     *      View#dispatchPopulateAccessibilityEvent(AccessibilityEvent)
     */
    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return delegate.dispatchPopulateAccessibilityEvent(host, event);
    }

    /**
     * Forwards to the delegate's
     * {@link View.AccessibilityDelegate#onPopulateAccessibilityEvent(View, AccessibilityEvent)}.
     *
     * @param host The View hosting the delegate.
     * @param event The accessibility event which to populate.
     *
     * @see View#onPopulateAccessibilityEvent(AccessibilityEvent)
     *      View#onPopulateAccessibilityEvent(AccessibilityEvent)
     */
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        delegate.onPopulateAccessibilityEvent(host, event);
    }

    /**
     * Called when a child of the host View has requested sending an
     * {@link AccessibilityEvent}; forwards to the delegate.
     *
     * @param host The View hosting the delegate.
     * @param child The child which requests sending the event.
     * @param event The event to be sent.
     * @return True if the event should be sent
     *
     * @see ViewGroup#onRequestSendAccessibilityEvent(View, AccessibilityEvent)
     *      ViewGroup#onRequestSendAccessibilityEvent(View, AccessibilityEvent)
     */
    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child,
            AccessibilityEvent event) {
        return delegate.onRequestSendAccessibilityEvent(host, child, event);
    }

    /**
     * Uses the shared DEFAULT_DELEGATE.
     */
    public AccessibilityDelegateCompat() {
        this(DEFAULT_DELEGATE);
    }
}

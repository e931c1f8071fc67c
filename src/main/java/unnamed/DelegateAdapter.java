/*
 * Bridges the platform View.AccessibilityDelegate to an AccessibilityDelegateCompat, forwarding
 * every platform callback unchanged and passing return values back. Node info is wrapped in a
 * NodeInfoWrapper before forwarding. A node provider from the compat side is unwrapped from its
 * TaggedWrapper target. As a result the compat delegate sees only wrapped types, while the view
 * sees platform types.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

/** The platform delegate set on a view; hands each call on to its AccessibilityDelegateCompat. */
public final class DelegateAdapter extends View.AccessibilityDelegate {
    public final AccessibilityDelegateCompat compat;

    public DelegateAdapter(AccessibilityDelegateCompat compat) {
        this.compat = compat;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return compat.dispatchPopulateAccessibilityEvent(host, event);
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        compat.onInitializeAccessibilityEvent(host, event);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        compat.onInitializeAccessibilityNodeInfo(host, new NodeInfoWrapper(info));
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        compat.onPopulateAccessibilityEvent(host, event);
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return compat.onRequestSendAccessibilityEvent(host, child, event);
    }

    @Override
    public void sendAccessibilityEvent(View host, int eventType) {
        compat.sendAccessibilityEvent(host, eventType);
    }

    @Override
    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        compat.sendAccessibilityEventUnchecked(host, event);
    }

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View host) {
        TaggedWrapper provider = compat.getAccessibilityNodeProvider(host);
        // Returning null when compat has no provider leaves the platform to build the view's node
        // info itself.
        return provider == null ? null : (AccessibilityNodeProvider) provider.target;
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // The compat delegate's result tells the platform whether the action was performed.
        return compat.performAccessibilityAction(host, action, args);
    }
}

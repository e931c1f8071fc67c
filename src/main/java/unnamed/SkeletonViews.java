/*
 * Holds the two shimmer layouts of the loading skeleton.
 */
package unnamed;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

/** The shimmer skeleton shown while the teacher data loads. */
public final class SkeletonViews {
    public final ShimmerFrameLayout rootView;
    public final ShimmerFrameLayout skeletonLayout;

    /**
     * Only the shimmer layouts are kept; the bottom nav view and teacher image view are accepted
     * and discarded.
     */
    public SkeletonViews(ShimmerFrameLayout rootView, ShimmerFrameLayout skeletonLayout, View skeletonBottomNav, View skeletonTeacherImageView) {
        this.rootView = rootView;
        this.skeletonLayout = skeletonLayout;
    }
}

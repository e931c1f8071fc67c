/*
 * Subclasses supply onTap, and the two public fields carry the tap state from one call to the
 * next.
 */
package unnamed;

/** What VoiceRecordTouchListener's mode 0 taps: the time of the last tap and whether the next is a double tap. */
public abstract class DoubleTapTarget {
    public long lastTapTime;
    public boolean isDoubleTap;

    public abstract void onTap();
}

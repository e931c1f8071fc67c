/*
 * Input buffers are dequeued, filled and queued back, and decoded output is dequeued separately.
 */
package unnamed;

/** A decoder fed input buffers by its caller, handing back output buffers. */
public interface Decoder {
    Object dequeueInputBuffer();

    void queueInputBuffer(DecoderBuffer buffer);

    Object dequeueOutputBuffer();

    void flush();

    void setOutputStartTimeUs(long timeUs);

    void release();
}

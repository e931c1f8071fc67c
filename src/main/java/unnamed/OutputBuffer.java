/*
 * A decoder output buffer that can be returned to the decoder that owns it.
 */
package unnamed;

public class OutputBuffer extends DecoderBuffer {
    public final SimpleDecoder owner;
    public long timeUs;
    public boolean shouldBeSkipped;

    public OutputBuffer(SimpleDecoder owner) {
        this.owner = owner;
    }

    /**
     * Resetting the skip flag stops a reused buffer from carrying over the previous frame's flag.
     */
    @Override
    public void clear() {
        super.clear();
        shouldBeSkipped = false;
    }

    /** Hands the buffer back to its decoder's pool. */
    public void release() {
        owner.releaseOutputBuffer(this);
    }
}

/*
 * Runs the decoder's loop on its own named thread until decodeLoop returns false.
 */
package unnamed;

public final class DecodeThread extends Thread {
    public final SimpleDecoder decoder;

    public DecodeThread(SimpleDecoder decoder) {
        super("SimpleDecoder:Decoder");
        this.decoder = decoder;
    }

    @Override
    public void run() {
        try {
            while (decoder.decodeLoop()) {
            }
        } catch (InterruptedException | RuntimeException e) {
            // Stored like a decode error, so the caller's next dequeue or queue rethrows it.
            synchronized (decoder.lock) {
                // Written under the decoder's lock because the caller's thread reads this field.
                decoder.exception = decoder.createUnexpectedDecodeException(e);
            }
        }
    }
}

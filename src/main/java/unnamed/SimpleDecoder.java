/*
 * Runs a decoder on a dedicated thread that trades fixed pools of input and output buffers with
 * the caller. The caller takes an input buffer, fills it and queues it. Each decodeLoop call waits
 * on the shared lock until an input is queued and an output buffer is free, runs the subclass's
 * decode, then queues the output for dequeueOutputBuffer. All pools, queues, counters and flags
 * are guarded by lock, and a stored decode failure is rethrown on the caller's next dequeue or
 * queue call.
 */
package unnamed;

import java.util.ArrayDeque;

public abstract class SimpleDecoder implements Decoder {
    public final ArrayDeque queuedInputBuffers;
    public final ArrayDeque queuedOutputBuffers;
    /**
     * Both arrays work as stacks: the first available...Count slots hold free buffers, which are
     * taken from the top and pushed back onto it.
     */
    public final InputBuffer[] availableInputBuffers;
    public final OutputBuffer[] availableOutputBuffers;
    public final Object lock;
    public long outputStartTimeUs;
    public DecoderException exception;
    /**
     * This is the single input buffer currently lent to the caller. Only one may be out at a time,
     * and enqueueInputBuffer accepts only this exact buffer.
     */
    public InputBuffer dequeuedInputBuffer;
    public int availableInputBufferCount;
    public int availableOutputBufferCount;
    /**
     * flush sets flushed, and the next decodeLoop consumes it both as decode's reset argument and
     * to discard output that was finished after a flush.
     */
    public boolean flushed;
    public boolean released;

    /**
     * The passed arrays are filled in place, so their lengths set the pool sizes. The create
     * methods run before any subclass constructor body, so they must not rely on subclass fields.
     */
    public SimpleDecoder(InputBuffer[] availableInputBuffers, OutputBuffer[] availableOutputBuffers) {
        this.lock = new Object();
        // Marks an unset output start time.
        this.outputStartTimeUs = -9223372036854775807L;
        this.queuedInputBuffers = new ArrayDeque();
        this.queuedOutputBuffers = new ArrayDeque();
        this.availableInputBuffers = availableInputBuffers;
        this.availableInputBufferCount = availableInputBuffers.length;
        for (int i = 0; i < this.availableInputBufferCount; i++) {
            this.availableInputBuffers[i] = createInputBuffer();
        }
        this.availableOutputBuffers = availableOutputBuffers;
        this.availableOutputBufferCount = availableOutputBuffers.length;
        for (int i2 = 0; i2 < this.availableOutputBufferCount; i2++) {
            this.availableOutputBuffers[i2] = createOutputBuffer();
        }
        // The thread is started last, after both pools are fully built.
        this.decodeThread = new DecodeThread(this);
        this.decodeThread.start();
    }

    public final DecodeThread decodeThread;

    @Override
    public final void release() {
        // Setting released under the lock and notifying wakes a decodeLoop blocked in wait, which
        // then returns false. join waits for the decode thread to end.
        synchronized (this.lock) {
            this.released = true;
            this.lock.notify();
        }
        try {
            this.decodeThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public final void queueInputBuffer(DecoderBuffer buffer) {
        enqueueInputBuffer((InputBuffer) buffer);
    }

    @Override
    public final void setOutputStartTimeUs(long outputStartTimeUs) {
        synchronized (this.lock) {
            // The start time may change only when every input buffer is back in the pool, or right
            // after a flush, so it never shifts under queued input.
            Checks.checkState(this.availableInputBufferCount == this.availableInputBuffers.length || this.flushed);
            this.outputStartTimeUs = outputStartTimeUs;
        }
    }

    @Override
    public final Object dequeueInputBuffer() {
        InputBuffer inputBuffer;
        synchronized (this.lock) {
            if (exception != null) {
                throw sneakyThrow(exception);
            }
            Checks.checkState(this.dequeuedInputBuffer == null);
            inputBuffer = null;
            // An empty pool returns null and leaves dequeuedInputBuffer null, so the caller can
            // simply ask again later.
            if (this.availableInputBufferCount != 0) {
                inputBuffer = this.availableInputBuffers[--this.availableInputBufferCount];
            }
            this.dequeuedInputBuffer = inputBuffer;
        }
        return inputBuffer;
    }

    @Override
    public final void flush() {
        synchronized (this.lock) {
            this.flushed = true;
            // Returns the lent buffer and every queued input to the pool and releases queued
            // outputs. A buffer currently being decoded is handled by decodeLoop when it sees
            // flushed.
            InputBuffer inputBuffer = this.dequeuedInputBuffer;
            if (inputBuffer != null) {
                inputBuffer.clear();
                this.availableInputBuffers[this.availableInputBufferCount++] = inputBuffer;
                this.dequeuedInputBuffer = null;
            }
            while (!this.queuedInputBuffers.isEmpty()) {
                InputBuffer queuedBuffer = (InputBuffer) this.queuedInputBuffers.removeFirst();
                queuedBuffer.clear();
                this.availableInputBuffers[this.availableInputBufferCount++] = queuedBuffer;
            }
            while (!this.queuedOutputBuffers.isEmpty()) {
                ((OutputBuffer) this.queuedOutputBuffers.removeFirst()).release();
            }
        }
    }

    public final boolean decodeLoop() throws InterruptedException {
        InputBuffer inputBuffer;
        OutputBuffer outputBuffer;
        boolean wasFlushed;
        DecoderException decodeException;
        synchronized (this.lock) {
            // Sleeps until release is called, or until there is both a queued input and a free
            // output buffer. release takes priority even when work is pending.
            while (!this.released && !(!this.queuedInputBuffers.isEmpty() && this.availableOutputBufferCount > 0)) {
                this.lock.wait();
            }
            if (this.released) {
                return false;
            }
            inputBuffer = (InputBuffer) this.queuedInputBuffers.removeFirst();
            outputBuffer = this.availableOutputBuffers[--this.availableOutputBufferCount];
            // Reading and clearing flushed together means only the first buffer decoded after a
            // flush gets reset set to true.
            wasFlushed = this.flushed;
            this.flushed = false;
        }
        // An input with flag 4 is not decoded; the flag is only copied onto the output.
        if (inputBuffer.hasFlag(4)) {
            outputBuffer.addFlag(4);
        } else {
            outputBuffer.timeUs = inputBuffer.timeUs;
            // Flag 134217728 passes through to the output unchanged.
            if (inputBuffer.hasFlag(134217728)) {
                outputBuffer.addFlag(134217728);
            }
            boolean isAtOrAfterStart;
            synchronized (this.lock) {
                // With a start time of 1000, an input at 900 is still decoded but marked to be
                // skipped, then released instead of queued; an input at 1000 or later is kept. An
                // unset start time keeps every buffer.
                isAtOrAfterStart = this.outputStartTimeUs == -9223372036854775807L || inputBuffer.timeUs >= this.outputStartTimeUs;
            }
            if (!isAtOrAfterStart) {
                outputBuffer.shouldBeSkipped = true;
            }
            // Runtime errors and out-of-memory errors become a DecoderException, so they reach the
            // caller the same way as a reported decode failure.
            try {
                decodeException = decode(inputBuffer, outputBuffer, wasFlushed);
            } catch (RuntimeException e) {
                decodeException = createUnexpectedDecodeException(e);
            } catch (OutOfMemoryError e2) {
                decodeException = createUnexpectedDecodeException(e2);
            }
            // Once an exception is stored, this loop returns false and later caller calls throw
            // it.
            if (decodeException != null) {
                synchronized (this.lock) {
                    this.exception = decodeException;
                }
                return false;
            }
        }
        synchronized (this.lock) {
            // If flush ran while decode was working outside the lock, this output belongs to
            // discarded input and is released rather than queued.
            if (this.flushed) {
                outputBuffer.release();
            } else if (outputBuffer.shouldBeSkipped) {
                outputBuffer.release();
            } else {
                this.queuedOutputBuffers.addLast(outputBuffer);
            }
            // The input buffer goes back to the pool after every successful decode and after every
            // end-of-stream pass-through.
            inputBuffer.clear();
            this.availableInputBuffers[this.availableInputBufferCount++] = inputBuffer;
        }
        return true;
    }

    @Override
    public final OutputBuffer dequeueOutputBuffer() {
        synchronized (this.lock) {
            if (exception != null) {
                throw sneakyThrow(exception);
            }
            // Returns null when no decoded output is ready, so callers poll.
            if (this.queuedOutputBuffers.isEmpty()) {
                return null;
            }
            return (OutputBuffer) this.queuedOutputBuffers.removeFirst();
        }
    }

    public final void enqueueInputBuffer(InputBuffer inputBuffer) {
        synchronized (this.lock) {
            if (exception != null) {
                throw sneakyThrow(exception);
            }
            // Only the buffer obtained from dequeueInputBuffer may be queued; queueInputBuffer
            // reaches this method through a cast.
            Checks.checkArgument(inputBuffer == this.dequeuedInputBuffer);
            this.queuedInputBuffers.addLast(inputBuffer);
            // The decode thread is woken only when it can make progress, meaning an output buffer
            // is also free.
            if (!this.queuedInputBuffers.isEmpty() && this.availableOutputBufferCount > 0) {
                this.lock.notify();
            }
            this.dequeuedInputBuffer = null;
        }
    }

    public final void releaseOutputBuffer(OutputBuffer outputBuffer) {
        synchronized (this.lock) {
            // Returned output buffers are cleared first. Freeing one can wake a decode that was
            // waiting only for output space.
            outputBuffer.clear();
            this.availableOutputBuffers[this.availableOutputBufferCount++] = outputBuffer;
            if (!this.queuedInputBuffers.isEmpty() && this.availableOutputBufferCount > 0) {
                this.lock.notify();
            }
        }
    }

    public abstract InputBuffer createInputBuffer();

    public abstract OutputBuffer createOutputBuffer();

    public abstract DecoderException createUnexpectedDecodeException(Throwable th);

    /**
     * Returns null on success or the exception to store. reset is true for the first buffer after
     * a flush.
     */
    public abstract DecoderException decode(InputBuffer inputBuffer, OutputBuffer outputBuffer, boolean reset);

    // Rethrows a stored decoder exception from methods that declare no checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Plain JUnit tests, with no Robolectric runner, of the helper classes in this package: a
 * SimpleDecoder subclass run on its own decode thread, a key set backed by a map, an executor
 * whose close waits, a bounded object pool, release tasks, ordered task running, and a socket
 * closer with a timeout. await polls the test thread's condition without a looper.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.IOException;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;
import org.junit.Test;

public class LibraryTest {
    /**
     * The subclass has two input and two output buffers. entered counts calls into decode, and
     * permits, which starts at 2, lets only the first two decodes finish until the test releases
     * more.
     */
    static final class TestDecoder extends SimpleDecoder {
        final Semaphore entered = new Semaphore(0), permits = new Semaphore(2);
        /**
         * volatile because it is written on the decode thread and read by the test thread.
         */
        volatile boolean lastReset;

        TestDecoder() {
            super(new InputBuffer[2], new OutputBuffer[2]);
        }

        public InputBuffer createInputBuffer() { return new InputBuffer(); }

        public OutputBuffer createOutputBuffer() { return new OutputBuffer(this); }

        public DecoderException createUnexpectedDecodeException(Throwable t) { return new DecoderException("unexpected", t); }

        public DecoderException decode(InputBuffer in, OutputBuffer out, boolean reset) {
            entered.release();
            permits.acquireUninterruptibly();
            lastReset = reset;
            // A negative timestamp makes decode throw, so the test can reach the error path.
            if (in.timeUs < 0) throw new IllegalStateException("bad input");
            return null;
        }

        void queue(long timeUs) {
            InputBuffer buffer = (InputBuffer) dequeueInputBuffer();
            buffer.timeUs = timeUs;
            queueInputBuffer(buffer);
        }
    }

    /**
     * 400 polls 10 ms apart give up after about four seconds.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    @Test
    public void decoderDropsEarlyAndFlushedOutputAndRethrowsDecodeErrors() throws Exception {
        TestDecoder d = new TestDecoder();
        // With an output start time of 1000, the buffer at 999 is decoded but dropped and the one
        // at 1000 is delivered. These two decodes use up both starting permits.
        d.setOutputStartTimeUs(1000);
        d.queue(999);
        d.queue(1000);
        OutputBuffer[] out = new OutputBuffer[1];
        await(() -> (out[0] = d.dequeueOutputBuffer()) != null);
        assertEquals(1000, out[0].timeUs);
        assertNull(d.dequeueOutputBuffer());
        out[0].release();

        // Flushed while decoding: the output is dropped and the next decode is told to reset.
        d.queue(2000);
        // The 2000 buffer is the third call into decode, so three entries must be seen. With no
        // permits left, the decode thread is now blocked inside decode.
        assertTrue(d.entered.tryAcquire(3, 3, TimeUnit.SECONDS));
        d.flush();
        d.permits.release(5);
        // The count is read under d.lock until both pools are full again. This shows the flushed
        // buffer went back to the pool instead of being queued as output.
        await(() -> { synchronized (d.lock) { return d.availableInputBufferCount == 2 && d.availableOutputBufferCount == 2; } });
        assertNull(d.dequeueOutputBuffer());

        d.queue(-1);
        d.decodeThread.join(3000);
        // The first decode after the flush was given reset=true. join lets the thrown error finish
        // before it is checked.
        assertTrue(d.lastReset);
        DecoderException e = assertThrows(DecoderException.class, d::dequeueInputBuffer);
        // The decode thread's error comes back to the caller on the next dequeue, wrapped in a
        // DecoderException.
        assertTrue(e.getCause() instanceof IllegalStateException);
        d.release();
    }

    @Test
    public void navigableMapSetRemovesFromTheMap() {
        TreeMap<Integer, String> map = new TreeMap<>();
        for (int i = 1; i <= 5; i++) map.put(i, "v" + i);
        // Removals through the set change the map. pollFirst takes 1, the descending view's
        // pollFirst takes 5, pollLast takes 4, and clearing headSet(3) removes 2, leaving only 3.
        NavigableMapSet keys = new NavigableMapSet(null, map);
        assertEquals(1, keys.pollFirst());
        assertEquals(5, keys.descendingSet().pollFirst());
        assertEquals(4, keys.pollLast());
        keys.headSet(3).clear();
        assertEquals(Collections.singleton(3), map.keySet());
        assertEquals(3, keys.first());
        assertNull(new NavigableMapSet(null, new TreeMap()).pollFirst());
    }

    @Test
    public void closeWaitsForTheRunningTask() throws Exception {
        ManagedExecutorService executor = new ManagedExecutorService(
                new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>()));
        CountDownLatch started = new CountDownLatch(1);
        boolean[] done = new boolean[1];
        executor.execute(() -> {
            // started makes sure the task is running before close() is called. If close
            // interrupted the task, it would return without setting done and the test would fail.
            started.countDown();
            try { Thread.sleep(200); } catch (InterruptedException e) { return; }
            done[0] = true;
        });
        started.await();
        executor.close();
        assertTrue(done[0] && executor.isTerminated());
    }

    @Test
    public void poolIsBoundedAndRefusesDoubleRelease() {
        // Capacity 2: the pool starts empty, refuses a third object, throws when an object already
        // held is released again, and hands objects back last in first out.
        SynchronizedObjectPool pool = new SynchronizedObjectPool(2);
        Object a = new Object(), b = new Object();
        assertNull(pool.acquire());
        assertTrue(pool.release(a) && pool.release(b));
        assertFalse(pool.release(new Object()));
        assertThrows(IllegalStateException.class, () -> pool.release(a));
        assertSame(b, pool.acquire());
        assertSame(a, pool.acquire());
        assertNull(pool.acquire());
    }

    @Test
    public void releaseTaskTypes() {
        List<Object> released = new ArrayList<>();
        ReleasableOwner owner = new ReleasableOwner() {
            public void release(Object argument) { released.add(argument); }
        };
        // Starting from pendingCount 1, task a with 0 is not released, while b and c are, and the
        // count ends at zero.
        owner.pendingCount = 1;
        new ReleaseTask(owner, "a", 0).run();
        new ReleaseTask(owner, "b", 1).run();
        new ReleaseTask(owner, "c", 0).run();
        assertEquals(Arrays.asList("b", "c"), released);
        assertEquals(0, owner.pendingCount);
    }

    @Test
    public void taskQueueRunsInOrderThroughHandlerExecutor() throws Exception {
        List<Integer> ran = Collections.synchronizedList(new ArrayList<>());
        ExecutorService pool = Executors.newFixedThreadPool(4);
        // Fifty tasks sent to a four-thread pool through TaskQueue must still run in the order
        // they were sent.
        HandlerExecutor executor = new HandlerExecutor(2, new TaskQueue(pool));
        List<Integer> expected = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            int n = i;
            expected.add(n);
            executor.execute(() -> ran.add(n));
        }
        await(() -> ran.size() == 50);
        assertEquals(expected, ran);
        pool.shutdown();
    }

    @Test
    public void timedOutSocketIsClosed() throws Exception {
        // Port 0 gives a free port. The connection completes through the listen backlog without
        // accept, so the read blocks until the closer acts.
        try (ServerSocket server = new ServerSocket(0); Socket socket = new Socket("127.0.0.1", server.getLocalPort())) {
            TimeoutSocketCloser closer = new TimeoutSocketCloser(socket);
            // After 100 ms the closer closes the socket, which ends the blocked read with an
            // IOException, and exit() then reports true. With 5000 ms, an immediate exit() reports
            // false and leaves the socket alone.
            closer.enter(100);
            assertThrows(IOException.class, () -> socket.getInputStream().read());
            assertTrue(closer.exit() && socket.isClosed());
            closer.enter(5000);
            assertFalse(closer.exit());
            IOException cause = new IOException();
            IOException timeout = closer.wrapTimeout(cause);
            assertTrue(timeout instanceof SocketTimeoutException && timeout.getCause() == cause);
        }
    }
}

package org.selmevik;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The one-key SDK's worker pool, at the moment a worker has found nothing to run and goes to
 * wait: a stop that comes then still ends it (the app's terminate joins every worker), and a task
 * submitted then still runs; and the pool started again after a stop.
 */
public class WorkerGroupTest {

    private WorkerGroup group;

    @Test(timeout = 20_000)
    public void aStopAsTheWorkerGoesToWaitEndsIt() throws InterruptedException {
        Thread stop = new Thread(() -> group.stop());
        group = new WorkerGroup(new Source() {
            void found() throws InterruptedException {
                stop.start();
                while (group.isRunning()) {
                    Thread.sleep(1);
                }
                Thread.sleep(100); // its signal goes out
            }
        }, null, 1);
        group.start();
        stop.join();
    }

    @Test(timeout = 20_000)
    public void aTaskSubmittedAsTheWorkerGoesToWaitRuns() throws InterruptedException {
        CountDownLatch ran = new CountDownLatch(1);
        group = new WorkerGroup(new Source() {
            void found() {
                task = ran::countDown;
                group.signal();
            }
        }, null, 1);
        group.start();
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        group.stop();
    }

    /** The SDK's release stops the pool and a later init starts it again: its tasks run then. */
    @Test(timeout = 20_000)
    public void aTaskSubmittedAfterARestartRuns() throws InterruptedException {
        CountDownLatch ran = new CountDownLatch(1);
        Source source = new Source() {
            void found() {
            }
        };
        group = new WorkerGroup(source, null, 1);
        group.start();
        group.stop();
        group.start();
        synchronized (source) {
            source.task = ran::countDown;
        }
        group.signal();
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        group.stop();
    }

    /** Has nothing to run; found() runs as the worker first finds that, before it hears so. */
    private abstract static class Source implements TaskSource {
        Runnable task;
        private boolean first = true;

        abstract void found() throws InterruptedException;

        public synchronized boolean hasTask() {
            boolean has = task != null;
            if (!has && first) {
                first = false;
                try {
                    found();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return has;
        }

        public synchronized void runNext() {
            Runnable r = task;
            task = null;
            r.run();
        }
    }
}

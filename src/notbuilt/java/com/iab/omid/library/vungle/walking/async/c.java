package com.iab.omid.library.vungle.walking.async;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A queue running tasks one after another.
 */
public class c implements b_2.a_2 {
    // The list of tasks to perform.
    public final ArrayDeque<b_2> c = new ArrayDeque<>();
    // The currently executing task if any, else null.
    public b_2 d = null;
    // The work queue of the executor.
    public final BlockingQueue<Runnable> a = new LinkedBlockingQueue<Runnable>();
    // The executor, running one task at a time.
    public final ThreadPoolExecutor b = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, a);

    /**
     * Called on completion of a task.  Here the current job is null'd out
     * and the next job is initiated if there is one in the queue.
     *
     * @param job
     */
    @Override
    public void a(b_2 job) {
        d = null;
        b();
    }

    // Start the next job if there is one.
    public final void b() {
        // Polling an empty deque yields null, which marks the queue idle so the next c call starts
        // its job at once.
        d = c.poll();
        if (d != null) {
            d.c(b);
        }
    }

    /**
     * Provide the tasks in the order in which they should be run.  The job will either be
     * started immediately if no other job is running or placed in the queue.  Otherwise it is
     * started from {@link #a(b_2)} once the previous task is done.
     *
     * @param job
     */
    public void c(b_2 job) {
        // The listener is set before the job can start, so its completion always returns here to
        // start the next job.
        job.a(this);
        c.add(job);
        // Starting only when nothing runs keeps a single task in flight, while the rest wait in
        // the order they were added.
        if (d == null) {
            b();
        }
    }
}

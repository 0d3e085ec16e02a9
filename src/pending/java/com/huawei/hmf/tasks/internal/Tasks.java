/*
 * Submits a Callable to a thread pool and returns the task that CallableRunnable will settle;
 * LatchListener lets a caller block until that task reports any outcome.
 */
package com.huawei.hmf.tasks.internal;

import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

public final class Tasks {

    public static TaskImpl submit(ThreadPoolExecutor executor, Callable callable) {
        TaskCompletionSource source = new TaskCompletionSource();

        try {
            // If execute throws, for example a RejectedExecutionException from a shut-down pool,
            // the exception goes to source.a and the task is still returned.
            executor.execute(new CallableRunnable(source, callable));
        } catch (Exception exception) {
            source.a(exception);
        }

        return source.a;
    }

    /**
     * Counts the latch down on success, failure or cancellation, so a waiter wakes on the first outcome.
     */
    public static final class LatchListener<TResult> implements OnCanceledListener, OnFailureListener, OnSuccessListener<TResult> {

        public final CountDownLatch latch;

        public LatchListener() {
            // Count of one: the first callback releases waiters, and later calls find the count at
            // zero and have no further effect.
            this.latch = new CountDownLatch(1);
        }

        @Override
        public final void onCanceled() {
            this.latch.countDown();
        }

        @Override
        public final void onFailure(Exception exception) {
            this.latch.countDown();
        }

        @Override
        public final void onSuccess(TResult value) {
            this.latch.countDown();
        }
    }
}

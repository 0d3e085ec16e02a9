/*
 * Holds a failure listener and, when a task finishes without success, posts a FailureRunnable to
 * its executor. cancel clears the listener under the shared lock, so pending callbacks are
 * skipped.
 */
package com.huawei.hmf.tasks.internal;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnFailureListener;

import java.util.concurrent.Executor;

public final class FailureDispatcher<TResult> implements ExecuteResult<TResult> {

    public final Object lock = new Object();

    public final Executor executor;

    public OnFailureListener listener;

    public FailureDispatcher(Executor executor, OnFailureListener listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void a(TaskImpl task) {
        // Example: a completed task with a stored exception has f() false and is dispatched; a
        // canceled task is skipped even though f() is false too.
        if (!task.f() && !task.canceled) {
            FailureRunnable runnable = new FailureRunnable(this, task);
            ((CallbackExecutors.CallbackExecutor) this.executor).execute(runnable);
        }
    }

    @Override
    public final void cancel() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }
}

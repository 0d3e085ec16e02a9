/*
 * Holds a completion listener and hands each finished task to its executor inside a
 * CompleteRunnable, whatever the outcome. cancel clears the listener under the lock shared with
 * that runnable, so a callback that has not yet started is skipped.
 */
package com.huawei.hmf.tasks.internal;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnCompleteListener;

import java.util.concurrent.Executor;

public final class CompleteDispatcher<TResult> implements ExecuteResult<TResult> {

    public final Object lock = new Object();

    public final Executor executor;

    public OnCompleteListener listener;

    public CompleteDispatcher(Executor executor, OnCompleteListener listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void a(TaskImpl task) {
        // The cast throws ClassCastException unless the executor is a
        // CallbackExecutors.CallbackExecutor.
        CompleteRunnable runnable = new CompleteRunnable(this, task);
        ((CallbackExecutors.CallbackExecutor) this.executor).execute(runnable);
    }

    @Override
    public final void cancel() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }
}

/*
 * Holds a success listener and posts a SuccessRunnable to its executor only for a task that
 * completed without exception and was not canceled. cancel clears the listener under the shared
 * lock.
 */
package com.huawei.hmf.tasks.internal;

import com.huawei.hmf.tasks.ExecuteResult;
import com.huawei.hmf.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

public final class SuccessDispatcher<TResult> implements ExecuteResult<TResult> {

    public final Object lock = new Object();

    public final Executor executor;

    public OnSuccessListener listener;

    public SuccessDispatcher(Executor executor, OnSuccessListener listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void a(TaskImpl task) {
        // f() is false for an incomplete task, so a call made before completion dispatches
        // nothing, and this method does not retry it.
        if (task.f() && !task.canceled) {
            SuccessRunnable runnable = new SuccessRunnable(this, task);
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

/*
 * Runs a Callable and reports its outcome to a TaskCompletionSource, so the work can be queued on
 * any executor.
 */
package com.huawei.hmf.tasks.internal;

import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

final class CallableRunnable implements Runnable {

    public final TaskCompletionSource source;

    public final Callable callable;

    public CallableRunnable(TaskCompletionSource source, Callable callable) {
        this.source = source;
        this.callable = callable;
    }

    @Override
    public final void run() {
        TaskCompletionSource completionSource = this.source;

        try {
            // A returned value, null included, goes to source.b; any Exception, runtime or
            // checked, goes to source.a; an Error is not caught and escapes run.
            Object value = this.callable.call();
            ((TaskCompletionSource) completionSource).b(value);
        } catch (RuntimeException runtimeException) {
            ((TaskCompletionSource) completionSource).a(runtimeException);
        } catch (Exception exception) {
            ((TaskCompletionSource) completionSource).a(exception);
        }

    }
}

/*
 * Delivers the task's stored exception, read through c() under the task lock, to the failure
 * listener on the executor thread; a listener cleared by cancel is not called.
 */
package com.huawei.hmf.tasks.internal;

final class FailureRunnable implements Runnable {

    public final FailureDispatcher dispatcher;

    public final TaskImpl result;

    public FailureRunnable(FailureDispatcher dispatcher, TaskImpl result) {
        this.dispatcher = dispatcher;
        this.result = result;
    }

    @Override
    public final void run() {
        synchronized (this.dispatcher.lock) {
            if (this.dispatcher.listener != null) {
                this.dispatcher.listener.onFailure(this.result.c());
            }
        }
    }
}

/*
 * Delivers the task's result, read through d(), to the success listener on the executor thread.
 * d() throws a RuntimeException wrapping any stored exception, and that would escape run.
 */
package com.huawei.hmf.tasks.internal;

final class SuccessRunnable implements Runnable {

    public final SuccessDispatcher dispatcher;

    public final TaskImpl result;

    public SuccessRunnable(SuccessDispatcher dispatcher, TaskImpl result) {
        this.dispatcher = dispatcher;
        this.result = result;
    }

    @Override
    public final void run() {
        synchronized (this.dispatcher.lock) {
            if (this.dispatcher.listener != null) {
                this.dispatcher.listener.onSuccess(this.result.d());
            }
        }
    }
}

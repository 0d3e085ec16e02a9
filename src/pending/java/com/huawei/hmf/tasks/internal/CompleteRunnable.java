/*
 * Runs the completion callback on the executor thread. The listener is read and called under the
 * dispatcher's lock, so cancel waits until a running callback returns, after which this becomes a
 * no-op.
 */
package com.huawei.hmf.tasks.internal;

final class CompleteRunnable implements Runnable {

    public final CompleteDispatcher dispatcher;

    public final TaskImpl result;

    public CompleteRunnable(CompleteDispatcher dispatcher, TaskImpl result) {
        this.dispatcher = dispatcher;
        this.result = result;
    }

    @Override
    public final void run() {
        synchronized (this.dispatcher.lock) {
            if (this.dispatcher.listener != null) {
                this.dispatcher.listener.onComplete(this.result);
            }
        }
    }
}

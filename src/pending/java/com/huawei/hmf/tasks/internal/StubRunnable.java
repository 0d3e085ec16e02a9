/*
 * A Runnable whose run always throws a NullPointerException.
 */
package com.huawei.hmf.tasks.internal;

final class StubRunnable implements Runnable {

    @Override
    public final void run() {
        throw null;
    }
}

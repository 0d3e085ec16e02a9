/*
 * An ExecuteResult whose a() throws a NullPointerException for a canceled task and otherwise
 * returns; cancel always throws.
 */
package com.huawei.hmf.tasks.internal;

import com.huawei.hmf.tasks.ExecuteResult;

public final class ExecuteResultStub<TResult> implements ExecuteResult<TResult> {

    @Override
    public final void a(TaskImpl task) {
        if (task.canceled) {
            throw null;
        }
    }

    @Override
    public final void cancel() {
        throw null;
    }
}

/*
 * A completion listener that queries the task's f() and then throws a NullPointerException.
 */
package com.huawei.hmf.tasks.internal;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

final class NestedChainCallback implements OnCompleteListener<Object> {

    @Override
    public final void onComplete(Task task) {
        task.f();
        throw null;
    }
}

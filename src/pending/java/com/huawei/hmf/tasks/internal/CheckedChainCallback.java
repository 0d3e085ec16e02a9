/*
 * A completion listener that casts the task to TaskImpl, then throws a NullPointerException
 * whether or not that task is canceled.
 */
package com.huawei.hmf.tasks.internal;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

final class CheckedChainCallback implements OnCompleteListener<Object> {

    @Override
    public final void onComplete(Task task) {
        if (((TaskImpl) task).canceled) {
            throw null;
        }
        try {
            throw null;
        } catch (Exception exception) {
            throw null;
        }
    }
}

/*
 * A completion listener whose onComplete ends by throwing a NullPointerException, from the try
 * block and again from the catch.
 */
package com.huawei.hmf.tasks.internal;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

final class ChainCompleteCallback implements OnCompleteListener<Object> {
    @Override
    public final void onComplete(Task task) {
        try {
            throw null;
        } catch (Exception exception) {
            throw null;
        }
    }
}

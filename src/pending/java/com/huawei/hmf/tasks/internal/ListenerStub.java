/*
 * Implements the cancel, failure and success listener interfaces in one class, generic over the
 * task result type, so one object can serve all three task outcomes.
 */
package com.huawei.hmf.tasks.internal;

import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;

/**
 * onCanceled, onFailure and onSuccess all always throw NullPointerException.
 */
final class ListenerStub<TResult> implements OnCanceledListener, OnFailureListener, OnSuccessListener<TResult> {

    @Override
    public final void onCanceled() {
        // Throwing a null reference makes Java raise NullPointerException in its place.
        throw null;
    }

    @Override
    public final void onFailure(Exception e) {
        throw null;
    }

    @Override
    public final void onSuccess(TResult tResult) {
        throw null;
    }
}

package com.huawei.hmf.tasks.internal;

import com.huawei.hmf.tasks.OnCanceledListener;

/**
 * A cancel listener whose callback does nothing.
 */
final class NoOpCanceledListener implements OnCanceledListener {

    @Override
    public final void onCanceled() {
    }
}

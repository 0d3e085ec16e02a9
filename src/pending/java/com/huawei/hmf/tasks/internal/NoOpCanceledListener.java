package com.huawei.hmf.tasks.internal;

import com.huawei.hmf.tasks.OnCanceledListener;

/**
 * Declares no members of its own.
 */
final class NoOpCanceledListener implements OnCanceledListener {
}

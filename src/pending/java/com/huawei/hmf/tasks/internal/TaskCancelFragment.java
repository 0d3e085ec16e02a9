/*
 * A Fragment holding weak references to ExecuteResult objects, which it cancels when it stops so
 * their listeners are cleared and pending callbacks are skipped.
 */
package com.huawei.hmf.tasks.internal;

import android.app.Fragment;

import com.huawei.hmf.tasks.ExecuteResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class TaskCancelFragment extends Fragment {

    public final ArrayList pendingResults = new ArrayList();

    @Override
    public final void onStop() {
        super.onStop();
        // Iteration and clear run under the list's own monitor; references already cleared by
        // garbage collection are skipped, and clearing means each registration is canceled at most
        // once.
        synchronized (this.pendingResults) {
            Iterator iterator = this.pendingResults.iterator();

            while(iterator.hasNext()) {
                WeakReference reference = (WeakReference)iterator.next();
                ExecuteResult result = (ExecuteResult)reference.get();
                if (result != null) {
                    result.cancel();
                }
            }

            this.pendingResults.clear();
        }
    }

    static {
        new WeakHashMap();
    }
}

/*
 * Ties a headset-plug receiver to the recording activity's lifecycle. A HeadsetPlugReceiverManager
 * is built and registered against the activity in onCreate, then unregistered and released in
 * onDestroy.
 */
package com.galnelio.createmusic.work.helper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.galnelio.createmusic.market.activity.CaseDispatchListener
import com.galnelio.createmusic.work.activity.RecordingActivity
import com.galnelio.createmusic.work.utils.HeadsetPlugReceiverManager

class RecordingReceiverHelper(val activity: RecordingActivity) : DefaultLifecycleObserver {

    /**
     * Non-null only between onCreate and onDestroy.
     */
    var receiverManager: HeadsetPlugReceiverManager? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        receiverManager = HeadsetPlugReceiverManager().apply {
            // Headset changes are posted as HeadsetStatusEvent (the recording screen reacts).
            listener = CaseDispatchListener(26)
            register(activity)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Unregisters with the same activity that was used for register, then drops the manager so
        // a later onCreate starts fresh.
        receiverManager?.unregister(activity)
        receiverManager = null
    }

}

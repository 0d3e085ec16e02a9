/*
 * Delays an action until a tab's fragment is shown, running it at once when the fragment is added
 * and not hidden, and otherwise from a one-shot lifecycle observer.
 */
package com.galnelio.createmusic.home.activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs work for a tab once its fragment is shown: at once for a visible fragment, otherwise on the
 * fragment's next resume while it is not hidden.
 */
class DeferredHelper {
    fun runOnTabEntered(fragment: Fragment, action: () -> Unit) {
        if (fragment.isAdded && !fragment.isHidden) {
            action()
            return
        }
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                if (fragment.isHidden) return
                // Removed before running, so the action runs once even when the fragment resumes
                // again later.
                owner.lifecycle.removeObserver(this)
                action()
            }
        })
    }
}

/*
 * Adapts the fragment's openMoreDialog2 call into a no-argument function value.
 */
package com.galnelio.createmusic.work.fragment

internal class OpenMoreDialogRef(private val fragment: MyWorkPlaybackFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.openMoreDialog2()
    }
}

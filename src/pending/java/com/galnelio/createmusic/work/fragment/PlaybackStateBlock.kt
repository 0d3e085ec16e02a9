/*
 * Runs accompaniment-generation monitoring and progress forwarding in parallel while the view is
 * resumed, restarting both on each resume.
 */
package com.galnelio.createmusic.work.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

internal class PlaybackStateBlock(private val fragment: MyWorkPlaybackFragment) {
    suspend fun run() {
        // Both coroutines are cancelled on leaving RESUMED, and run suspends until the lifecycle
        // is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            launch { fragment.pageViewModel.monitorAccompanyGeneration() }
            launch {
                fragment.pageViewModel.generationProgressFlow.collect {
                    fragment.binding.b.setSingProgress(it)
                }
            }
        }
    }
}

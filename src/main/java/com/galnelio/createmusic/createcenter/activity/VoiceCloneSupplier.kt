/*
 * Provides values and click actions for the voice clone screen, chosen by index: 0 reads the
 * key_song extra as AiFlawsObject, 1 and 2 each launch a picker activity for a result, and any
 * other index clears the view model's song when songObjectLazy holds null.
 */
package com.galnelio.createmusic.createcenter.activity

import androidx.core.content.IntentCompat
import com.galnelio.createmusic.aiflaws.activity.AiFlawsSelectWorkActivity
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject

class VoiceCloneSupplier(
    private val activity: VoiceCloneActivity,
    private val index: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                IntentCompat.getSerializableExtra(activity.intent, "key_song", AiFlawsObject::class.java)
            }

            1 -> {
                // No picker opens while processing is true; a null value counts as idle.
                if (activity.viewModel.processing.value != true) {
                    val intent = LocalMusicListActivity.createIntent(activity, 6)
                    activity.draftLauncher.launch(intent)
                }
                // Action branches return Unit because the shared invoke signature returns Any?.
                Unit
            }

            2 -> {
                if (activity.viewModel.processing.value != true) {
                    val intent = AiFlawsSelectWorkActivity.createIntent(activity)
                    activity.localUploadLauncher.launch(intent)
                }
                Unit
            }

            else -> {
                if (activity.songObjectLazy.value == null) {
                    activity.viewModel.song.value = null
                }
                Unit
            }
        }
    }
}

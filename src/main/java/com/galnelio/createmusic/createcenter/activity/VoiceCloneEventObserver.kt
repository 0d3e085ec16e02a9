/*
 * Reacts to two voice clone events, with callbackType fixing which event type the value is cast
 * to. Type 0 saves a chosen sample by its audio file and id. Any other type treats the value as a
 * finished recording and, if its path is not blank, has the view model prepare it with a helper
 * built on the application context.
 */
package com.galnelio.createmusic.createcenter.activity

import androidx.lifecycle.Observer
import com.galnelio.createmusic.createcenter.event.VoiceCloneRecordFinishEvent
import com.galnelio.createmusic.createcenter.event.VoiceCloneSampleSelectEvent
import com.galnelio.createmusic.createcenter.helper.VoiceCloneSampleHelper

class VoiceCloneEventObserver(val activity: VoiceCloneActivity, val callbackType: Int) : Observer<Any> {

    override fun onChanged(value: Any) {
        val activity = this.activity
        when (this.callbackType) {
            0 -> {
                val event = value as VoiceCloneSampleSelectEvent
                activity.viewModel.saveSample(event.sample.audioFile, sampleId = event.sample.id)
            }
            else -> {
                val event = value as VoiceCloneRecordFinishEvent
                if (!event.audioFilePath.isBlank()) {
                    val model = activity.viewModel
                    val audioFilePath = event.audioFilePath
                    val applicationContext = activity.applicationContext
                    model.prepareSample(VoiceCloneSampleHelper(applicationContext), audioFilePath)
                }
            }
        }
    }
}

/*
 * Pages voice clone samples from the product API. The one selected sample is kept in the
 * SavedStateHandle under "selected" rather than in a field, and is read back from there on every
 * query.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.galnelio.createmusic.common.base.BasePageViewModel
import com.galnelio.createmusic.createcenter.model.VoiceCloneSample
import com.galnelio.createmusic.network.ApiUtil

class VoiceCloneHistoryViewModel(private val savedState: SavedStateHandle) :
    BasePageViewModel<VoiceCloneSample>() {

    override suspend fun fetchPage(page: Int) =
        ApiUtil.getProductApi().getVoiceCloneSampleList(page)

    fun selectedSample(): VoiceCloneSample? =
        savedState.get<VoiceCloneSample>("selected")

    fun getSelectedSample(): VoiceCloneSample? = selectedSample()

    /** Selects [sample]; selecting the sample that is already selected clears the selection. */
    fun selectSample(sample: VoiceCloneSample) {
        // Matching is by id, not by object. Example: with sample 7 selected, selecting 7 stores
        // null, while selecting 9 stores sample 9.
        savedState["selected"] = if (selectedSample()?.id == sample.id) null else sample
    }
}

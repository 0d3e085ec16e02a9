/*
 * LiveEventBus event carrying an int type code plus an optional WorkModel or AiMusicModel, each
 * null unless the sender supplies it.
 */
package com.galnelio.createmusic.market.event

import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.jeremyliao.liveeventbus.core.LiveEvent

class SelectMusicianWorkEvent(
    val type:Int,
    val work: WorkModel? = null,
    val aiMusic: AiMusicModel? = null
):LiveEvent {
    /**
     * Codes for type; the class itself does not tie a code to which model is set.
     */
    companion object{
        const val TYPE_AI_WORK = 0
        const val TYPE_FREE_SING_WORK = 1
        const val TYPE_CUSTOM = 2
    }

}

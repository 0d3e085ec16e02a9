/*
 * Wraps either an order or a work as one entry of a multi-type adapter list, deriving its view
 * type from the type string.
 */
package com.galnelio.createmusic.createcenter.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.galnelio.createmusic.personal.model.PersonalSunoOrderInfoModel

import java.io.Serializable

class AiCustomMusicHistoryModel constructor(
    val type: String,
    val sunoWork: AiMusicModel? = null,
    val order: PersonalSunoOrderInfoModel? = null) : Serializable, MultiItemEntity {

    companion object {
        const val TYPE_ORDER = 0
        const val TYPE_SUNO_WORK = 1
    }

    /**
     * Only the exact string "order" gives TYPE_ORDER; any other value, empty included, gives
     * TYPE_SUNO_WORK.
     */
    override fun getItemType(): Int {
        return if (type == "order") {
            TYPE_ORDER
        } else {
            TYPE_SUNO_WORK
        }
    }
}

/*
 * Serializable record of a placed custom-music order that links the chosen product, the source
 * works, the resulting work, the cost, the display status and the appendix.
 */
package com.galnelio.createmusic.createcenter.model

import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.personal.model.AppendixModel
import java.io.Serializable

class DiyMusicProductInfoModel(
    val id: String,
    val product: DiyMusicProductModel,
    val sourceWork: WorkModel,
    val sourceSunoWork: AiMusicModel,
    val work: WorkModel,
    val createTime: String, // 下单时间
    val cost: Int,
    val showStatus: Int,
    val appendix: AppendixModel

) : Serializable

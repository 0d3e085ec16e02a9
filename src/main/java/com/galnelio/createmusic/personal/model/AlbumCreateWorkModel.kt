package com.galnelio.createmusic.personal.model

import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import java.io.Serializable

/**
 * 制作专辑列表
 */
data class AlbumCreateWorkModel(
    val work: WorkModel? = null,
    val aiMusic: AiMusicModel? = null
) :Serializable{
    //是否选中
    var isSelect = false
}

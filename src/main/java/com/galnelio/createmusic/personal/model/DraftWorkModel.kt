/*
 * A multi-type list item that wraps a draft WorkProject; its mutable type picks the adapter view
 * type.
 */
package com.galnelio.createmusic.personal.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.galnelio.createmusic.work.model.WorkProject
import java.io.Serializable

/**
 *  更新版本，工程使用
 */
class DraftWorkModel : MultiItemEntity,Serializable {

    companion object {
        const val TYPE_OLD_WORK = 1 // 老的音频工程
        const val TYPE_NEW_WORK = 2 // 新的音频工程
    }

    //新的草稿作品
    var newWorkProject: WorkProject? = null

    override fun getItemType(): Int = type

    /**
     * Defaults to the new project kind, and getItemType reads it on each call.
     */
    var type = TYPE_NEW_WORK
}

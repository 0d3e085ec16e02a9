/*
 * Serializable album record whose title, desc and isPrivate are mutable; id, cover, createTime and
 * workCount stay fixed, and user defaults to null.
 */
package com.galnelio.createmusic.createcenter.model

import com.galnelio.createmusic.basemodel.UserModel
import java.io.Serializable

class AlbumModel(
    val id: String,
    var title: String,
    var desc: String,
    val cover: String,
    val createTime: String,
    var isPrivate: Boolean,
    val user: UserModel? = null,
    val workCount: Int
) : Serializable {
    /**
     * Declared outside the constructor, so it starts null on every instance and must be assigned
     * afterwards.
     */
    var coverPath: String? = null
}

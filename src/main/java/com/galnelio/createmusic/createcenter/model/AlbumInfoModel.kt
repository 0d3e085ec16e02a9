/*
 * Pairs an album with a nullable works list; because it is Serializable, every type it holds must
 * serialize too.
 */
package com.galnelio.createmusic.createcenter.model

import com.galnelio.createmusic.common.model.WorkModel
import java.io.Serializable

class AlbumInfoModel(
    val id: String,
    var album: AlbumModel,
    val works: List<WorkModel>?
) : Serializable

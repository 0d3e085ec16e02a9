/*
 * A parcelable track record that the player layer builds from a WorkModel. fromWork copies the
 * work's fields and picks which url to play. fromWorkList converts a whole list. The id2, title2
 * and cover2 aliases return the same fields and are what MusicPlaybackController.toMediaItem
 * reads.
 */
package com.galnelio.createmusic.player

import android.os.Parcelable
import com.galnelio.createmusic.common.model.WorkModel
import kotlinx.parcelize.Parcelize

@Parcelize
class MusicModel(
    val id: String,
    val title: String,
    val singer: String,
    val cover: String,
    val url: String,
    val isVideo: Boolean

) : Parcelable {

    companion object {
        /**
         * A video work plays its videoUrl, and any other work plays url. The singer is the
         * uploader's nickName.
         */
        fun fromWork(work: WorkModel): MusicModel {
            return MusicModel(
                work.id,
                work.title,
                work.user.nickName,
                work.cover,
                if (work.isVideo) work.videoUrl else work.url,
                work.isVideo
            )
        }

        /**
         * Keeps the input order, and an empty input gives an empty list.
         */
        fun fromWorkList(workList: ArrayList<WorkModel>): ArrayList<MusicModel> {
            val list = ArrayList<MusicModel>()
            for (work in workList) {
                list.add(fromWork(work))
            }
            return list
        }
    }

    /** The work id (the same as [id]). */
    val workId: String
        get() = id

    val id2: String
        get() = id

    val title2: String
        get() = title

    val cover2: String
        get() = cover
}

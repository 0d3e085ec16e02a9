package com.galnelio.createmusic.player

import android.os.Parcelable
import com.galnelio.createmusic.common.model.WorkModel
import kotlinx.parcelize.Parcelize

@Parcelize
class MusicModel(
    private val id: String,
    private val title: String,
    private val singer: String,
    private val cover: String,
    private val url: String,
    private val isVideo: Boolean

) : Parcelable {

    companion object {
        /**
         * For video works the stored url is the video address, so playback uses videoUrl instead
         * of the audio url.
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
         * Keeps input order, so list index i maps to workList index i; an empty list gives an
         * empty result.
         */
        fun fromWorkList(workList: ArrayList<WorkModel>): ArrayList<MusicModel> {
            val list = ArrayList<MusicModel>()
            for (work in workList) {
                list.add(fromWork(work))
            }
            return list
        }
    }

    fun getId2(): String {
        return id
    }

    fun getTitle2():String{
        return title
    }

    fun getSinger():String{
        return singer
    }

    fun getCover2():String{
        return cover
    }

    fun getUrl():String {
        return url
    }

    fun isVideo(): Boolean{
        return isVideo
    }
}

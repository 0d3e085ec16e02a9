package com.galnelio.createmusic.personal.activity

import android.view.View
import com.galnelio.createmusic.createcenter.activity.VerifyResultCallback
import com.galnelio.createmusic.createcenter.viewmodel.UploadAccompanyViewModel
import com.galnelio.createmusic.databinding.ActivityUploadLocalWorkAccompanyBinding
import com.galnelio.createmusic.home.model.AccompanyGenreModel
import com.galnelio.createmusic.personal.event.UploadLocalWorkAccompanyFinishEvent
import com.galnelio.createmusic.personal.model.LocalAccompanyProject
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus

// Click handlers of the local accompaniment upload screen; mode selects the clicked control.
class UploadAccompanyClickListener(val activity: UploadLocalWorkAccompanyActivity, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            // Mode 0 confirms the upload, 1 opens the selector, 2 to 4 pick tempo, key and beat,
            // and any other mode picks the genre.
            0 -> {
                val data = UploadLocalWorkAccompanyActivity.ZERO_VALUE
                // Every attribute must be set (not empty and not "未知") before the project is posted
                if ((activity.binding as ActivityUploadLocalWorkAccompanyBinding).tvTempo.text != null && (activity.binding as ActivityUploadLocalWorkAccompanyBinding).tvTempo.text.length != 0 && (activity.binding as ActivityUploadLocalWorkAccompanyBinding).tvTempo.text.toString() != "未知" && (activity.binding as ActivityUploadLocalWorkAccompanyBinding).tvKey.text != null && (activity.binding as ActivityUploadLocalWorkAccompanyBinding).tvKey.text.length != 0 && (activity.binding as ActivityUploadLocalWorkAccompanyBinding).tvKey.text.toString() != "未知" && (activity.binding as ActivityUploadLocalWorkAccompanyBinding).tvTimeSignature.text != null && (activity.binding as ActivityUploadLocalWorkAccompanyBinding).tvTimeSignature.text.length != 0 && (activity.binding as ActivityUploadLocalWorkAccompanyBinding).tvTimeSignature.text.toString() != "未知" && (activity.binding as ActivityUploadLocalWorkAccompanyBinding).tvGenre.text != null && (activity.binding as ActivityUploadLocalWorkAccompanyBinding).tvGenre.text.length != 0 && (activity.binding as ActivityUploadLocalWorkAccompanyBinding).tvGenre.text.toString() != "未知" && activity.accompany != null && activity.genre != null && (activity.viewModel as UploadAccompanyViewModel).uploadResult.value != null
                ) {
                    val accompany = activity.accompany
                    val url = accompany!!.url
                    val cover = accompany.cover
                    // Tempo text comes from the picker's integer strings, such as "80"; parseInt
                    // throws on any non-numeric text.
                    val tempo =
                        Integer.parseInt((activity.binding as ActivityUploadLocalWorkAccompanyBinding).tvTempo.text.toString())
                    val scale =
                        (activity.binding as ActivityUploadLocalWorkAccompanyBinding).tvKey.text.toString()
                    val timeSignature =
                        (activity.binding as ActivityUploadLocalWorkAccompanyBinding).tvTimeSignature.text.toString()
                    val genreModel = activity.genre
                    val localAccompanyProject = LocalAccompanyProject(
                        url, cover, tempo, scale, timeSignature, genreModel!!,
                        accompany.duration
                    )
                    // The finished project is handed back through the event bus before finish(),
                    // so listeners receive it while this screen is closing.
                    LiveEventBus.get(UploadLocalWorkAccompanyFinishEvent::class.java)
                        .post(UploadLocalWorkAccompanyFinishEvent(localAccompanyProject))
                    activity.finish()
                } else {
                    // The checks run in the order tempo, key, beat, genre, and only the first
                    // missing one is reported. If all four are set but the accompaniment, genre or
                    // upload result is missing, the tap does nothing.
                    if ((activity.binding as ActivityUploadLocalWorkAccompanyBinding).tvTempo.text == null || (activity.binding as ActivityUploadLocalWorkAccompanyBinding).tvTempo.text.length == 0 || (activity.binding as ActivityUploadLocalWorkAccompanyBinding).tvTempo.text.toString() == "未知") {
                        CTMToast.showOtherStyledToast("给你的伴奏设定一个速度吧")
                        return
                    }
                    if ((activity.binding as ActivityUploadLocalWorkAccompanyBinding).tvKey.text == null || (activity.binding as ActivityUploadLocalWorkAccompanyBinding).tvKey.text.length == 0 || (activity.binding as ActivityUploadLocalWorkAccompanyBinding).tvKey.text.toString() == "未知") {
                        CTMToast.showOtherStyledToast("给你的伴奏设定一个Key吧")
                        return
                    }
                    if ((activity.binding as ActivityUploadLocalWorkAccompanyBinding).tvTimeSignature.text == null || (activity.binding as ActivityUploadLocalWorkAccompanyBinding).tvTimeSignature.text.length == 0 || (activity.binding as ActivityUploadLocalWorkAccompanyBinding).tvTimeSignature.text.toString() == "未知") {
                        CTMToast.showOtherStyledToast("给你的伴奏设定一个节拍吧")
                        return
                    }
                    if ((activity.binding as ActivityUploadLocalWorkAccompanyBinding).tvGenre.text == null || (activity.binding as ActivityUploadLocalWorkAccompanyBinding).tvGenre.text.length == 0 || (activity.binding as ActivityUploadLocalWorkAccompanyBinding).tvGenre.text.toString() == "未知") {
                        CTMToast.showOtherStyledToast("给你的伴奏设定一个曲风吧")
                        return
                    }
                }
            }

            1 -> {
                val data = UploadLocalWorkAccompanyActivity.ZERO_VALUE
                // The keyboard is hidden first so it does not cover the selector.
                UiUtil.hideSoftInput(
                    (activity.binding as ActivityUploadLocalWorkAccompanyBinding).editInput,
                    activity
                )
                activity.selector.show()
            }

            2 -> {
                activity.showOptionPicker(
                    "选择速度",
                    (activity.speedList
                        .map { number -> number.toInt().toString() }.toList()),
                    80,
                    UploadLocalWorkAccompanyCallback(activity, 0)
                )
            }

            3 -> {
                activity.showOptionPicker(
                    "选择Key",
                    activity.keyList,
                    0,
                    UploadLocalWorkAccompanyCallback(activity, 1)
                )
            }

            4 -> {
                activity.showOptionPicker(
                    "选择节拍",
                    activity.beatList,
                    2,
                    UploadLocalWorkAccompanyCallback(activity, 2)
                )
            }

            else -> {
                val data = UploadLocalWorkAccompanyActivity.ZERO_VALUE
                // The names keep the order of models, so the picked index maps straight back to
                // the same genre in VerifyResultCallback.
                val genreNames = ArrayList<String?>()
                @Suppress("UNCHECKED_CAST")
                val models: List<AccompanyGenreModel>? =
                    (activity.viewModel as UploadAccompanyViewModel).genreList.value as List<AccompanyGenreModel>?
                if (models != null) {
                    val iterator = models.iterator()

                    while (iterator.hasNext()) {
                        val model = iterator.next()
                        genreNames.add(model.text)
                    }

                    activity.showOptionPicker(
                        "选择曲风",
                        genreNames,
                        0,
                        VerifyResultCallback(activity, models, 2)
                    )
                }
            }
        }
    }
}

package com.galnelio.createmusic.personal.activity

import android.view.View
import com.galnelio.createmusic.personal.event.UploadLocalWorkAccompanyFinishEvent
import com.galnelio.createmusic.personal.model.LocalAccompanyProject
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus

// Click handlers of the local accompaniment upload screen; mode selects the clicked control.
class UploadAccompanyClickListener(val activity: UploadLocalWorkAccompanyActivity, val mode: Int) :
    View.OnClickListener {

    /** A picker value counts as set when it is neither empty nor "未知". */
    private fun isSet(text: CharSequence?): Boolean =
        text != null && text.isNotEmpty() && text.toString() != "未知"

    override fun onClick(v: View) {
        val binding = activity.binding
        when (mode) {
            // Mode 0 confirms the upload, 1 opens the cover picker, 2 to 4 pick tempo, key and
            // time signature, and any other mode picks the genre.
            0 -> {
                // The checks run in the order tempo, key, time signature, genre, and only the first
                // missing one is reported.
                if (!isSet(binding.tvTempo.text)) {
                    CTMToast.showOtherStyledToast("给你的伴奏设定一个速度吧")
                    return
                }
                if (!isSet(binding.tvKey.text)) {
                    CTMToast.showOtherStyledToast("给你的伴奏设定一个Key吧")
                    return
                }
                if (!isSet(binding.tvTimeSignature.text)) {
                    CTMToast.showOtherStyledToast("给你的伴奏设定一个节拍吧")
                    return
                }
                if (!isSet(binding.tvGenre.text)) {
                    CTMToast.showOtherStyledToast("给你的伴奏设定一个曲风吧")
                    return
                }
                // With every attribute set but no accompaniment or genre model, the tap does
                // nothing.
                val accompany = activity.accompany ?: return
                val genreModel = activity.genre ?: return
                // Tempo text comes from the picker's integer strings, such as "80".
                val tempo = binding.tvTempo.text.toString().toIntOrNull() ?: return
                val localAccompanyProject = LocalAccompanyProject(
                    accompany.url ?: "",
                    accompany.cover ?: "",
                    tempo,
                    binding.tvKey.text.toString(),
                    binding.tvTimeSignature.text.toString(),
                    genreModel,
                    accompany.duration
                )
                // The finished project is handed back through the event bus before finish(), so
                // listeners receive it while this screen is closing.
                LiveEventBus.get(UploadLocalWorkAccompanyFinishEvent::class.java)
                    .post(UploadLocalWorkAccompanyFinishEvent(localAccompanyProject))
                activity.finish()
            }

            1 -> {
                // The keyboard is hidden first so it does not cover the picker.
                UiUtil.hideSoftInput(binding.editInput, activity)
                activity.mediaPicker.pickImage(1f, 1f)
            }

            2 -> {
                // Tempos run 40..180; the picker starts on 80 bpm (index 40).
                activity.showOptionPicker(
                    "选择速度",
                    activity.tempos.map { it.toString() },
                    80 - 40,
                    UploadLocalWorkAccompanyCallback(activity, 0)
                )
            }

            3 -> {
                activity.showOptionPicker(
                    "选择Key",
                    activity.keyNames,
                    0,
                    UploadLocalWorkAccompanyCallback(activity, 1)
                )
            }

            4 -> {
                // Starts on "4/4".
                activity.showOptionPicker(
                    "选择节拍",
                    activity.timeSignatures,
                    2,
                    UploadLocalWorkAccompanyCallback(activity, 2)
                )
            }

            else -> {
                // The names keep the order of models, so the picked index maps straight back to
                // the same genre.
                val models = activity.viewModel.genreList.value ?: return
                activity.showOptionPicker(
                    "选择曲风",
                    models.map { it.text ?: "" },
                    0
                ) { position, item ->
                    activity.genre = models.getOrNull(position)
                    val name = item as? String ?: return@showOptionPicker
                    binding.tvGenre.text = name
                    binding.viewPublishAccompany.setGenre(name)
                }
            }
        }
    }
}

/*
 * Two-argument callback whose target, extra and arguments are cast according to kind. Kinds 0 and
 * 1 take a phrase id and an audio path, build a SunoSingerLoadingActivity intent with extra as its
 * first string argument and no subject, and launch it through the host's launcher. Kind 2 applies
 * a chosen genre to UploadLocalWorkAccompanyActivity. Every handled kind returns Unit.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.home.model.AccompanyGenreModel
import com.galnelio.createmusic.personal.activity.UploadLocalWorkAccompanyActivity
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class VerifyResultCallback(private val target: Any, private val extra: Any?, private val kind: Int) : Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val phraseId = p1 as String
                val audioPath = p2 as String
                val activity = target as AiMusicRecordActivity
                // Kinds 0 and 1 differ only in the host type and in which launcher receives the
                // intent: referLauncher here, launcher in kind 1.
                val intent = SunoSingerLoadingActivity.createIntent(activity, extra as String, phraseId, audioPath, subject = null)
                activity.referLauncher.launch(intent)
            }

            1 -> {
                val phraseId = p1 as String
                val audioPath = p2 as String
                val activity = target as LocalMusicListActivity
                val intent = SunoSingerLoadingActivity.createIntent(activity, extra as String, phraseId, audioPath, subject = null)
                activity.launcher.launch(intent)
            }

            2 -> {
                val targetName = p1 as String
                val activity = target as UploadLocalWorkAccompanyActivity
                val models = extra as List<AccompanyGenreModel>
                val index = p2 as Int
                // getOrNull leaves genre null for an out-of-range index, while the name shown in
                // textGenre and in the preview still comes from p1.
                activity.genre = models.getOrNull(index)
                activity.binding.textGenre.text = targetName
                activity.binding.viewWorkPreview.setGenre(targetName)
            }

            else -> {
                // A lambda of kotlin's internal CombinedContext that the shrinker merged into this
                // class; it uses library internals and the app never builds this kind.
                throw IllegalArgumentException("unknown kind $kind")
            }
        }
        return Unit
    }
}

/*
 * Runs one UI-side action chosen by the integer kind, treating receiver and target as the objects
 * that action needs. The actions are: discarding or continuing a local music list step, handling a
 * failed recording, opening the keyboard, paging a list, showing a guide overlay once, posting a
 * dialog callback, reporting a command failure, starting a work upload, and syncing a lyric view
 * to the recording time. Whoever builds an instance must pair each kind with the receiver and
 * target types its branch casts to. A mismatch, or a null where the cast is non-null, throws when
 * run executes. Kinds with no branch do nothing, since the when has no else.
 */
package androidx.constraintlayout.motion.widget

import android.app.Dialog
import android.content.Context
import android.view.View

import androidx.constraintlayout.helper.widget.IndexedCallbackRunnable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.createcenter.activity.LocalMusicListActivity
import com.galnelio.createmusic.createcenter.dialog.SunoSingerVerifyDialogFragment
import com.galnelio.createmusic.createcenter.fragment.AiMusicDescribeTemplateFragment
import com.galnelio.createmusic.databinding.FragmentAiMusicDescribeTemplateBinding
import com.galnelio.createmusic.home.view.SearchAllHeaderView
import com.galnelio.createmusic.market.fragment.PublishHomeFragment
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.personal.activity.WithdrawalActivity
import com.galnelio.createmusic.personal.fragment.HintClickListener
import com.galnelio.createmusic.personal.fragment.ProfileFragment
import com.galnelio.createmusic.utils.EasyGuideLayer
import com.galnelio.createmusic.utils.FFUtil
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.GuideItem
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.helper.LyricUploadCallback
import com.galnelio.createmusic.work.helper.SongPreIdAndTokenCallback
import com.galnelio.createmusic.work.helper.UploadWorkHelper
import com.galnelio.createmusic.work.helper.WorkPreIdAndTokenCallback
import com.galnelio.createmusic.work.model.WorkProject
import com.galnelio.createmusic.work.view.RecordingLyricControllerView

/**
 * Runnable that dispatches to one of several callbacks, selected by [kind],
 * using [receiver] and [target] as arguments.
 */
public class ActivityCallbackFunction(
    val receiver: Any?,
    val target: Any?,
    val kind: Int
) : Runnable {

    public override fun run() {
        // Each branch casts receiver and target to its own types, so the same instance fields
        // carry different objects per kind.
        when (kind) {
            // Kinds 0 to 13 were library lambdas (constraintlayout, core, media3, room, fragment) merged
            // into this class; the libraries serve them. Kinds 14, 16 and 20 belonged to screens of
            // another version (a hot-song lyric full screen, an optimisation lyric dialog, a song-info
            // lyric input) that are not built.
            15 -> {
                val activity = receiver as LocalMusicListActivity
                // If the activity is finishing or destroyed, target is never invoked and the
                // temporary files it lists are deleted instead. Otherwise target, a no-argument
                // function, carries the work on.
                if (activity.isFinishing || activity.isDestroyed) {
                    activity.tempFiles.forEach { file ->
                        file.delete()
                    }
                } else {
                    (target as Function0<Unit>).invoke()
                }
            }
            17 -> {
                val throwable = target as Throwable
                // A null, empty or whitespace-only message falls back to a fixed reason text, so
                // the tracked event never has a blank reason. For example, a message of "  " gives
                // the fallback.
                val reason = throwable.message?.takeIf { it.isNotBlank() } ?: "未知原因"
                val event = "录音失败：$reason"
                val fragment = receiver as SunoSingerVerifyDialogFragment
                // The failure is tracked first, and the recording flag is cleared before the toast
                // and resetRecordingState, so the reset runs with recording already false.
                fragment.trackVerifyFailure(event)
                fragment.recording = false
                CTMToast.showOtherStyledToast("录音失败，请重试")
                fragment.resetRecordingState()
            }
            // Kinds 18, 22 belonged to other versions of their screens (which now handle those
            // clicks themselves); nothing registers them, so they are not kept.
            19 -> {
                val view = receiver as SearchAllHeaderView
                val context = target as Context
                // Asks for the soft keyboard on the header's search field, using the context
                // passed as target.
                UiUtil.showSoftInput2(view.binding.editSearch, context)
            }
            21 -> {
                // This bare cast throws if target is not a RecyclerView, and through Kotlin's
                // smart cast lets the next line pass target as one.
                target as RecyclerView
                val fragment = receiver as PublishHomeFragment
                fragment.loadMoreIfAtBottom(target)
            }
            23 -> {
                val fragment = receiver as ProfileFragment
                val activity = fragment.getActivity()
                // The guide is shown only when the fragment has an activity, the anchor view is
                // shown and the store says the guide was never shown. Because the checks
                // short-circuit, target is not cast when there is no activity. Any failed check
                // resets guideShown instead.
                if (activity != null && (target as View).isShown &&
                    !CommonStore.hasShownPublishGrowthEntryGuide
                ) {
                    val guideItem = GuideItem.create(UiUtil.dpToPx(4).toInt(), target)
                    guideItem.width = com.galnelio.createmusic.R.layout.layout_guide_publish_growth
                    guideItem.height = 80
                    guideItem.onStateListener = HintClickListener(0)
                    guideItem.position = 0
                    guideItem.onBindListener = com.galnelio.createmusic.personal.fragment.GuideShownCallback(fragment)
                    // Tapping the guide forwards the click to the anchor view, dismisses the layer
                    // and clears the fragment's controller and shown flag.
                    guideItem.onClickListener = { controller ->
                        target.performClick()
                        controller.dismiss()
                        fragment.guideController = null
                        fragment.guideShown = false
                    }
                    // The background colour is resolved from resources against the activity, and
                    // the single guide item is added before show is called last.
                    val layerBuilder = EasyGuideLayer.with(activity)
                    layerBuilder.backgroundColor = ContextCompat.getColor(activity, com.galnelio.createmusic.R.color.guide_layer_background)
                    layerBuilder.cancelable = true
                    layerBuilder.dismissOnClick = true
                    layerBuilder.addGuideItem(guideItem)
                    layerBuilder.show()
                } else {
                    fragment.guideShown = false
                }
            }
            24 -> {
                // The callback is not run here but posted to the view's message queue, so it runs
                // later on the UI thread once the current work is done; receiver must be a View.
                val dialog = target as Dialog
                (receiver as View).post(IndexedCallbackRunnable(dialog, 13))
            }
            25 -> {
                // A null callback is allowed and means the failure goes unreported. Target must be
                // an Exception, and a null message appears as the text null in the report.
                val callback = receiver as FFUtil.Callback?
                if (callback != null) {
                    callback.onFailure("执行失败: ${(target as Exception).message}")
                }
            }
            26 -> {
                val event = receiver as String
                // Only the event string "success" starts the upload chain; any other event starts
                // no request.
                if (event == "success") {
                    val helper = target as UploadWorkHelper
                    val workProject = helper.workProject
                    // Self-created songs go through the song or lyric API, and all other works ask
                    // the work API for a pre-id and token.
                    if (workProject.song.isCreateBySelf) {
                        val lyricId = workProject.lyric.id
                        // A lyric id that is null, empty or "-1" counts as having no id. For
                        // example, an id of "-1" takes the else branch, which uploads the lyric
                        // first, while an id such as "42" goes straight to the song pre-id
                        // request.
                        if (lyricId != null && lyricId.length != 0 &&
                            workProject.lyric.id != "-1"
                        ) {
                            // Each request is observed with helper.activity as owner, and its
                            // result reaches, through BaseObserver, a callback built around the
                            // same helper.
                            ApiUtil.getSongApi().getPreIdAndToken()
                                .observe(
                                    helper.activity,
                                    BaseObserver(
                                        SongPreIdAndTokenCallback(helper)
                                    )
                                )
                        } else {
                            val lyric = workProject.lyric
                            val title = lyric.title
                            // Sentences are serialized with the shared Gson instance, and their
                            // count is sent alongside.
                            val sentenceJson = GsonUtil.getGson().toJson(lyric.sentences)
                            val sentenceCount = lyric.sentences.size
                            val id = workProject.song.accompany.id
                            val chorusType =
                                if (helper.useChorusType) 2 else 0
                            // Arguments are positional: title, sentence JSON, count, accompany id
                            // and chorus type sit at fixed places among constant empty strings and
                            // numbers, so their order must match the API's parameter order.
                            ApiUtil.getLyricApi()
                                .uploadLyric(
                                    title,
                                    sentenceJson,
                                    sentenceCount,
                                    "",
                                    "",
                                    "",
                                    1,
                                    "",
                                    id,
                                    0,
                                    "",
                                    "",
                                    chorusType
                                )
                                .observe(
                                    helper.activity,
                                    BaseObserver(
                                        LyricUploadCallback(helper)
                                    )
                                )
                        }
                    } else {
                        ApiUtil.getWorkApi().getPreIdAndToken()
                            .observe(
                                helper.activity,
                                BaseObserver(
                                    WorkPreIdAndTokenCallback(helper)
                                )
                            )
                    }
                } else {
                    event == "failure"
                }
            }
            27 -> {
                val view = receiver as RecordingLyricControllerView
                val workProject = target as WorkProject
                // Sets the lyric view's current time to the project's current recording time.
                view.binding.viewLyric.setCurTime(workProject.currentRecordingTime)
            }
            // The else kind (RecordingVoiceAligningView progress) had no caller in the built app and was removed.
        }
    }
}
